/*
 * A text view that keeps its initial visibility until either method sets the matching warning text
 * and makes it visible; nothing here hides it again.
 */
package com.live.voice_room.bussness.live.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.tvoaudio.ndq.R

/** Tells the user the network is poor or very poor; hidden until told. */
class LiveNetworkStateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun showPoolNetwork() {
        setText(R.string.live_network_poor)
        visibility = View.VISIBLE
    }

    fun showVeryPoolNetwork() {
        setText(R.string.live_network_very_poor)
        visibility = View.VISIBLE
    }
}
