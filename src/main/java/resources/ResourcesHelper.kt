/*
 * mutate() gives the drawable its own state, so tinting it leaves other drawables from the same
 * resource unchanged.
 */
package resources

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

object ResourcesHelper {
    /** A fresh drawable for [resId] in the context's theme. */
    @JvmStatic
    fun getDrawable(context: Context, resId: Int): Drawable? = ContextCompat.getDrawable(context, resId)?.mutate()
}
