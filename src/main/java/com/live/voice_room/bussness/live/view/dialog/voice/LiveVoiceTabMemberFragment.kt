/*
 * Shows one page of audience members, at most PAGE_SIZE, for the room LiveRoomManager reports as
 * current, loaded once in initData. The reply fills memberAdapter and reports the server's total,
 * which can be larger than the number of rows shown. The count is delivered once, so a listener
 * set after the reply never receives it.
 */
package com.live.voice_room.bussness.live.view.dialog.voice

import adapter.BaseScreenAdapter
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.live.voice_room.bussness.live.data.LiveApi
import com.live.voice_room.bussness.live.data.bean.LivePersonList
import com.live.voice_room.bussness.live.manager.LiveRoomManager
import com.privador.library.ui.base.HFragment
import com.privador.library.ui.base.mvp.HMvpPresenter
import com.privador.library.util.http.HttpErrorException
import com.privador.library.util.rx.RxUtils
import com.tvoaudio.ndq.R
import http.HttpCallback
import image.ImageLoader

/**
 * The audience of the current room, loaded from the server; the total count goes to the listener
 * set with [setMemberCountListener] (the dialog's tab title). Tapping a row shows that user's card.
 */
class LiveVoiceTabMemberFragment : HFragment<HMvpPresenter<*>>() {
    /**
     * Stays null until setMemberCountListener is called, and a count reported while it is null is
     * dropped.
     */
    private var memberCountListener: ((Int) -> Unit)? = null
    val memberAdapter = MemberAdapter()

    fun setMemberCountListener(listener: (Int) -> Unit) {
        memberCountListener = listener
    }

    override fun getLayoutId() = R.layout.fragment_live_voice_member

    override fun initView(view: View) {
        view.findViewById<RecyclerView>(R.id.rv_member).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = memberAdapter
        }
        // Looks the user up by position in the adapter's current data, so the card matches the row
        // that was tapped.
        memberAdapter.setOnItemClickListener { _, row, position ->
            BaseScreenAdapter.showUserCard(row.context, memberAdapter.data[position].userId)
        }
    }

    override fun initData() {
        // Requests page 1 with PAGE_SIZE rows; no further pages are requested.
        LiveApi.getInstance().roomAudienceList(LiveRoomManager.getInstance().getCurrRoomId(), 1, PAGE_SIZE)
            .`as`(RxUtils.autoDisposeConverter())
            .subscribe(object : HttpCallback<LivePersonList>() {
                override fun onSuccess(data: LivePersonList?) {
                    // A null body clears the list and reports a count of 0.
                    memberAdapter.setList(data?.result ?: emptyList())
                    memberCountListener?.invoke(data?.totalCount ?: 0)
                }

                override fun onError(e: HttpErrorException) {
                    // On failure the count falls back to the number of rows already shown, which
                    // is 0 on a first load.
                    memberCountListener?.invoke(memberAdapter.data.size)
                }
            })
    }

    class MemberAdapter : BaseQuickAdapter<LivePersonList.LivePerson, BaseViewHolder>(R.layout.item_live_voice_member) {
        override fun convert(holder: BaseViewHolder, item: LivePersonList.LivePerson) {
            holder.setText(R.id.tv_member_name, item.nickname)
            ImageLoader.loadImage(context, holder.getView<ImageView>(R.id.iv_member_head), item.headimgUrl, R.drawable.img_header_default_373443)
        }
    }

    companion object {
        /**
         * Rows fetched per request, and therefore the most members this list can show.
         */
        const val PAGE_SIZE = 50
    }
}
