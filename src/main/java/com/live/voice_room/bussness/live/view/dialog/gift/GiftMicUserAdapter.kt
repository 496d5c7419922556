/*
 * Binds one row for each mic user who can receive a gift, showing the avatar, a seat label and a
 * checked state taken from isGiftCheck.
 */
package com.live.voice_room.bussness.live.view.dialog.gift

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.live.voice_room.bussness.live.data.bean.VoiceLianmaiBean
import com.tvoaudio.ndq.R
import image.ImageLoader

class GiftMicUserAdapter : BaseQuickAdapter<VoiceLianmaiBean, BaseViewHolder>(R.layout.item_gift_mic_user) {

    override fun convert(holder: BaseViewHolder, item: VoiceLianmaiBean) {
        ImageLoader.loadImage(
            context,
            holder.getView<ImageView>(R.id.iv_mic_avatar),
            item.headimgUrl
        )

        // A seatNum of -1 shows the host label instead of a number; seat 3 shows "3".
        holder.setText(
            R.id.tv_mic_num, if (item.seatNum == -1) context.getString(R.string.str_host) else item.seatNum.toString()
        )

       // Avatar and seat label both follow isGiftCheck, so changing it and rebinding redraws the
       // row's checked look.
       holder.getView<ImageView>(R.id.iv_mic_avatar).isSelected =item.isGiftCheck
        holder.getView<TextView>(R.id.tv_mic_num).isSelected =item.isGiftCheck
    }
}
