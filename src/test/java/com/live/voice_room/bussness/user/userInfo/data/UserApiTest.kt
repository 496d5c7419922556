package com.live.voice_room.bussness.user.userInfo.data

import backend.LocalBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.TestBackend
import testsupport.TestBackend.error
import testsupport.TestBackend.result

@RunWith(RobolectricTestRunner::class)
class UserApiTest {
    private val api = UserApi.getInstance()

    @Before
    fun setUp() {
        TestBackend.start()
    }

    @After
    fun tearDown() = TestBackend.stop()

    @Test
    fun followsAUserAndSeesItInListsAndProfile() {
        val other = LocalBackend.createUser(mapOf("nickname" to "Mia"))
        val me = TestBackend.login()

        result(api.addAttention(other.id))
        assertEquals("1", result(api.verifyAttention(other.id)))
        assertEquals("Mia", result(api.getUserAttentionList(1, 10))!!.result.single().nickname)
        val profile = result(api.getUserInfo(other.id, true, 0))!!
        assertEquals(1, profile.isAttention)
        assertEquals(1, profile.fanTotal)
        assertEquals(me.id, result(api.tokenVerify())!!.id)

        result(api.cancelAttention(other.id))
        assertEquals("0", result(api.verifyAttention(other.id)))
    }

    @Test
    fun blacklistStopsTheBlacklistedUsersFollowAndGifts() {
        val other = TestBackend.login(mapOf("nickname" to "Leo"))
        val me = TestBackend.login()
        result(api.userJoinBlacklist(other.id.toString()))
        assertEquals("Leo", result(api.userAllBlacklist("Le", 1, 10))!!.result.single().nickname)

        TestBackend.loginAs(other)
        assertEquals(LocalBackend.CODE_FAIL, error(api.addAttention(me.id)).code)
        assertEquals(0, result(api.getUserStatus(me.id.toString(), "1"))!!.status)
    }

    @Test
    fun bindsPhoneOnlyWithTheCodeSentToIt() {
        TestBackend.login()
        val code = LocalBackend.sendCode("13800000000")
        assertEquals(LocalBackend.CODE_FAIL, error(api.bingPhone("13800000000", "86", "000000".takeIf { it != code } ?: "111111")).code)
        result(api.bingPhone("13800000000", "86", code))
        assertEquals(13800000000L, result(api.tokenVerify())!!.phone)
    }
}
