/*
 * Shows short toasts on the application context from any thread.
 */
package app.common

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import core.AppContext

/** Short toasts on the main thread; an empty message shows nothing. */
object ToastUtil {
    @JvmStatic
    fun showToast(msg: String?) {
        if (msg.isNullOrEmpty()) return
        val toast = { Toast.makeText(AppContext.context, msg, Toast.LENGTH_SHORT).show() }
        // Toasts must be shown on the main thread, so calls from other threads are posted to it.
        if (Looper.myLooper() == Looper.getMainLooper()) toast() else Handler(Looper.getMainLooper()).post(toast)
    }

    /**
     * A resource that resolves to an empty string shows nothing.
     */
    @JvmStatic
    fun showToastRes(@StringRes res: Int) = showToast(AppContext.context.getString(res))
}
