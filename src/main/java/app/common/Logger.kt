/*
 * Thin wrappers over Android's Log at debug, info and error levels; a null tag falls back to TAG.
 */
package app.common

import android.util.Log

/** The app's log, under the tag "voice_room" unless a tag is given. */
object Logger {
    private const val TAG = "voice_room"

    /**
     * A null message is written as the text "null".
     */
    @JvmStatic fun log(msg: String?) { Log.d(TAG, msg.toString()) }
    @JvmStatic fun log(tag: String?, msg: String?) { Log.d(tag ?: TAG, msg.toString()) }
    @JvmStatic fun logInfo(tag: String?, msg: String?) { Log.i(tag ?: TAG, msg.toString()) }
    @JvmStatic fun info(msg: String?) { Log.i(TAG, msg.toString()) }
    @JvmStatic fun e(msg: String?) { Log.e(TAG, msg.toString()) }
}
