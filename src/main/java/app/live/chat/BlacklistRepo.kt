/*
 * Sends requests that add a user to, or remove one from, the blacklist of the current room, and
 * relays each result to a MicListener. Each method asks LiveApi for the call, applies the
 * RxSchedulers.ioMain() converter and subscribes a callback. That callback passes errors on with
 * their code and message.
 */
package app.live.chat

import http.HttpCallback
import app.live.mic.MicListener
import com.privador.library.util.http.HttpErrorException
import com.privador.library.util.rx.RxSchedulers
import com.live.voice_room.bussness.live.data.LiveApi
import com.live.voice_room.bussness.live.manager.LiveRoomManager

/**
 * 黑名单仓库
 * 处理添加/移除黑名单相关网络请求
 */
object BlacklistRepo {

    /**
     * 添加黑名单
     */
    fun addToBlacklist(userId: Long, listener: MicListener) {
        // The room id is read from LiveRoomManager at call time, so the request targets whichever
        // room is current then. If blackListAdd returns null, the safe calls skip the subscribe
        // and the listener is never called back.
        LiveApi.instance.blackListAdd(
            LiveRoomManager.getInstance().roomId, userId
        )
            ?.`as`(RxSchedulers.ioMain())
            ?.subscribe(AddBlacklistCallback(listener, HttpCallback.HttpObserverConfig()))
    }

    /**
     * 移除黑名单
     */
    fun removeFromBlacklist(userId: Long, listener: MicListener) {
        // Same flow as addToBlacklist, but it uses blackListRemove and the remove callback.
        LiveApi.instance.blackListRemove(
            LiveRoomManager.getInstance().roomId, userId
        )
            ?.`as`(RxSchedulers.ioMain())
            ?.subscribe(RemoveBlacklistCallback(listener, HttpCallback.HttpObserverConfig()))
    }

    // ==================== 回调 ====================

    class AddBlacklistCallback(
        private val listener: MicListener,
        config: HttpCallback.HttpObserverConfig
    ) : HttpCallback<Any>(config) {
        override fun onError(e: HttpErrorException) = listener.onError(e.code, e.message)
        /**
         * The response value is discarded, and success is always reported with an empty string.
         */
        override fun onSuccess(o: Any?) = listener.onSuccess("")
    }

    class RemoveBlacklistCallback(
        private val listener: MicListener,
        config: HttpCallback.HttpObserverConfig
    ) : HttpCallback<Any>(config) {
        override fun onError(e: HttpErrorException) = listener.onError(e.code, e.message)
        override fun onSuccess(o: Any?) = listener.onSuccess("")
    }
}
