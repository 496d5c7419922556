/*
 * Completes a room entry once the group join is confirmed; onSuccess and onError do nothing, so
 * only onConfirm acts. A declined join by a logged-in user shows the password error. Otherwise it
 * rejoins the media channel if disconnected, stores the room info parsed from the enter-room
 * result and dismisses the entry state.
 */
package com.live.voice_room.bussness.live.presenter

import com.privador.library.util.http.basebean.HttpResult
import com.live.voice_room.bussness.live.LiveEngine
import io.agora.rtc.Constants
import com.live.voice_room.bussness.live.data.bean.LiveRoomInfo
import com.live.voice_room.bussness.live.manager.LiveRoomManager
import com.live.voice_room.bussness.live.ConnectionStateHolder
import com.alibaba.fastjson.JSON
import user.UserSession
import im.chat.GroupJoinCallback

class UserEnterCallback(
    private val presenter: LiveVoicePresenter,
    private val result: HttpResult<String>
) : GroupJoinCallback {
    public override fun onSuccess(data: Any?) {
    }

    public override fun onError(code: Int, message: String?) {
    }

    public override fun onConfirm(enter: Boolean) {
        // A declined join while logged out falls through and completes entry as if accepted.
        if (!enter && UserSession.isLogin()) {
            presenter.showPasswordError(true)
            return
        }

        // When disconnected, it leaves any current channel and then joins as audience, using the
        // room id as the channel name and the user id as the uid.
        if (!ConnectionStateHolder.getInstance().isConnected()) {
            val engine = LiveEngine.getInstance()
            engine.leaveChannel()
            engine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE)
            engine.joinChannel(LiveRoomManager.getInstance().roomId.toString(), UserSession.getUserId().toInt())
        }

        val roomInfo = JSON.parseObject(result.obj, LiveRoomInfo::class.java)
        if (roomInfo != null) {
            // Stamps the entry time that initWithIntent compares against the clock; it must be
            // above zero for that check to run.
            roomInfo.setFirstEnterRoomTime(System.currentTimeMillis())
            LiveRoomManager.getInstance().setRoomInfo(roomInfo)
            // Ending before starting restarts the guardian count for the newly stored room.
            LiveRoomManager.getInstance().endGuardianCountTime()
            LiveRoomManager.getInstance().startGuardianCountTime()
            // The balance is saved only for logged-in users whose room info carries a non-empty
            // balance.
            if (UserSession.isLogin() &&
                !LiveRoomManager.getInstance().getRoomInfo()?.getDiamondAalance().isNullOrEmpty()
            ) {
                UserSession.saveDiamondBalance(LiveRoomManager.getInstance().getRoomInfo()?.getDiamondAalance()?.toLong() ?: 0L)
            }
        }

        presenter.dismissEnter()
    }
}
