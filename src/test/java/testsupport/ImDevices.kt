/*
 * Shared test helpers: waiting on Robolectric's main looper, extra clients of the in-process IM
 * acting as other users' phones, sending a text from one, and finding a TextView by its text.
 * imDevices links imDevice to TestBackend.after, which logs every such client out and empties the
 * list.
 */
package testsupport

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.imsdk.v2.LocalIm
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [cond] holds, waiting for background work (Room, coroutines) between runs. */
fun idleUntil(timeoutMs: Long = 15000, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Runs everything queued on the main looper, and then the condition is tested. The sleep
        // below gives other threads time to post more work.
        shadowOf(Looper.getMainLooper()).idle()
        if (cond()) return
        // The condition is tested before the deadline, so one met on the last round still passes.
        // Past the deadline, check throws IllegalStateException with the message.
        check(System.currentTimeMillis() < end) { "condition not met within $timeoutMs ms" }
        Thread.sleep(10)
    }
}

/** The devices [imDevice] made; the [TestBackend] rule logs them out after each test. */
internal val imDevices = mutableListOf<V2TIMManager>()

/** Another device of the in-process IM (stubs/com/tencent/imsdk), logged in as [userId] and in [groups]. */
fun imDevice(userId: String, vararg groups: String): V2TIMManager {
    val noop = object : V2TIMCallback {
        override fun onSuccess() {}
        // Any login or join error throws inside the callback, so a device that failed to set up
        // does not pass unnoticed.
        override fun onError(code: Int, desc: String?) = error("IM $code $desc")
    }
    val device = LocalIm.newClient().also { imDevices += it }
    device.login(userId, "", noop)
    groups.forEach { device.joinGroup(it, "", noop) }
    // Lets the login and join callbacks queued on the main looper run before the device is handed
    // back.
    shadowOf(Looper.getMainLooper()).idle()
    return device
}

/** Sends [text] to the user [to] as the app does (V2TIMMessageManager.sendMessage). */
fun V2TIMManager.sendText(text: String, to: String) {
    messageManager.sendMessage(messageManager.createTextMessage(text), to, null, 0, false, null, null)
}

/** The TextView showing [text] under [root]. */
fun findText(root: View, text: String): TextView? {
    if (root is TextView && root.text.toString() == text) return root
    // The search is depth first in child order, and the first matching TextView wins.
    if (root is ViewGroup) for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
    return null
}
