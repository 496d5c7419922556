/*
 * Renders a win notice as one line built from a format string with nickname, gift name and gift
 * count. It then colors the nickname and gift name by finding them in the formatted text.
 */
package live.screen

import adapter.BaseScreenAdapter
import android.graphics.Color
import android.text.SpannableString
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.live.voice_room.bussness.live.features.box.data.im.KoiWinNotice
import com.tvoaudio.ndq.R

class KoiWinAdapter : BaseScreenAdapter<KoiWinNotice>() {
    override fun getLayoutId(): Int = R.layout.widget_live_public_screen_item_koi_win

    override fun convert(
        helper: BaseViewHolder,
        item: KoiWinNotice
    ) {
        val commentTv = helper.getView<TextView>(R.id.commentTv)

        // A missing user or gift is formatted as "", as in the searches below. An empty string is
        // found at index 0 and gives an empty span.
        val content = context().getString(R.string.koi_common_win, item.userInfo?.nickname ?: "", item.giftInfo?.giftName ?: "", item.giftInfo?.giftNum ?: "")
        // The buffer is used only for indexOf searches; the colored spans go on contentSpannable,
        // which holds the same text.
        val contentBuffer = StringBuffer(content)
        val contentSpannable = SpannableString(contentBuffer)
        //昵称
        val userName = item.userInfo?.nickname?:""
        // indexOf returns the first match. If the nickname also appears earlier in the format's
        // fixed words, or inside the gift name, that earlier spot is the one colored.
        val userNameIndex = contentBuffer.indexOf(userName)
        if(userNameIndex>=0){
            setColor(contentSpannable,
                Color.parseColor("#FDE06B"),
                userNameIndex,userNameIndex+userName.length)
        }
        //礼物
        val giftName = item.giftInfo?.giftName?:""
        val giftNameIndex = contentBuffer.indexOf(giftName)
        if (giftNameIndex>=0) {
            setColor(contentSpannable,
                Color.parseColor("#FDE06B"),
                giftNameIndex,giftNameIndex+giftName.length)
        }
        commentTv.text = contentSpannable
        // The spans here only set colors, so the text needs no movement method for clickable
        // spans.
        commentTv.movementMethod = null
    }
}
