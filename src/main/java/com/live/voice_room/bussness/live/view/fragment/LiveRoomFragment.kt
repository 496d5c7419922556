/*
 * Sets up the room screen from LiveRoomManager's current room, then wires the bottom bar and a
 * queue of gift banners. The close button asks for confirmation through RoomTipsDialogs. The seat
 * views are hidden here; LiveVoiceRoomFragment, which extends this class, shows them again. From
 * initPanels until onDestroyView the fragment is registered on EventBus and takes IM chats, @
 * messages and gift notices on the main thread. Gift notices are queued so their banners play one
 * after another.
 */
package com.live.voice_room.bussness.live.view.fragment

import android.view.View
import app.live.chat.RoomTipsDialogs
import android.widget.TextView
import com.live.voice_room.bussness.live.LiveStartHelperNew
import com.live.voice_room.bussness.live.manager.LivePrivateAtPersonManager
import com.live.voice_room.bussness.live.manager.LiveRoomManager
import com.live.voice_room.bussness.live.manager.LiveSwitchManager
import com.live.voice_room.bussness.live.view.widget.LiveNetworkStateView
import com.privador.library.ui.base.mvp.HMvpPresenter
import android.os.Bundle
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.live.voice_room.bussness.chat.data.bean.BaseChat
import com.live.voice_room.bussness.chat.data.bean.ChatAtMessage
import com.live.voice_room.bussness.live.data.imresult.GiftNotice
import com.live.voice_room.bussness.live.features.rank.LiveRankVpFragment
import com.live.voice_room.bussness.live.view.dialog.gift.GiftNewDialog
import com.live.voice_room.bussness.live.view.dialog.voice.LiveVoiceViewPagerDialog
import live.enter.EnterViewHost
import live.gift.GiftBroadcastAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.tvoaudio.ndq.R

/** The room screen: the room's name and kind (video, voice, or the anchor's empty room), and a close button. */
open class LiveRoomFragment : LiveBaseFragment<HMvpPresenter<*>>() {

    override fun initView(view: View) {
        super.initView(view)
        val manager = LiveRoomManager.getInstance()
        val roomInfo = manager.roomInfo
        view.findViewById<TextView>(R.id.tvLiveRoomName).text = roomInfo?.roomName ?: ""
        roomInfo?.let { LiveSwitchManager.instance.getHandoverListApi(it.roomId, it.coverImg) }
        view.findViewById<TextView>(R.id.tvLiveRoomKind).setText(
            when {
                // Missing room info is checked before the voice check and counts as the anchor's
                // empty room.
                roomInfo == null -> R.string.live_empty_room
                manager.isVoiceLive() -> R.string.live_voice_room
                else -> R.string.live_video_room
            }
        )
        // Hidden for every room; the voice subclass shows them again after calling super.initView.
        view.findViewById<View>(R.id.tvLiveSeats).visibility = View.GONE
        view.findViewById<View>(R.id.btnLiveSeat).visibility = View.GONE
        view.findViewById<View>(R.id.btnLiveClose).setOnClickListener {
            RoomTipsDialogs.showCloseOrLeaveRoom(childFragmentManager) {
                // Only answer 1 leaves the room and finishes the activity; any other answer keeps
                // the user in the room.
                if (it == 1) {
                    LiveStartHelperNew.leaveRoom()
                    activity?.finish()
                }
            }
        }
        initPanels(view)
    }

    /** The bottom bar's gift, rank and audience panels, and the gift banners from IM. */
    private fun initPanels(view: View) {
        val manager = LiveRoomManager.getInstance()
        view.findViewById<View>(R.id.btnLiveGift).setOnClickListener {
            // Without anchor info the button does nothing.
            val anchor = manager.getCurrAnchorInfo() ?: return@setOnClickListener
            // giftId 0 means no package is preselected, and the anchor is the default receiver,
            // added to the receiver row even when not on mic.
            GiftNewDialog.show(context, manager.getCurrRoomId(), 0, manager.getCurrAnchorId(), anchor.singleHeadUrl, anchor.nickname)
        }
        view.findViewById<View>(R.id.btnLiveAudience).setOnClickListener { LiveVoiceViewPagerDialog.show(context, 0) }
        view.findViewById<View>(R.id.btnLiveRank).setOnClickListener {
            val container = view.findViewById<View>(R.id.rankContainer)
            // The rank fragment is added on the first tap only; later taps just toggle the
            // container's visibility.
            if (childFragmentManager.findFragmentById(R.id.rankContainer) == null) {
                childFragmentManager.beginTransaction()
                    .add(R.id.rankContainer, LiveRankVpFragment().apply { arguments = Bundle().apply { putInt("rankTypeVp", 0) } })
                    .commit()
            }
            container.visibility = if (container.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        // Guarded so that a second initView on the same instance does not register twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    /** A big gift (IM notice 502) slides across the room as a banner; tapping it enters the receiving room. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChat(chat: BaseChat) {
        // Other chat types are ignored, and a body that fails to parse is dropped without
        // throwing.
        if (chat.type != 502) return
        // Parsed notices join the same queue as GiftNotice events.
        runCatching { JSON.parseObject(chat.data, GiftNotice::class.java) }.getOrNull()?.let { onGiftNotice(it) }
    }

    /** A private @ message (IM userType 5) puts its sender on the room's @ list. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAtMessage(msg: ChatAtMessage) = LivePrivateAtPersonManager.getInstance().addAtMsgPerson(msg)

    /** Gift notices in arrival order; the first one's banner is on screen, the next shows when it ends. */
    private val giftNotices = ArrayDeque<GiftNotice>()
    /**
     * When the current banner triggers, its notice is removed and the next one, if any, is shown.
     */
    private val giftBanner = GiftBroadcastAdapter().apply {
        listener = object : EnterViewHost.EnterViewListener {
            override fun onTriggered() {
                giftNotices.removeFirstOrNull()
                showGiftNotice()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGiftNotice(notice: GiftNotice) {
        giftNotices.addLast(notice)
        // Only the first notice in the queue starts a banner; later ones wait. Example: A and B
        // arrive, A shows and B waits; when A triggers, A is removed and B shows.
        if (giftNotices.size == 1) showGiftNotice()
    }

    private fun showGiftNotice() {
        // Shows nothing when the fragment has no view.
        val layer = view?.findViewById<ViewGroup>(R.id.giftBroadcastLayer) ?: return
        giftNotices.firstOrNull()?.let { giftBanner.createEnterView(layer.context, layer, it) }
    }

    override fun onDestroyView() {
        // Clearing drops banners not yet shown, so a new view starts with an empty queue and its
        // first notice shows at once.
        giftNotices.clear()
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun getNetworkStateView(): LiveNetworkStateView? = findCachedView(R.id.layout_network)
}
