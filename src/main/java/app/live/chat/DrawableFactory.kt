/*
 * Builds a GradientDrawable with one solid fill color, where all eight corner-radius values (an x
 * and y pair for each of the four corners) equal the given radius.
 */
package app.live.chat

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

object DrawableFactory {

    fun createCornerDrawable(cornerRadius: Float, fillColor: Int): Drawable {
        val cornerArray = FloatArray(8) { cornerRadius }
        return GradientDrawable().apply {
            cornerRadii = cornerArray
            setColor(fillColor)
        }
    }
}
