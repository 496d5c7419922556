/*
 * Shows a small popup holding one send entry next to where the user touched an anchor view. show
 * centers the menu horizontally on the touch point, keeps it within the anchor's horizontal
 * bounds, and places it above the touch. Tapping sendTv closes the popup and then runs the
 * optional action.
 */
package live.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import app.common.DensityUtils
import com.tvoaudio.ndq.R

class LiveJokeSendMenu(context: Context?, var action: (() -> Unit)?) : PopupWindow(context) {
    init {
        initView(context)
    }

    private fun onSendClick(view: View) {
        // Dismissing first means the menu is already gone when the action runs, even if the action
        // throws or opens other UI.
        dismiss()
        action?.invoke()
    }

    private fun initView(context: Context?) {
        isOutsideTouchable = true
        // These 150dp and 72dp sizes are repeated in show's position math, so they must change
        // together.
        setWidth(DensityUtils.dp(150f))
        setHeight(DensityUtils.dp(72f))
        setBackgroundDrawable(null)
        val sendView = View.inflate(context, R.layout.live_joke_send_menu_dialog, null)
        val sendTv = sendView.findViewById<View>(R.id.sendTv)
        sendTv.setOnClickListener { view -> onSendClick(view) }
        setContentView(sendView)
    }

    companion object {
        /**
         * rawX and rawY are the touch point in screen coordinates. The anchor's screen position
         * converts rawX into an offset inside the anchor.
         */
        fun show(rawX: Float, rawY: Float, anchor: View, context: Context?,action: (() -> Unit)?) {
            val location = IntArray(2)
            anchor.getLocationOnScreen(location)


            val showWindow = LiveJokeSendMenu(context,action)
            // Example with 450px for 150dp, an anchor at screen x 100 and 1000px wide: rawX 200
            // gives realX 100, below 225, so x is 100. rawX 600 gives x 375. rawX 1050 gives realX
            // 950, above 775, so x is 650.
            val realX = rawX - location[0]
            // 菜单以点击位置水平居中，靠近锚点两侧时贴边显示
            val x = if (realX < DensityUtils.dp(150f) / 2) {
                location[0]
            } else if (realX > anchor.width - DensityUtils.dp(150f) / 2) {
                (location[0] + anchor.width - DensityUtils.dp(150f)).toInt()
            } else {
                (location[0] + realX - DensityUtils.dp(150f) / 2).toInt()
            }
            // With NO_GRAVITY the offsets are screen coordinates, so the 72dp menu's bottom sits
            // 30dp above the touch point.
            showWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x,
                rawY.toInt() - DensityUtils.dp(30f) - DensityUtils.dp(72f))


        }
    }
}
