/*
 * Shows a user's wealth-level badge as an image span inside one TextView, in a horizontal
 * LinearLayout. Each call to addWealthLevel clears the old children first, so a new level replaces
 * the badge and never adds a second one.
 */
package com.live.voice_room.common.widget

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import level.WealthLevelManager
import span.WealthLevelSpan

class UserLevelView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {


    /**
     * The string is two spaces and the span covers only the first one, so the badge takes the
     * first space's place and the second stays as a small gap after it. With
     * SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge falls outside the span.
     */
    private fun getWealthLevelSpannable(level: Int): SpannableString {
        val buffer = StringBuffer("  ")
        val wealthLevelSpan = WealthLevelSpan(context, WealthLevelManager.get(level))
        val spannableString = SpannableString(buffer)
        // 设置图片
        spannableString.setSpan(wealthLevelSpan, 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    init {
        init()
    }


    private fun init() {
        orientation = HORIZONTAL
    }


    fun addWealthLevel(level: Int) {
        removeAllViews()
        // A level of 0 or below leaves the view empty, because the old badge was already removed
        // above.
        if (level <= 0) {
            return
        }
        val container = TextView(context)
        container.text = getWealthLevelSpannable(level)
        container.gravity = Gravity.CENTER_VERTICAL
        val textLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        addView(container, textLayoutParams)
    }
}
