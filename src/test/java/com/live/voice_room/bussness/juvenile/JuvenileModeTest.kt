/*
 * Tests youth mode, where the youthModeResp settings of the logged-in user drive a daily usage
 * limit and a night curfew, and either one tripping opens JuvenileModeActivity. Time is controlled
 * by swapping RxJava's computation scheduler for a TestScheduler, so exactly one simulated minute
 * of MainActivity's timer can be checked. Other tests cover unlocking with the youth-mode
 * password, the once-a-day tip dialog, and VerifyCodeActivity's phone and SMS-code checks against
 * the codes the test backend records.
 */
package com.live.voice_room.bussness.juvenile

import android.app.Activity
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.live.voice_room.bussness.juvenile.activity.JuvenileModeActivity
import com.live.voice_room.bussness.juvenile.activity.JuvenileModePassActivity
import com.live.voice_room.bussness.juvenile.data.api.JuvenileApi
import com.live.voice_room.bussness.juvenile.activity.VerifyCodeActivity
import com.live.voice_room.bussness.juvenile.data.bean.JuvenileModeEvent
import com.live.voice_room.bussness.login.activity.VerifyPhoneCodeActivity
import com.live.voice_room.main.view.activity.MainActivity
import com.privador.library.ui.dialog.tips.TipsDialog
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
import testsupport.findText
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.Calendar
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class JuvenileModeTest {
    @get:Rule
    val backend = TestBackend()

    /** Logs in a user whose youth mode is on with these settings. */
    private fun loginWithYouthMode(useTime: Int, nightStatus: Int, nightTime: String) {
        // Status 1 turns youth mode on. The phone number is used by the verification tests, which
        // expect it masked on screen.
        TestBackend.login(mapOf("phone" to 13800138000L, "youthModeResp" to mapOf(
            "status" to 1, "useTime" to useTime, "nightStatus" to nightStatus, "nightTime" to nightTime
        )))
    }

    /** The activity started next, after one minute of the app's youth-mode timer. */
    private fun startedAfterAMinute(): String? {
        val clock = TestScheduler()
        // The handler is installed before MainActivity is built, so its timers run on this
        // scheduler and advance only when told.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Anything started during setup is discarded, so the result reflects only what the
        // minute's tick launched.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        clock.advanceTimeBy(60, TimeUnit.SECONDS)
        // Idling the main looper delivers whatever the timer posted back to it.
        shadowOf(Looper.getMainLooper()).idle()
        // The activity is destroyed each time, so a test can call this again after logging in with
        // new settings.
        home.destroy()
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className
    }

    /**
     * Builds a "from-to" hour range relative to the current hour, adding 24 before taking mod 24
     * so negative offsets stay in 0..23. At hour 23, hourRange(1, 3) gives "0-2"; at hour 0,
     * hourRange(2, -1) gives "2-23".
     */
    private fun hourRange(fromNow: Int, toNow: Int): String {
        val hour = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
        return "${(hour + fromNow + 24) % 24}-${(hour + toNow + 24) % 24}"
    }

    @Test
    fun theDailyLimitReachedOpensTheLimitScreen() {
        loginWithYouthMode(useTime = 1, nightStatus = 0, nightTime = "")
        // A limit of 1 is reached within the one simulated minute.
        assertEquals(JuvenileModeActivity::class.java.name, startedAfterAMinute())
    }

    @Test
    fun theNightCurfewOpensTheLimitScreenInItsHoursOnly() {
        // A curfew starting an hour from now is not yet in force, and a limit of 2 is not reached
        // in a minute, so nothing opens.
        loginWithYouthMode(useTime = 2, nightStatus = 1, nightTime = hourRange(1, 3))
        assertNull(startedAfterAMinute())
        // At hour 10 this gives "12-9". The range wraps past midnight but ends before now, so
        // checkNightLimit reports no curfew.
        loginWithYouthMode(useTime = 2, nightStatus = 1, nightTime = hourRange(2, -1))
        assertFalse(JuvenileModeManage.getInstance().checkNightLimit())
        // At hour 10 this gives "10-11", which contains the current hour, and the limit screen
        // opens.
        loginWithYouthMode(useTime = 0, nightStatus = 1, nightTime = hourRange(0, 1))
        assertEquals(JuvenileModeActivity::class.java.name, startedAfterAMinute())
    }

    @Test
    fun theYouthModePasswordLiftsTheLimit() {
        loginWithYouthMode(useTime = 1, nightStatus = 0, nightTime = "")
        // Sets the youth-mode password to 1234 on the server before the limit screen is reached.
        TestBackend.result(JuvenileApi.getInstance().updatePwd(1, "", "1234"))
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Posting JuvenileModeEvent(true) makes the running MainActivity start the limit screen,
        // which is built here from the recorded intent.
        EventBus.getDefault().post(JuvenileModeEvent(true))
        shadowOf(Looper.getMainLooper()).idle()
        val limit = Robolectric.buildActivity(JuvenileModeActivity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        limit.findViewById<TextView>(R.id.unlockTv).performClick()
        val pass = Robolectric.buildActivity(JuvenileModePassActivity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()

        pass.findViewById<EditText>(R.id.et_input_pwd).setText("4321")
        pass.findViewById<TextView>(R.id.confirmTv).performClick()
        // A wrong password leaves the limit screen open.
        assertFalse(limit.isFinishing)
        // One second of looper time passes before the retry.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        pass.findViewById<EditText>(R.id.et_input_pwd).setText("1234")
        pass.findViewById<TextView>(R.id.confirmTv).performClick()
        // The right password closes both the password screen and the limit screen.
        assertTrue(limit.isFinishing)
        assertTrue(pass.isFinishing)
    }

    @Test
    fun theTipShowsOnceADay() {
        // A limit of 40 is not reached here, so only the tip is seen.
        loginWithYouthMode(useTime = 40, nightStatus = 0, nightTime = "")
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(first.get().supportFragmentManager.findFragmentByTag(TipsDialog::class.java.simpleName))
        first.destroy()
        val second = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // A second MainActivity on the same day shows no tip, so the first showing is remembered
        // across activities.
        assertNull(second.get().supportFragmentManager.findFragmentByTag(TipsDialog::class.java.simpleName))
    }

    @Test
    fun verifyCodeActivityWithoutAPhoneOffersToBindOne() {
        // Logs in with no phone number.
        TestBackend.login()
        val activity = Robolectric.buildActivity(VerifyCodeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(TipsDialog::class.java.simpleName) as TipsDialog
        findText(dialog.dialog!!.window!!.decorView, activity.getString(R.string.to_setting))!!.performClick()
        val bind = shadowOf(activity).nextStartedActivityForResult
        assertEquals(VerifyPhoneCodeActivity::class.java.name, bind.intent.component?.className)
        // The tip's settings button starts phone binding for a result, with request code 103.
        assertEquals(103, bind.requestCode)
    }

    @Test
    fun verifyCodeActivityReturnsOkOnTheCodeTheServerSentOnly() {
        loginWithYouthMode(useTime = 40, nightStatus = 0, nightTime = "")
        val activity = Robolectric.buildActivity(VerifyCodeActivity::class.java).setup().get()
        // The phone number is shown with its middle four digits masked.
        assertEquals("138****8000", activity.findViewById<TextView>(R.id.phoneCodeTv).text.toString())
        activity.findViewById<TextView>(R.id.getCodeTv).performClick()
        // Requesting a code turns the button into a countdown starting at 60s.
        assertEquals("60s", activity.findViewById<TextView>(R.id.getCodeTv).text.toString())
        val code = TestBackend.sentCode("13800138000")

        // Picks whichever of two six-digit codes differs from the one sent, so this entry is
        // always wrong.
        activity.findViewById<EditText>(R.id.et_input_code).setText(if (code == "111111") "222222" else "111111")
        activity.findViewById<TextView>(R.id.nextTv).performClick()
        assertFalse(activity.isFinishing)

        // One second of looper time passes before the real code is entered.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        activity.findViewById<EditText>(R.id.et_input_code).setText(code)
        activity.findViewById<TextView>(R.id.nextTv).performClick()
        assertTrue(activity.isFinishing)
        // Only the code the backend actually sent finishes the activity with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
