/*
 * Pull-to-refresh header for SmartRefreshLayout that inflates a layout with one logo image. Its
 * animation is driven by the layout's state callback: it shows the static logo while idle or being
 * pulled, and plays the frame loading animation on the same image while refreshing. Detaching from
 * the window also stops the animation. It reports the Translate spinner style, vertical drag only,
 * and a 200 ms wait after a refresh finishes.
 */
package com.privador.library.widget.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import core.AppContext
import com.tvoaudio.ndq.R

class VShowHeader : FrameLayout, RefreshHeader {

    /**
     * Assigned in init(), which every constructor calls, so it is ready before any refresh
     * callback arrives.
     */
    private lateinit var ivLogoImage: ImageView
    private var animation: FrameAnimationHelper.FrameAnimation? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun animStart() {
        // Reuses an animation that is already bound; otherwise it creates one and binds it to the
        // logo image.
        animation = animation ?: FrameAnimationHelper.create(R.array.vshow_loading_frames, 50)
            .bind(AppContext.context, ivLogoImage)
        animation?.start()
    }

    private fun animStop() {
        animation?.stop()
        // Dropped so that the next refresh binds a fresh animation.
        animation = null
    }


    private fun init() {
        // Passing this as the root attaches the inflated layout directly to the header, so iv_logo
        // can be found on the next line.
        inflate(context, R.layout.view_vshow_header, this)
        ivLogoImage = findViewById(R.id.iv_logo)
    }


    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate
    }

    override fun getView(): View {
        return this
    }

    override fun isSupportHorizontalDrag(): Boolean = false

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the frames when the header leaves the window, so the animation does not keep
        // running for a detached view.
        animStop()
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        return 200//延迟200毫秒之后再弹回
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {

    }

    override fun onHorizontalDrag(percent: Float, offset: Int, maxDragOffset: Int) {
    }

    override fun onInitialized(kernel: RefreshKernel, offset: Int, maxDragOffset: Int) {

    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        // Any other state, such as RefreshFinish, leaves the image and animation untouched. The
        // frames therefore keep playing through the 200 ms finish delay until the state returns to
        // None.
        when (newState) {
            RefreshState.None, RefreshState.PullDownToRefresh, RefreshState.ReleaseToRefresh -> {
                animStop()
                // Puts the static logo back in place of whatever frame the animation last showed.
                ivLogoImage.setImageResource(R.drawable.ic_vshow_logo)
            }
            RefreshState.Refreshing -> {
                animStart()
            }
            else -> {
            }
        }
    }


    /**
     * Primary colours from the refresh layout are ignored, so the header keeps its own drawables.
     */
    override fun setPrimaryColors(vararg colors: Int) {
    }
}
