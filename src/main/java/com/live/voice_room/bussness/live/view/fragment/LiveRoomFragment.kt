package com.live.voice_room.bussness.live.view.fragment

import android.view.View
import android.widget.TextView
import com.live.voice_room.bussness.live.LiveStartHelperNew
import com.live.voice_room.bussness.live.manager.LiveRoomManager
import com.live.voice_room.bussness.live.view.widget.LiveNetworkStateView
import com.privador.library.ui.base.mvp.HMvpPresenter
import com.tvoaudio.ndq.R

/** The room screen: the room's name and kind (video, voice, or the anchor's empty room), and a close button. */
open class LiveRoomFragment : LiveBaseFragment<HMvpPresenter<*>>() {

    override fun initView(view: View) {
        super.initView(view)
        val manager = LiveRoomManager.getInstance()
        val roomInfo = manager.roomInfo
        view.findViewById<TextView>(R.id.tvLiveRoomName).text = roomInfo?.roomName ?: ""
        view.findViewById<TextView>(R.id.tvLiveRoomKind).setText(
            when {
                roomInfo == null -> R.string.live_empty_room
                manager.isVoiceLive() -> R.string.live_voice_room
                else -> R.string.live_video_room
            }
        )
        view.findViewById<View>(R.id.tvLiveSeats).visibility = View.GONE
        view.findViewById<View>(R.id.btnLiveSeat).visibility = View.GONE
        view.findViewById<View>(R.id.btnLiveClose).setOnClickListener {
            LiveStartHelperNew.leaveRoom()
            activity?.finish()
        }
    }

    override fun getNetworkStateView(): LiveNetworkStateView? = findCachedView(R.id.layout_network)
}
