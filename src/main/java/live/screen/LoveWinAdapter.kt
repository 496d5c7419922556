/*
 * Renders a love-win notice as a single colored line; buildText builds the text and can be reused
 * outside binding. The nickname and gift name are colored by searching the formatted text.
 */
package live.screen

import adapter.BaseScreenAdapter
import android.graphics.Color
import android.text.SpannableString
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.live.voice_room.bussness.live.data.imresult.LoveWinNotice
import com.tvoaudio.ndq.R

class LoveWinAdapter : BaseScreenAdapter<LoveWinNotice>() {
    override fun getLayoutId(): Int = R.layout.widget_live_public_screen_item_love

    override fun convert(
        helper: BaseViewHolder,
        item: LoveWinNotice
    ) {
        val commentTv = helper.getView<TextView>(R.id.commentTv)
        // The white color is set on every bind, so a recycled view cannot keep a color from an
        // earlier item.
        commentTv.setTextColor(Color.parseColor("#ffffff"))
        commentTv.text = buildText(item)
        commentTv.movementMethod = null
    }

    /**
     * A null user becomes an empty nickname. The gift name is used as given, with no null
     * fallback.
     */
    fun buildText(bean: LoveWinNotice):SpannableString{
        val user = bean.userInfo?.nickname?:""
        val contentBuffer = StringBuffer(context().getString(R.string.common_love_win_format, user,bean.giftName, bean.winNum))
        val contentSpannable = SpannableString(contentBuffer)
        //昵称
        val userIndex = contentBuffer.indexOf(user)
        // The search finds the first occurrence only. With nickname "Rose" and gift "Rose", both
        // spans land on the same first "Rose".
        if (userIndex>=0) {
            setColor(contentSpannable,
                Color.parseColor("#FDE06B"),
                userIndex,userIndex+user.length)
        }
        //礼物
        val giftNameIndex = contentBuffer.indexOf(bean.giftName)
        // Span end is the start plus the gift name's length, so a match always covers the whole
        // name.
        if (giftNameIndex>=0) {
            setColor(contentSpannable,
                Color.parseColor("#FDE06B"),
                giftNameIndex,giftNameIndex+bean.giftName.length)
        }
        return contentSpannable
    }
}
