/*
 * Builds the voice room on top of LiveRoomFragment and registers itself with
 * LiveVoiceLinkerManager for mic list changes, link state and speaker volumes. Seat state flows
 * one way: loadSeats fetches the server's list, syncSeats reconciles the manager with it and links
 * or unlinks this user, and render redraws the seat text and button from the manager's list.
 * Taking or leaving a seat, and other users joining or leaving over RTC, all end in loadSeats. The
 * server's list is therefore what the manager follows.
 */
package com.live.voice_room.bussness.live.view.fragment

import android.view.View
import android.widget.Button
import android.widget.TextView
import app.common.ToastUtil
import app.live.chat.MicSeatRequester
import app.live.chat.RoomTipsDialogs
import app.live.mic.MicListener
import com.live.voice_room.bussness.live.data.LiveApi
import com.live.voice_room.bussness.live.data.bean.VoiceLianmaiBean
import com.live.voice_room.bussness.live.manager.LiveRoomManager
import com.live.voice_room.bussness.live.manager.LiveSettingManager
import com.live.voice_room.bussness.live.manager.LiveVoiceLinkerManager
import com.tvoaudio.ndq.R
import http.HttpCallback
import io.agora.rtc.IRtcEngineEventHandler
import user.UserSession

/**
 * The voice room: its seats (from the server), who is speaking, and a button to take a seat or
 * leave it. Seat changes go through LiveVoiceLinkerManager, which links the user (RTC broadcaster,
 * mic open) when they are on a seat and unlinks them when they are not. Someone else taking or
 * leaving a seat joins or leaves the channel as a broadcaster, and the seats are read again then.
 * The anchor speaks from their own room's mic, with the room's mic setting.
 */
class LiveVoiceRoomFragment : LiveRoomFragment(), LiveVoiceLinkerManager.LinkerChangeListener,
    LiveVoiceLinkerManager.LinkerStateListener, LiveVoiceLinkerManager.AudioVolumeListener {
    /**
     * User ids whose last reported volume was above 0; render marks them as speaking, and each
     * volume report replaces the set.
     */
    private val speaking = mutableSetOf<Long>()

    override fun initView(view: View) {
        super.initView(view)
        // Shows the views the base class hid, so it must come after super.initView.
        view.findViewById<View>(R.id.tvLiveSeats).visibility = View.VISIBLE
        view.findViewById<View>(R.id.btnLiveSeat).apply {
            visibility = View.VISIBLE
            setOnClickListener { toggleSeat() }
        }
        val linker = LiveVoiceLinkerManager.instance
        linker.onLinkerChangerListener = this
        // State listeners are added rather than set, so onDestroyView has to remove this one
        // explicitly.
        linker.addStateChangerListener(this)
        linker.setAudioVolumeListener(this)
        // Only the anchor starts linking here, using the room's mic-open setting.
        if (LiveRoomManager.getInstance().isAnchor()) linker.startMvpVoiceLinker(LiveSettingManager.getInstance().isMicroOpen)
        // Draws the manager's current list at once, before the server replies.
        render()
        loadSeats()
    }

    fun loadSeats() {
        // Seats change only on a successful reply.
        LiveApi.getInstance().voiceLianMaiList(LiveRoomManager.getInstance().getCurrRoomId())
            .subscribe(object : HttpCallback<List<VoiceLianmaiBean>>() {
                override fun onSuccess(list: List<VoiceLianmaiBean>?) {
                    // A null body counts as no seats, which unlinks this user if they are linked.
                    syncSeats(list ?: emptyList())
                }
            })
    }

    private fun syncSeats(seats: List<VoiceLianmaiBean>) {
        val linker = LiveVoiceLinkerManager.instance
        // Removes a manager entry when the server has no seat with the same user and number.
        // Example: the manager has user 5 on seat 2 and the server says 5 is on seat 3, so 5 is
        // removed and then added again with seat 3.
        linker.linerList.filter { old -> seats.none { it.userId == old.userId && it.seatNum == old.seatNum } }
            .forEach { linker.removeLinker(it.userId.toString()) }
        // Every server seat is passed to addLinker, including seats already present.
        seats.forEach { linker.addLinker(it) }
        val onSeat = seats.any { it.userId == UserSession.getUserId() }
        // Links only when this user goes from off seat to on seat, and unlinks only on the
        // reverse, so a repeated sync makes no extra link calls.
        if (onSeat && !linker.isLinker) linker.initLinkerList(linker.linerList)
        if (!onSeat && linker.isLinker) linker.downLinker()
        render()
    }

    private fun toggleSeat() {
        val me = UserSession.getUserId()
        val listener = object : MicListener {
            override fun onSuccess(data: Any?) = loadSeats()
            override fun onError(code: Int, message: String?) = ToastUtil.showToast(message)
        }
        // Whether the user holds a seat is read from the manager's list, not from a fresh server
        // call.
        val mySeat = LiveVoiceLinkerManager.instance.linerList.firstOrNull { it.userId == me }
        if (mySeat != null) {
            RoomTipsDialogs.showDownLinker(childFragmentManager) {
                // Leaving asks for confirmation, and only answer 1 sends the request for this
                // user's seat.
                if (it == 1) MicSeatRequester.removeFromMic(me.toString(), mySeat.seatNum, listener)
            }
        } else {
            // Taking a seat needs no confirmation; on success the seats reload, and on failure the
            // message is shown as a toast.
            MicSeatRequester.applyMicSeat(0, 0, me, listener)
        }
    }

    private fun render() {
        val view = view ?: return
        // A sorted copy by seat number, so the lines read in seat order while the manager's list
        // stays unchanged.
        val seats = LiveVoiceLinkerManager.instance.linerList.sortedBy { it.seatNum }
        view.findViewById<TextView>(R.id.tvLiveSeats).text = if (seats.isEmpty()) getString(R.string.live_seats_empty)
        else seats.joinToString("\n") {
            // Each line fills the format with seat number, nickname and the speaking label, or an
            // empty string for a user who is quiet.
            getString(R.string.live_seat_line, it.seatNum, it.nickname, if (it.userId in speaking) getString(R.string.live_seat_speaking) else "")
        }
        view.findViewById<Button>(R.id.btnLiveSeat).setText(
            if (seats.any { it.userId == UserSession.getUserId() }) R.string.live_seat_leave else R.string.live_seat_take
        )
    }

    override fun onLinkerChanged() = render()

    override fun onUserJoined(uid: Int, elapsed: Int) {
        super.onUserJoined(uid, elapsed)
        // RTC callbacks can arrive off the main thread, so the reload is posted to it; with no
        // activity attached the event is ignored.
        activity?.runOnUiThread { loadSeats() }
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        super.onUserOffline(uid, reason)
        activity?.runOnUiThread { loadSeats() }
    }

    override fun onLinkerStateChanged(state: Int) = render()

    override fun onAudioVolume(speakers: Array<out IRtcEngineEventHandler.AudioVolumeInfo?>?) {
        speaking.clear()
        // Null entries and volume 0 are skipped; uids become Long so they compare with seat user
        // ids.
        speakers?.forEach { if (it != null && it.volume > 0) speaking.add(it.uid.toLong()) }
        render()
    }

    override fun onDestroyView() {
        val linker = LiveVoiceLinkerManager.instance
        // Clears the slot only if it still points here, so another screen's listener survives.
        if (linker.onLinkerChangerListener === this) linker.onLinkerChangerListener = null
        linker.removeStateChangerListener(this)
        super.onDestroyView()
    }
}
