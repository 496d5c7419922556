/*
 * Drives JPushOpenClickActivity with the notification payload it reads from the JMessageExtra
 * extra, then checks what it starts next. An n_extras url opens WebActivity with that url, and
 * extras without a url open MainActivity carrying their values. A missing payload only closes the
 * activity.
 */
package com.live.voice_room.bussness.jpush

import android.content.Intent
import com.live.voice_room.main.view.activity.MainActivity
import com.privador.library.ui.common.web.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.TestBackend

@RunWith(RobolectricTestRunner::class)
class JPushOpenClickActivityTest {
    @get:Rule
    val backend = TestBackend()

    /**
     * A null payload leaves the extra out entirely, which is the case the second test checks.
     */
    private fun click(payload: String?): JPushOpenClickActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), JPushOpenClickActivity::class.java)
        if (payload != null) intent.putExtra("JMessageExtra", payload)
        return Robolectric.buildActivity(JPushOpenClickActivity::class.java, intent).setup().get()
    }

    @Test
    fun pushClickWithExtrasOpensItsTarget() {
        val activity = click("""{"msg_id":"7","n_title":"Hi","n_content":"Look","n_extras":{"url":"http://127.0.0.1/event"}}""")

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, next.component?.className)
        assertEquals("http://127.0.0.1/event", next.getStringExtra(WebActivity.EXTRA_URL))
        // The click activity finishes itself after forwarding.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun extrasWithoutTargetOpenHomeAndEmptyPayloadJustCloses() {
        val home = click("""{"msg_id":"8","n_extras":{"tab":1}}""")
        val next = shadowOf(home).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        // The tab value from n_extras arrives as an Int extra; the default of -1 would show it was
        // missing.
        assertEquals(1, next.getIntExtra("tab", -1))

        val empty = click(null)
        assertTrue(empty.isFinishing)
        assertEquals(null, shadowOf(empty).nextStartedActivity)
    }
}
