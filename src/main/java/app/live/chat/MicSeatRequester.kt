/*
 * Sends three microphone seat requests through LiveApi (apply for a seat, connect a user to a
 * position, take a user off), each tagged with the current room id from LiveRoomManager as a
 * string. Each call runs the API observable through RxSchedulers.ioMain() and subscribes an
 * HttpCallback subclass that reduces the response to a MicListener call. Success always reports an
 * empty string, and errors pass the exception's code and message. If LiveApi returns null, nothing
 * is subscribed and the listener is never called.
 */
package app.live.chat

import com.live.voice_room.bussness.live.data.LiveApi
import com.live.voice_room.bussness.live.manager.LiveRoomManager
import com.privador.library.util.rx.RxSchedulers
import app.live.mic.MicListener
import http.HttpCallback
import com.privador.library.util.http.HttpErrorException

/**
 * 上麦申请、连麦麦位、连麦下麦请求封装。
 */
internal object MicSeatRequester {

    /**
     * userId is sent as a String here, while requestMicro passes it as a Long.
     */
    fun applyMicSeat(position: Int, seatSign: Int, userId: Long, listener: MicListener) {
        val observable = LiveApi.getInstance().shangMaiApply(
            position,
            LiveRoomManager.getInstance().roomId.toString(),
            userId.toString(),
            seatSign
        )
            ?.`as`(RxSchedulers.ioMain())
        if (observable != null) {
            observable.subscribe(MicApplyObserver(listener, HttpCallback.HttpObserverConfig()))
        }
    }

    fun requestMicro(userId: Long, position: Int, listener: MicListener) {
        val observable = LiveApi.getInstance().lianMaiMicro(
            LiveRoomManager.getInstance().roomId.toString(),
            userId,
            position
        )
            ?.`as`(RxSchedulers.ioMain())
        if (observable != null) {
            observable.subscribe(MicRequestObserver(listener, HttpCallback.HttpObserverConfig()))
        }
    }

    /**
     * listener may be null; MicDownObserver then finishes without notifying anyone.
     */
    fun removeFromMic(lianmaiUserId: String, position: Int, listener: MicListener?) {
        val observable = LiveApi.getInstance().lianMaiAudienceDown(
            LiveRoomManager.getInstance().roomId.toString(),
            lianmaiUserId,
            position
        )
            ?.`as`(RxSchedulers.ioMain())
        if (observable != null) {
            observable.subscribe(MicDownObserver(listener, HttpCallback.HttpObserverConfig()))
        }
    }

    private class MicApplyObserver(
        private val listener: MicListener,
        config: HttpCallback.HttpObserverConfig
    ) : HttpCallback<Any?>(config) {

        /**
         * The response body is ignored; callers only learn that the request succeeded.
         */
        override fun onSuccess(obj: Any?) {
            listener.onSuccess("")
        }

        override fun onError(e: HttpErrorException) {
            listener.onError(e.code, e.message)
        }
    }

    private class MicRequestObserver(
        private val listener: MicListener,
        config: HttpCallback.HttpObserverConfig
    ) : HttpCallback<Any?>(config) {

        override fun onSuccess(obj: Any?) {
            listener.onSuccess("")
        }

        override fun onError(e: HttpErrorException) {
            listener.onError(e.code, e.message)
        }
    }

    private class MicDownObserver(
        private val listener: MicListener?,
        config: HttpCallback.HttpObserverConfig
    ) : HttpCallback<Any?>(config) {

        /**
         * Null checks are needed here only because removeFromMic accepts a null listener.
         */
        override fun onSuccess(obj: Any?) {
            if (listener != null) {
                listener.onSuccess("")
            }
        }

        override fun onError(e: HttpErrorException) {
            if (listener != null) {
                listener.onError(e.code, e.message)
            }
        }
    }
}
