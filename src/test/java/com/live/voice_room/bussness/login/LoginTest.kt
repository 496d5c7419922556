package com.live.voice_room.bussness.login

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import backend.LocalBackend
import chat.send.GroupChatManager
import com.live.voice_room.bussness.live.data.bean.EventBusVo
import com.live.voice_room.bussness.login.activity.LoginMainActivity
import com.live.voice_room.bussness.login.dialog.ToLoginDialog
import com.tvoaudio.ndq.R
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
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
    private val phone = "13800138000"

    @Before
    fun setUp() {
        TestBackend.start()
    }

    @After
    fun tearDown() = TestBackend.stop()

    @Test
    fun toLoginDialogLeadsToALoginByTheCodeTheServerSent() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ToLoginDialog.show3(host)
        host.window.decorView.findViewById<TextView>(R.id.toLoginBtn).performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LoginMainActivity::class.java.name, intent.component?.className)
        assertNull(host.window.decorView.findViewById(R.id.toLoginBtn))

        val login = Robolectric.buildActivity(LoginMainActivity::class.java, intent).setup().get()
        login.findViewById<EditText>(R.id.et_account).setText(phone)
        login.findViewById<TextView>(R.id.getCodeTv).performClick()
        val code = LocalBackend.lastCode(phone)!!
        login.findViewById<EditText>(R.id.et_code).setText(code)
        login.findViewById<TextView>(R.id.loginCodeTv).performClick()

        val user = LocalBackend.users.values.single { it.info.getLongValue("phone") == phone.toLong() }
        assertTrue(UserSession.isLogin())
        assertEquals(user.id, UserSession.getUserId())
        assertEquals(user.nickname, UserSession.getNickname())
        assertTrue(login.isFinishing)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(GroupChatManager.isLoggedIn())
    }

    @Test
    fun aWrongCodeIsRefused() {
        val login = Robolectric.buildActivity(LoginMainActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.et_account).setText(phone)
        login.findViewById<TextView>(R.id.getCodeTv).performClick()
        val code = LocalBackend.lastCode(phone)!!
        login.findViewById<EditText>(R.id.et_code).setText(if (code == "111111") "222222" else "111111")
        login.findViewById<TextView>(R.id.loginCodeTv).performClick()

        assertFalse(UserSession.isLogin())
        assertFalse(login.isFinishing)
    }

    @Test
    fun toLoginDialogClosesOnTheDismissEventOnly() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ToLoginDialog.show3(host, isCanBack = false)
        EventBus.getDefault().post(EventBusVo().apply { type = EventBusVo.LIVE_DELAY_TIME })
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(host.window.decorView.findViewById(R.id.toLoginBtn))

        EventBus.getDefault().post(EventBusVo().apply { type = EventBusVo.DISMISS_LOGIN_DIALOG })
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(host.window.decorView.findViewById(R.id.toLoginBtn))
    }
}
