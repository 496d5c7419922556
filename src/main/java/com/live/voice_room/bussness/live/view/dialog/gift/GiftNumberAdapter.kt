/*
 * Binds the rows of the gift quantity picker, each a number with an optional caption.
 */
package com.live.voice_room.bussness.live.view.dialog.gift

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.live.voice_room.bussness.live.data.bean.GiftNumberVo
import com.tvoaudio.ndq.R
import ui.ViewClicks

class GiftNumberAdapter(val list: List<GiftNumberVo>) :
    BaseQuickAdapter<GiftNumberVo, BaseViewHolder>(R.layout.item_gift_number) {

    override fun convert(holder: BaseViewHolder, item: GiftNumberVo) {
        val tv_num = holder.getView<AppCompatTextView>(R.id.tv_num)
        val tv_text = holder.getView<AppCompatTextView>(R.id.tv_text)
        ViewClicks.applyTypeface(tv_num, tv_num.context.assets)

        // The caption hides when it only repeats the number, e.g. num 10 with str "10"; a str of
        // "10x" stays visible.
        holder.setGone(R.id.tv_text, "" + item.num == item.str)

        tv_num.setText(item.num.toString())
        tv_text.setText(item.str)
        // The divider hides on the last row as counted by list, so list must match the adapter's
        // data; 5 items hide it at position 4.
        holder.setGone(R.id.view_divide, list.size - 1 == holder.adapterPosition)


    }
}
