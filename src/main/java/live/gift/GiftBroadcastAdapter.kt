/*
 * Builds a gift-broadcast banner from a GiftNotice, adds it to the given root and slides it across
 * the screen for eight seconds. createEnterView fills in the texts and the icon, picks a
 * background by total diamond count, and makes a tap on the banner call joinGiftRoom, which opens
 * the receiving room. When the slide ends, the children of the banner layout and of root are
 * removed and the host's listener, if set, is notified so the host can go on.
 */
package live.gift

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.common.DensityUtils
import app.common.LocaleHelper
import com.live.voice_room.bussness.live.LiveStartConfigBuilder
import com.live.voice_room.bussness.live.LiveStartHelperNew
import com.live.voice_room.bussness.live.data.imresult.GiftNotice
import com.live.voice_room.bussness.live.manager.LiveRoomManager
import com.tvoaudio.ndq.R
import image.ImageLoader
import live.enter.EnterViewHost

class GiftBroadcastAdapter : EnterViewHost<Any>() {

    companion object {
        /**
         * Opens the receiving room only when its id is nonzero and differs from the room currently
         * joined; otherwise a tap does nothing.
         */
        @JvmStatic
        fun joinGiftRoom(gift: GiftNotice, context: Context, view: View) {
            val currRoomId = LiveRoomManager.getInstance().getCurrRoomId()
            if (currRoomId != gift.receiveRoomId && gift.receiveRoomId != 0L) {
                val builder = LiveStartConfigBuilder()
                builder.setRoomId(gift.receiveRoomId)
                LiveStartHelperNew.startLive(context, builder)
            }
        }
    }

    override fun createEnterView(context: Context, root: ViewGroup, giftNotice: Any): View {
        // The argument must be a GiftNotice; any other type throws ClassCastException here.
        val giftNotice = giftNotice as GiftNotice
        val view = View.inflate(context, R.layout.item_live_broadcast_new, null)
        val frameLayout = view.findViewById<LinearLayout>(R.id.fl_main)
        // Overwrites giveNickname on the notice itself, so the hidden name stays on the object
        // after this call.
        if (giftNotice.isMysteryMan()) {
            giftNotice.giveNickname = context.getString(R.string.str_hide_person)
        }
        // A wholeWheatMark of 1 shows the all-receivers text instead of a single receiver's name.
        val receiveName =
            if (giftNotice.wholeWheatMark == 1) context.getString(R.string.linker_all) else giftNotice.receiveNickname
        val textView = view.findViewById<TextView>(R.id.tv_broadcast1)
        textView.text = context.getString(
            R.string.notify_gift_format,
            giftNotice.giveNickname,
            receiveName
        )

        // Counts show only when above 1 and are joined with no separator: baseNum 3 and
        // batterTotalQuantity 5 give "x3 x5", while 1 and 1 leave the text empty.
        val countTexts: MutableList<String> = ArrayList()
        val baseNum = giftNotice.baseNum
        if (baseNum > 1) {
            countTexts.add("x$baseNum")
        }
        val batterTotal = giftNotice.batterTotalQuantity
        if (batterTotal > 1) {
            countTexts.add(" x$batterTotal")
        }

        view.findViewById<TextView>(R.id.tv_broadcast2).text = java.lang.String.join("", countTexts)
        frameLayout.setOnClickListener { v ->
            joinGiftRoom(
                giftNotice,
                context,
                v
            )
        }
        val iconUrl = giftNotice.iconUrl
        val imageView = view.findViewById<ImageView>(R.id.iv_gift)
        ImageLoader.loadImage(context, imageView, iconUrl)
        val num: Long = giftNotice.diamondNumTotal
        // Upper bounds are inclusive: 96 picks bg0, 97 to 500 bg1, 600 bg2, 5000 bg3, and 5001 or
        // more bg4.
        frameLayout.setBackgroundResource(
            if (num <= 96) R.drawable.broadcast_bg0
            else if (num <= 500) R.mipmap.broadcast_bg1
            else if (num <= 999) R.drawable.broadcast_bg2
            else if (num <= 5000) R.drawable.broadcast_bg3
            else R.drawable.broadcast_bg4)

        val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.gravity = Gravity.CENTER_HORIZONTAL
        // Places the banner below the status bar, plus 76dp.
        lp.topMargin = DensityUtils.getStatusBarHeight(context) + DensityUtils.dp(76f)
        root.addView(view, lp)

        // In left-to-right locales X runs from one parent width to the right, off screen, to minus
        // one banner width, off to the left; right-to-left locales mirror both ends. Y stays
        // fixed.
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, (if (LocaleHelper.isRtlLanguage()) -1 else 1).toFloat(),
            Animation.RELATIVE_TO_SELF, (if (LocaleHelper.isRtlLanguage()) 1 else -1).toFloat(),
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f
        )

        translateAnimation.setDuration(8000)
        translateAnimation.setAnimationListener(object: Animation.AnimationListener {

            override fun onAnimationStart(animation: Animation?) {

            }

            // Clears every child of root, not only this banner, before notifying the listener.
            override fun onAnimationEnd(animation: Animation?) {
                translateAnimation.cancel()
                frameLayout.removeAllViews()
                root.removeAllViews()
                listener?.onTriggered()
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
        // The animation runs on the inner layout, not on the inflated view that is returned to the
        // caller.
        frameLayout.startAnimation(translateAnimation)
        return view
    }
}
