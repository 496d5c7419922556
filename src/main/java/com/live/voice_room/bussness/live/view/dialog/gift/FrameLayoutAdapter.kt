package com.live.voice_room.bussness.live.view.dialog.gift

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tvoaudio.ndq.R

class FrameLayoutAdapter : BaseQuickAdapter<View, BaseViewHolder>(R.layout.item_framelayout) {

    /**
     * A reused frame drops the view it held, and the item view leaves the frame it was in before.
     */
    override fun convert(holder: BaseViewHolder, item: View) {
        val frameLayout = holder.getView<FrameLayout>(R.id.item_framelayout)
        frameLayout.removeAllViews()
        (item.parent as? ViewGroup)?.removeView(item)
        frameLayout.addView(item)
    }
}
