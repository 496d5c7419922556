/*
 * Grants or revokes a user's control permission in the current room through LiveApi and reports
 * the outcome to a MicListener. Both methods subscribe a small HttpCallback. It forwards failures
 * with their code and message and turns any success into a success call with an empty string.
 */
package app.live.chat

import http.HttpCallback
import app.live.mic.MicListener
import com.privador.library.util.http.HttpErrorException
import com.privador.library.util.rx.RxSchedulers
import com.live.voice_room.bussness.live.data.LiveApi
import com.live.voice_room.bussness.live.manager.LiveRoomManager

/**
 * 包房权限控制仓库
 * 处理添加/移除包房控制权限相关网络请求
 */
object RoomControlRepo {

    /**
     * 添加包房控制权限
     */
    fun addControl(userId: Long, listener: MicListener) {
        // The room id is taken from LiveRoomManager when this runs. If controlAdd returns null,
        // nothing is subscribed and the listener gets no callback at all.
        LiveApi.instance.controlAdd(
            LiveRoomManager.getInstance().roomId, userId
        )
            ?.`as`(RxSchedulers.ioMain())
            ?.subscribe(ControlAddCallback(listener, HttpCallback.HttpObserverConfig()))
    }

    /**
     * 移除包房控制权限
     */
    fun removeControl(userId: Long, listener: MicListener) {
        LiveApi.instance.controlRemove(
            LiveRoomManager.getInstance().roomId, userId
        )
            ?.`as`(RxSchedulers.ioMain())
            ?.subscribe(ControlRemoveCallback(listener, HttpCallback.HttpObserverConfig()))
    }

    // ==================== 回调 ====================

    class ControlAddCallback(
        private val listener: MicListener,
        config: HttpCallback.HttpObserverConfig
    ) : HttpCallback<Any>(config) {
        override fun onError(e: HttpErrorException) = listener.onError(e.code, e.message)
        /**
         * The response value is ignored, so callers learn only that the request succeeded.
         */
        override fun onSuccess(o: Any?) = listener.onSuccess("")
    }

    class ControlRemoveCallback(
        private val listener: MicListener,
        config: HttpCallback.HttpObserverConfig
    ) : HttpCallback<Any>(config) {
        override fun onError(e: HttpErrorException) = listener.onError(e.code, e.message)
        override fun onSuccess(o: Any?) = listener.onSuccess("")
    }
}
