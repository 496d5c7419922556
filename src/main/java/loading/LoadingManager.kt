/*
 * Keeps at most one Dialog, made for the top Activity in ActivityStack and only touched on the
 * main thread through posted runnables.
 */
package loading

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.widget.ProgressBar
import activity.ActivityStack

/**
 * A modal loading spinner over the top Activity. show and dismiss may be called from any thread;
 * they run in order on the main thread.
 */
class LoadingManager private constructor() {
    private val handler = Handler(Looper.getMainLooper())
    private var dialog: Dialog? = null

    fun show() {
        handler.post {
            // A second show while one is up does nothing, so nested calls still give one spinner.
            if (dialog?.isShowing == true) return@post
            val activity = ActivityStack.getInstance().currentActivity ?: return@post
            if (activity.isFinishing) return@post
            dialog = Dialog(activity).apply {
                setContentView(ProgressBar(activity))
                setCancelable(false)
                show()
            }
        }
    }

    fun dismiss() {
        handler.post {
            dialog?.takeIf { it.isShowing }?.dismiss()
            // Cleared so the next show builds a fresh Dialog on whichever Activity is then on top.
            dialog = null
        }
    }

    /**
     * Read on the caller's thread without posting, so right after show it can still be false.
     */
    fun isShowing(): Boolean = dialog?.isShowing == true

    companion object {
        private val instance = LoadingManager()

        @JvmStatic
        fun getInstance(): LoadingManager = instance
    }
}
