/*
 * Returns MyApp.mContext on every access rather than keeping its own copy.
 */
package core

import android.content.Context
import com.live.voice_room.app.MyApp

/** The application Context, for code that has no Activity at hand. */
object AppContext {
    @JvmStatic
    val context: Context
        get() = MyApp.mContext
}
