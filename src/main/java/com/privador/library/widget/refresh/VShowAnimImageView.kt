/*
 * Image view that plays a frame loading animation built from the vshow_loading_frames array.
 * startAnim creates and binds the animation on first use and then starts it, while stopAnim stops
 * it and drops it.
 */
package com.privador.library.widget.refresh

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import core.AppContext
import com.tvoaudio.ndq.R

class VShowAnimImageView : AppCompatImageView {

    private var animation: FrameAnimationHelper.FrameAnimation? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun startAnim() {
        // Built only when none exists, so repeated startAnim calls restart the same animation
        // instead of binding a second one to this view.
        if (animation == null) {
            animation = FrameAnimationHelper.create(
                R.array.vshow_loading_frames,
                50
            ).bind(AppContext.context, this)
        }
        animation?.start()
    }

    fun stopAnim() {
        animation?.stop()
        // Cleared so that the next startAnim binds a fresh animation.
        animation = null
    }

}
