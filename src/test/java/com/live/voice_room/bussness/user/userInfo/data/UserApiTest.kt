/*
 * Takes the user API through following, unfollowing, blacklisting and phone binding against the
 * local backend, and checks each parsed response against the server state. The steps build on each
 * other: the profile's follow flag and fan count of 1 need the earlier follow, and the session
 * check needs the phone bound just before it.
 */
package com.live.voice_room.bussness.user.userInfo.data

import backend.LocalBackend
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.TestBackend
import testsupport.TestBackend.Companion.result

@RunWith(RobolectricTestRunner::class)
class UserApiTest {
    private val api = UserApi.getInstance()

    @get:Rule
    val backend = TestBackend()

    @Test
    fun followBlacklistAndPhoneCallsReachTheServerAndComeBackParsed() {
        val other = LocalBackend.createUser(mapOf("nickname" to "Mia"))
        val me = TestBackend.login()

        result(api.addAttention(other.id))
        // Follow status comes back as a string: "1" while following and "0" after cancelling.
        assertEquals("1", result(api.verifyAttention(other.id)))
        assertEquals("Mia", result(api.getUserAttentionList(1, 10))!!.result.single().nickname)
        val profile = result(api.getUserInfo(other.id, true, 0))!!
        assertEquals(1, profile.isAttention)
        assertEquals(1, profile.fanTotal)
        result(api.cancelAttention(other.id))
        assertEquals("0", result(api.verifyAttention(other.id)))

        result(api.userJoinBlacklist(other.id.toString()))
        // The blacklist search takes part of a name, and "Mi" matches the one blacklisted user.
        assertEquals("Mia", result(api.userAllBlacklist("Mi", 1, 10))!!.result.single().nickname)

        // The code comes from the backend's sendCode for the same number, so the binding is
        // accepted. The token check then reports that phone as a Long.
        result(api.bindPhone("13800000000", "86", LocalBackend.sendCode("13800000000")))
        val session = result(api.tokenVerify())!!
        assertEquals(me.id, session.id)
        assertEquals(13800000000L, session.phone)
    }
}
