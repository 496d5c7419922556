/*
 * Measures and paints a badge in place of the spanned characters. getSize sets the width the
 * layout reserves, and draw calls it again to fill exactly that width with the plate and the
 * label.
 */
package span

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import androidx.core.content.ContextCompat
import com.tvoaudio.ndq.R
import level.WealthLevelManager

/** Draws a wealth-level badge ("Lv.N" on a rounded plate in the tier's colour) in place of its text. */
class WealthLevelSpan(context: Context, level: WealthLevelManager.WealthLevel) : ReplacementSpan() {
    val text: String = context.getString(R.string.wealth_level, level.level)
    val color: Int = ContextCompat.getColor(context, level.colorRes)
    /**
     * 4 dp in pixels, e.g. 12 px at density 3.
     */
    private val padding = 4 * context.resources.displayMetrics.density

    /**
     * Label width plus padding on both sides, truncated to Int; fm is untouched, so the line
     * height stays as it is.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        (paint.measureText(this.text) + 2 * padding).toInt()

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val oldColor = paint.color
        paint.color = color
        val rect = RectF(x, top.toFloat(), x + getSize(paint, text, start, end, null), bottom.toFloat())
        canvas.drawRoundRect(rect, rect.height() / 2, rect.height() / 2, paint)
        paint.color = Color.WHITE
        canvas.drawText(this.text, x + padding, y.toFloat(), paint)
        // The paint is shared with the rest of the line, so its original colour is put back.
        paint.color = oldColor
    }
}
