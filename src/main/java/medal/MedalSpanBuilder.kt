/*
 * Turns a user's levels and medals into ReplacementSpan badges in a fixed order: platform, then
 * wealth, then charm, then medals. Each BadgeSpan measures its label, reserves that width plus
 * padding, and paints a rounded rectangle and white text with the shared paint. The list order is
 * the display order.
 */
package medal

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import com.live.voice_room.bussness.user.userInfo.data.bean.Medal
import com.tvoaudio.ndq.R

/**
 * The badges drawn before a nickname on the public screen, one span per badge, each meant to cover
 * one placeholder character: the platform level, the wealth level, the charm level (each when
 * asked for and above 0), then one badge per valid medal of the user.
 */
object MedalSpanBuilder {
    @JvmStatic
    fun build(
        context: Context, medal: Medal?, wealthLevel: Int, charmLevel: Int,
        showWealth: Boolean, showCharm: Boolean, showPlatform: Boolean, platformLevel: Int,
    ): List<Any> {
        val density = context.resources.displayMetrics.density
        val spans = ArrayList<Any>()
        if (showPlatform && platformLevel > 0) {
            spans.add(BadgeSpan(context.getString(R.string.medal_platform_level, platformLevel), Color.parseColor("#4F8BFF"), density))
        }
        if (showWealth && wealthLevel > 0) {
            spans.add(BadgeSpan(context.getString(R.string.medal_wealth_level, wealthLevel), Color.parseColor("#F5A623"), density))
        }
        if (showCharm && charmLevel > 0) {
            spans.add(BadgeSpan(context.getString(R.string.medal_charm_level, charmLevel), Color.parseColor("#E94E77"), density))
        }
        // A null medal or medalList adds no badges, and medals with an empty validMedal are
        // skipped.
        medal?.medalList?.filter { it.validMedal.isNotEmpty() }?.forEach {
            // Noble is checked first, so a medal that is both noble and VIP gets the noble colour.
            val color = when {
                it.isNobleMedal -> Color.parseColor("#9B59B6")
                it.isVipMedal -> Color.parseColor("#D4AF37")
                else -> Color.parseColor("#2ECC71")
            }
            spans.add(BadgeSpan(context.getString(R.string.medal_badge), color, density))
        }
        return spans
    }

    /** A rounded badge with white text, drawn in place of the character it covers. */
    class BadgeSpan(val text: String, private val color: Int, private val density: Float) : ReplacementSpan() {
        /**
         * Reserves 10 dp of padding but draws only 8: with a 30 px label at density 2 the span is
         * 50 px and the badge 46 px, leaving a 4 px gap.
         */
        override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
            (paint.measureText(this.text) + 10 * density).toInt()

        override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
            val width = paint.measureText(this.text) + 8 * density
            // The paint is shared with the surrounding text, so its colour is put back after
            // drawing.
            val oldColor = paint.color
            paint.color = color
            canvas.drawRoundRect(RectF(x, top.toFloat(), x + width, bottom.toFloat()), 4 * density, 4 * density, paint)
            paint.color = Color.WHITE
            // Drawn on the text baseline y, 4 dp in from the badge's left edge.
            canvas.drawText(this.text, x + 4 * density, y.toFloat(), paint)
            paint.color = oldColor
        }
    }
}
