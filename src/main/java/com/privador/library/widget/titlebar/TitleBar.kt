/*
 * Builds a fixed dark bar in code as three children of a FrameLayout: the back text at the start,
 * the title centred across the full width regardless of the side views, and a row of icons at the
 * end. Icons take their position from the row's child count when added, and their clicks read the
 * listener at click time, so the listener may be set before or after the icons.
 */
package com.privador.library.widget.titlebar

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tvoaudio.ndq.R

/**
 * Title bar: a back button that closes the activity, a centred title and right-hand icons added
 * with [addRightSrc], whose clicks go to [OnClickRightListener] with their position.
 */
class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface OnClickRightListener {
        fun onClickRight(v: View, position: Int)
    }

    private val titleView = TextView(context)
    private val rightContainer = LinearLayout(context)
    private var rightListener: OnClickRightListener? = null

    init {
        val height = dp(48)
        minimumHeight = height
        setBackgroundColor(Color.parseColor("#17161B"))
        val back = TextView(context).apply {
            setText(R.string.title_bar_back)
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            setPadding(dp(16), 0, dp(16), 0)
            // Only a context that is itself an Activity is closed; any other context makes the
            // back text do nothing.
            setOnClickListener { (context as? Activity)?.onBackPressed() }
        }
        addView(back, LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.START or Gravity.CENTER_VERTICAL))
        titleView.setTextColor(Color.WHITE)
        titleView.textSize = 17f
        titleView.gravity = Gravity.CENTER
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.CENTER))
        rightContainer.gravity = Gravity.CENTER_VERTICAL
        addView(rightContainer, LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.END or Gravity.CENTER_VERTICAL))
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun addRightSrc(resId: Int) {
        // Captured now, so the first icon reports 0, the second 1 and so on, since icons are never
        // removed here.
        val position = rightContainer.childCount
        val icon = ImageView(context)
        icon.setImageResource(resId)
        icon.setPadding(dp(12), dp(12), dp(12), dp(12))
        icon.setOnClickListener { rightListener?.onClickRight(it, position) }
        rightContainer.addView(icon, LinearLayout.LayoutParams(dp(48), dp(48)))
    }

    fun setOnClickRightListener(listener: OnClickRightListener?) {
        rightListener = listener
    }

    /**
     * Truncates: 48 at density 2.75 gives 132 px.
     */
    private fun dp(value: Int) = (value * resources.displayMetrics.density).toInt()
}
