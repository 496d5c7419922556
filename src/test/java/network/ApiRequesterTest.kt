/*
 * Tests how requests made through ApiRequester reach an HttpCallback against the local backend: a
 * server error code, a server that cannot be reached, and a success whose data is null.
 */
package network

import backend.LocalBackend
import com.live.voice_room.bussness.user.userInfo.data.UserApi
import com.privador.library.util.http.HttpErrorException
import http.HttpCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.TestBackend
import testsupport.TestBackend.Companion.error
import testsupport.TestBackend.Companion.result

@RunWith(RobolectricTestRunner::class)
class ApiRequesterTest {
    @get:Rule
    val backend = TestBackend()

    @Test
    fun serverErrorReachesOnErrorThenOnFailure() {
        var failure: HttpErrorException? = null
        // Only onFailure is overridden, so the exception reaches it through HttpCallback's own
        // onError.
        UserApi.getInstance().tokenVerify().subscribe(object : HttpCallback<Any>() {
            override fun onFailure(e: HttpErrorException?) { failure = e }
        })
        // The rule logs nobody in, so the server answers tokenVerify with CODE_NOT_LOGGED_IN.
        assertEquals(LocalBackend.CODE_NOT_LOGGED_IN, failure!!.code)
        assertEquals("not logged in", failure!!.message)
    }

    @Test
    fun unreachableServerBecomesNetworkError() {
        // Nothing listens on port 1 of the loopback address, so the connection is refused. The
        // rule's after() clears this property again.
        System.setProperty(ApiRequester.BASE_URL_PROPERTY, "http://127.0.0.1:1/")
        assertEquals(HttpErrorException.NETWORK_ERROR, error(UserApi.getInstance().verifyGuild()).code)
    }

    @Test
    fun nullObjReachesOnSuccessAsNull() {
        val other = LocalBackend.createUser()
        TestBackend.login()
        // addAttention answers with no object, and result() returns exactly what reached
        // onSuccess.
        assertNull(result(UserApi.getInstance().addAttention(other.id)))
    }
}
