package com.live.voice_room.bussness.live.view.dialog.gift

import android.view.View
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tvoaudio.ndq.R

class FrameLayoutAdapter : BaseQuickAdapter<View, BaseViewHolder>(R.layout.item_framelayout) {

    /**
     * The item view must not already have a parent, or addView throws.
     */
    override fun convert(holder: BaseViewHolder, item: View) {
        var frameLayout = holder.getView<FrameLayout>(R.id.item_framelayout)
        frameLayout.addView(item)
    }
}
