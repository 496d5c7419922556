/*
 * Runs the login flows end to end against the local backend: code login from the home screen,
 * third-party and one-click login, a refused code, and the login dialog that a visitor's ended
 * watch time brings up. The backend rule starts with nobody logged in, and each flow ends by
 * checking the shared UserSession and whether the login screen has finished. The main looper is
 * idled wherever follow-up work, such as the group chat login or the dialog's view changes, runs
 * only after a posted task.
 */
package com.live.voice_room.bussness.login

import android.content.Context
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.LocalBackend
import carrier.OneClickAuth
import chat.send.GroupChatManager
import com.live.voice_room.bussness.live.data.bean.EventBusVo
import com.live.voice_room.bussness.login.activity.LoginMainActivity
import com.live.voice_room.bussness.login.data.api.LoginApi
import com.live.voice_room.main.view.activity.MainActivity
import com.tvoaudio.ndq.R
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.TestBackend
import user.UserSession

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule
    val backend = TestBackend()
    private val phone = "13800138000"

    @Test
    fun theHomeWithNobodyLoggedInLeadsToALoginByTheCodeTheServerSent() {
        val host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Tapping the home's login button starts LoginMainActivity and removes the button from the
        // home.
        host.window.decorView.findViewById<TextView>(R.id.toLoginBtn).performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LoginMainActivity::class.java.name, intent.component?.className)
        assertNull(host.window.decorView.findViewById(R.id.toLoginBtn))

        val login = Robolectric.buildActivity(LoginMainActivity::class.java, intent).setup().get()
        login.findViewById<EditText>(R.id.et_account).setText(phone)
        login.findViewById<TextView>(R.id.getCodeTv).performClick()
        // The backend records the code it generated for this number, so the test types in exactly
        // what was sent.
        val code = TestBackend.sentCode(phone)
        login.findViewById<EditText>(R.id.et_code).setText(code)
        login.findViewById<TextView>(R.id.loginCodeTv).performClick()

        // The code login created the user with this phone; single fails if no user or several
        // users match.
        val user = LocalBackend.users.values.single { it.info.getLongValue("phone") == phone.toLong() }
        assertTrue(UserSession.isLogin())
        assertEquals(user.id, UserSession.getUserId())
        assertEquals(user.nickname, UserSession.nickname())
        assertTrue(login.isFinishing)
        // The group chat login runs in a posted task, so it has happened only once the main looper
        // is idled.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(GroupChatManager.isLoggedIn())
    }

    @Test
    fun aThirdPartyLoginEndsLoggedInAsThePlatformsAccount() {
        val login = Robolectric.buildActivity(LoginMainActivity::class.java).setup().get()
        login.findViewById<View>(R.id.loginWechatTv).performClick()

        val user = LocalBackend.users.values.single()
        // The account's otherId starts with the WeChat platform constant and a colon.
        assertTrue(user.info.getString("otherId").startsWith("${LoginMainActivity.OTHER_WECHAT}:"))
        assertEquals(user.id, UserSession.getUserId())
        assertTrue(UserSession.isLogin())
        assertTrue(login.isFinishing)
    }

    @Test
    fun aOneClickTokenLogsInAndSignsAPasswordChangeOfItsNumberOnly() {
        val app = RuntimeEnvironment.getApplication()
        // The line number set here is the one the one-click login uses, as the next assertion
        // shows.
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setLine1Number(phone)
        Robolectric.buildActivity(LoginMainActivity::class.java).setup().get()
            .findViewById<View>(R.id.loginOneClickTv).performClick()
        assertEquals(LocalBackend.users.values.single { it.info.getLongValue("phone") == phone.toLong() }.id, UserSession.getUserId())

        val api = LoginApi.instance
        // A token validates only its own device number: another number is refused, and the sign
        // returned for the right number is needed for the password change.
        TestBackend.error(api.mobileValidate(OneClickAuth.getToken(app)!!, "13900139000"))
        val sign = TestBackend.result(api.mobileValidate(OneClickAuth.getToken(app)!!, phone)).toString()
        // A sign with even one extra character is refused.
        TestBackend.error(api.forgetPassword(phone, "secret1", sign + "x"))
        TestBackend.result(api.forgetPassword(phone, "secret1", sign))
        // The new password then logs in the same user that one-click login created.
        assertEquals(UserSession.getUserId(), TestBackend.result(api.loginPassword(phone, LoginMainActivity.ISO_NUM, "secret1"))!!.id)
    }

    @Test
    fun aWrongCodeIsRefused() {
        val login = Robolectric.buildActivity(LoginMainActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.et_account).setText(phone)
        login.findViewById<TextView>(R.id.getCodeTv).performClick()
        val code = TestBackend.sentCode(phone)
        // Picks a code that is certain to differ from the one sent.
        login.findViewById<EditText>(R.id.et_code).setText(if (code == "111111") "222222" else "111111")
        login.findViewById<TextView>(R.id.loginCodeTv).performClick()

        assertFalse(UserSession.isLogin())
        assertFalse(login.isFinishing)
    }

    @Test
    fun aVisitorsEndedWatchTimeShowsTheLoginDialogWithoutAWayBackUntilALogin() {
        val host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The no-way-back dialog hides the close icon, and LIVE_DELAY_TIME then shows the login
        // button once the looper runs.
        EventBus.getDefault().post(EventBusVo().apply { type = EventBusVo.SHOW_UN_BACK_LOGIN_DIALOG })
        assertEquals(View.GONE, host.window.decorView.findViewById<View>(R.id.iv_close).visibility)
        EventBus.getDefault().post(EventBusVo().apply { type = EventBusVo.LIVE_DELAY_TIME })
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(host.window.decorView.findViewById(R.id.toLoginBtn))

        // DISMISS_LOGIN_DIALOG takes the dialog and its login button away again.
        EventBus.getDefault().post(EventBusVo().apply { type = EventBusVo.DISMISS_LOGIN_DIALOG })
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(host.window.decorView.findViewById(R.id.toLoginBtn))
    }
}
