/*
 * Sends mic-link requests for a voice room through LiveApi and reports each outcome to a
 * MicListener. Most methods read the room id from LiveRoomManager's singleton and send it as a
 * string, so they act on whatever room that singleton holds at call time; autoLinkAnchor instead
 * takes the room id from its caller. Each call subscribes a private HttpCallback<Any> subclass
 * through RxUtils.autoDisposeConverter. The response body is discarded and success is reported as
 * an empty string, while failures carry the exception's code and message. Only linkMicDown accepts
 * a null listener and turns one error code into a success.
 */
package app.live.chat

import app.live.mic.MicListener
import com.privador.library.util.http.HttpErrorException
import com.privador.library.util.rx.RxUtils
import com.live.voice_room.bussness.live.data.LiveApi
import com.live.voice_room.bussness.live.manager.LiveRoomManager
import http.HttpCallback
import http.HttpCallback.HttpObserverConfig

object MicLinkManager {

    /**
     * authNum and isInvite are passed through unchanged, and if the API returns null, nothing is
     * subscribed and the listener is never called.
     */
    fun applyVoiceMic(lianmaiUserId: String, authNum: Int, isInvite: Int, listener: MicListener) {
        LiveApi.getInstance()
            .voiceShangMaiApply(LiveRoomManager.getInstance().roomId.toString(), lianmaiUserId, authNum, isInvite)
            ?.`as`(RxUtils.autoDisposeConverter())
            ?.subscribe(MicApplyCallback(listener, HttpObserverConfig()))
    }

    /**
     * Because the room id is not read from LiveRoomManager here, the caller can target a room
     * other than the current one.
     */
    fun autoLinkAnchor(roomId: String, lianmaiUserId: String, listener: MicListener) {
        LiveApi.getInstance()
            .voiceAutoLinkerAnchor(roomId, lianmaiUserId)
            ?.`as`(RxUtils.autoDisposeConverter())
            ?.subscribe(MicAutoLinkCallback(listener, HttpObserverConfig()))
    }

    /**
     * index is sent as given with no bounds check here.
     */
    fun linkMic(lianmaiUserId: String, index: Int, listener: MicListener) {
        LiveApi.getInstance()
            .voiceLianMai(LiveRoomManager.getInstance().roomId.toString(), lianmaiUserId, index)
            ?.`as`(RxUtils.autoDisposeConverter())
            ?.subscribe(MicLinkCallback(listener, HttpObserverConfig()))
    }

    /**
     * listener may be null, in which case the request still runs and its outcome is dropped.
     */
    fun linkMicDown(lianmaiUserId: String, listener: MicListener?) {
        LiveApi.getInstance()
            .voiceLianMaiDown(LiveRoomManager.getInstance().roomId.toString(), lianmaiUserId)
            ?.`as`(RxUtils.autoDisposeConverter())
            ?.subscribe(MicLinkDownCallback(listener, HttpObserverConfig()))
    }

    fun cancelMicApply(lianmaiUserId: String, listener: MicListener) {
        LiveApi.getInstance()
            .voiceShangMaiCancel(LiveRoomManager.getInstance().roomId.toString(), lianmaiUserId)
            ?.`as`(RxUtils.autoDisposeConverter())
            ?.subscribe(MicCancelCallback(listener, HttpObserverConfig()))
    }

    /**
     * Takes no user id, so the request carries only the current room id.
     */
    fun clearMicApplies(listener: MicListener) {
        LiveApi.getInstance()
            .voiceShangMaiClear(LiveRoomManager.getInstance().roomId.toString())
            ?.`as`(RxUtils.autoDisposeConverter())
            ?.subscribe(MicClearCallback(listener, HttpObserverConfig()))
    }

    private class MicApplyCallback(
        private val listener: MicListener,
        config: HttpObserverConfig
    ) : HttpCallback<Any>(config) {

        override fun onFailure(e: HttpErrorException) {
            listener.onError(e.code, e.message)
        }

        override fun onSuccess(data: Any) {
            listener.onSuccess("")
        }
    }

    private class MicAutoLinkCallback(
        private val listener: MicListener,
        config: HttpObserverConfig
    ) : HttpCallback<Any>(config) {

        override fun onFailure(e: HttpErrorException) {
            listener.onError(e.code, e.message)
        }

        override fun onSuccess(data: Any) {
            listener.onSuccess("")
        }
    }

    private class MicLinkCallback(
        private val listener: MicListener,
        config: HttpObserverConfig
    ) : HttpCallback<Any>(config) {

        override fun onFailure(e: HttpErrorException) {
            listener.onError(e.code, e.message)
        }

        override fun onSuccess(data: Any) {
            listener.onSuccess("")
        }
    }

    /**
     * Every listener call here is a safe call, so a null listener makes both success and failure
     * do nothing.
     */
    private class MicLinkDownCallback(
        private val listener: MicListener?,
        config: HttpObserverConfig
    ) : HttpCallback<Any>(config) {

        override fun onFailure(e: HttpErrorException) {
            // Code 430 counts as a success; any other code is passed on as the error
            if (e.code == 430) {
                listener?.onSuccess("")
            } else {
                listener?.onError(e.code, e.message)
            }
        }

        override fun onSuccess(data: Any) {
            listener?.onSuccess("")
        }
    }

    private class MicCancelCallback(
        private val listener: MicListener,
        config: HttpObserverConfig
    ) : HttpCallback<Any>(config) {

        override fun onFailure(e: HttpErrorException) {
            listener.onError(e.code, e.message)
        }

        override fun onSuccess(data: Any) {
            listener.onSuccess("")
        }
    }

    private class MicClearCallback(
        private val listener: MicListener,
        config: HttpObserverConfig
    ) : HttpCallback<Any>(config) {

        override fun onFailure(e: HttpErrorException) {
            listener.onError(e.code, e.message)
        }

        override fun onSuccess(data: Any) {
            listener.onSuccess("")
        }
    }
}
