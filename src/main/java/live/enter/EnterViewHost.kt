/*
 * Abstract base for showing an entry view. Subclasses build the view from data of type T.
 * showEnterView then adds it to rootView, anchored at the bottom-end corner with a bottom margin
 * computed from the current layout.
 */
package live.enter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.common.DensityUtils
import com.live.voice_room.bussness.live.manager.LiveRoomManager
import com.live.voice_room.bussness.live.view.widget.tab.LiveTabMain
import com.tvoaudio.ndq.R

abstract class EnterViewHost<T> {
    var listener: EnterViewListener? = null

    abstract fun createEnterView(
        context: Context,
        rootView: ViewGroup,
        data: T
    ): View

    fun showEnterView(rootView: ViewGroup, showEnterView: View) {
        //是否贴着播放页面 开播查找播放页面
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        layoutParams.gravity = Gravity.END or Gravity.BOTTOM

        val bottomMargin = when {
            //横屏是贴播放页来的 因为播放器在H/W=3/4的位置
            LiveRoomManager.getInstance().isVideoLive() -> {
                // Places the view just above the player. Example: screen height 2000, status bar
                // 60, width 1080 at density 3 gives 2000-60-228-810-12 = 890 px.
                DensityUtils.screenHeight() - DensityUtils.getStatusBarHeight() - DensityUtils.dp(
                    76f
                ) - DensityUtils.getScreenWidth() * 480 / 640 - DensityUtils.dp(
                    4f
                )
            }
            else -> {
                val tabLayout = rootView.rootView.findViewById<LiveTabMain>(R.id.liveTabMain)

                (tabLayout?.let {
                    IntArray(2).let { location ->
                        tabLayout.getLocationOnScreen(location)
                        // A tab top y of 0 or less, or no tab found, falls back to
                        // defaultBottomMargin. Otherwise the view sits 12dp above the tab's top
                        // edge.
                        if (location[1] > 0) DensityUtils.screenHeight() - location[1] - DensityUtils.dp(
                            12f
                        ) else null
                    }
                } ?: defaultBottomMargin())

            }
        }

        layoutParams.bottomMargin = bottomMargin

        rootView.addView(showEnterView, layoutParams)

    }


    fun defaultBottomMargin() =
        DensityUtils.screenHeight() - DensityUtils.getStatusBarHeight() - DensityUtils.dp(
            72f
        ) - DensityUtils.dp(360f)


    interface EnterViewListener {
        fun onTriggered()
    }
}
