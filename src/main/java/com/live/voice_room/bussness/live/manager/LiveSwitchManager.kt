/*
 * Keeps the ordered list of live rooms a viewer can swipe through around the current room, and
 * tells a listener when it changes. getHandoverListApi fetches a room's neighbours, and
 * asyncHandoverList rebuilds handoverList as the reversed "before" rooms, the current room, then
 * the "after" rooms, reporting the current room's index. switchHandoverList rebuilds from a fresh
 * response only when it holds a room not yet listed. checkHandoverList only checks whether both
 * neighbour lists are empty and then shows the empty-list dialog. destroy clears the state and
 * reports index -2.
 */
package com.live.voice_room.bussness.live.manager

import androidx.annotation.Keep
import com.privador.library.util.http.HttpErrorException
import com.privador.library.util.rx.RxUtils
import com.live.voice_room.bussness.live.data.LiveApi
import com.live.voice_room.bussness.live.data.bean.LiveHandoverList
import com.live.voice_room.bussness.live.data.bean.LiveHandoverList.LiveInfo
import com.live.voice_room.bussness.live.view.activity.LiveNewActivity
import com.live.voice_room.bussness.live.view.dialog.LiveListIsEmptyDialog
import http.HttpCallback
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import activity.ActivityStack

/**
 * 直播间切换管理工具
 */
@Keep
class LiveSwitchManager private constructor() {

    /**
     * Cover image of the current room; it becomes the middle entry when switchHandoverList
     * rebuilds.
     */
    private var imgPath = ""
    private var currRoomId = 0L
    private var getListDisposable: Disposable? = null
    /**
     * The same list object is passed to the listener, so later clears and rebuilds change what the
     * listener holds.
     */
    val handoverList = mutableListOf<LiveInfo>()
    var roomType = 1 //1视频直播间
    var isScrolling = false
    interface OnLiveSwitchListener {
        fun onSwitchCancelled()
        fun onHandoverListUpdated(liveInfos: MutableList<LiveInfo>, roomId: Long, index: Int)
        fun onSwitchStateChanged(isScrolling: Boolean?, roomId: Long)
    }

    var onLiveSwitchListener: OnLiveSwitchListener? = null
    val isVideoLive: Boolean get() = roomType == 1

    /**
     * The room and image are stored before the early return, so switchHandoverList can still
     * rebuild around this room for anchors, invalid ids or password rooms. retry(2) resubscribes
     * up to two more times on error.
     */
    fun getHandoverListApi(roomId: Long, imgPath: String) {
        getListDisposable?.dispose()
        currRoomId = roomId
        this.imgPath = imgPath
        if (LiveRoomManager.getInstance().isAnchor() || roomId <= 0L || !LiveRoomManager.getInstance().password.isNullOrEmpty()) return
        LiveApi.getInstance().getLiveHandoverList(roomId).retry(2).`as`(RxUtils.autoDisposeConverter()).subscribe(object : HttpCallback<LiveHandoverList>(){
            override fun onFailure(e: HttpErrorException?) {
            }
            override fun onSuccess(result: LiveHandoverList?) {
                if (result != null) {
                    asyncHandoverList(result, roomId, imgPath)
                }
            }

            // Keeping the disposable lets the next call or destroySwitchApi cancel a request still
            // in flight.
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                getListDisposable = d
            }
        })
    }

    fun destroySwitchApi() {
        getListDisposable?.dispose()
    }

    private var checkDisposable: Disposable? = null
    /**
     * Uses its own disposable, so it doesn't cancel the list fetch. Only when both sides are null
     * or empty does it post PageEvent(false) and show the dialog, and only if LiveNewActivity is
     * on the stack.
     */
    fun checkHandoverList(roomId: Long) {
        if (roomId <= 0) return
        checkDisposable?.dispose()
        LiveApi.getInstance().getLiveHandoverList(roomId).`as`(RxUtils.autoDisposeConverter()).subscribe(object : HttpCallback<LiveHandoverList>() {
            override fun onFailure(e: HttpErrorException?) = Unit
            override fun onSuccess(result: LiveHandoverList?) {
                if (result?.before.isNullOrEmpty() && result?.after.isNullOrEmpty()) {
                    EventBus.getDefault().post(LiveNewActivity.PageEvent(false))
                    ActivityStack.getInstance().findActivity(LiveNewActivity::class.java)?.let { activity -> LiveListIsEmptyDialog.show(activity) }
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                checkDisposable = d
            }
        })
    }

    /**
     * The listener gets the emptied list with index -2. checkDisposable is left as it is.
     */
    fun destroy() {
        roomType = 1
        currRoomId = 0L
        this.imgPath = ""
        handoverList.clear()
        onLiveSwitchListener?.onHandoverListUpdated(handoverList, currRoomId, -2)
        getListDisposable?.dispose()
        isScrolling = false
    }

    @Synchronized
    private fun asyncHandoverList(result: LiveHandoverList, roomId: Long, imgPath: String) {
        handoverList.clear()
        if (result.before != null) {
            handoverList.addAll(0, result.before!!.reversed())
        }
        val liveInfo = LiveInfo()
        liveInfo.roomId = roomId
        liveInfo.img = imgPath
        currRoomId = roomId
        this.imgPath = imgPath
        handoverList.add(liveInfo)
        if (result.after != null) {
            handoverList.addAll(result.after!!)
        }
        onLiveSwitchListener?.onHandoverListUpdated(handoverList, roomId, handoverList.indexOf(liveInfo))
    }

    /**
     * Rooms are compared one way only: a response made up entirely of listed rooms changes
     * nothing, even if some listed rooms are missing from it. Empty neighbours cancel switching
     * only outside a live room.
     */
    @Synchronized
    fun switchHandoverList(result: LiveHandoverList?) {
            if (result == null) return
            var isNotHotList = false
            if (result.after.isNullOrEmpty() && result.before.isNullOrEmpty() && !LiveRoomManager.getInstance().isLiveRoom()) {
                isNotHotList = true
            }
            if (isNotHotList) { //直播间列表为空
                onLiveSwitchListener?.onSwitchCancelled()
                destroy()
                return
            }
            val list = mutableListOf<LiveInfo>()
            list.addAll(result.after ?: emptyList())
            list.addAll(result.before ?: emptyList())
        // "after" rooms are checked before "before" rooms, and the first unseen room triggers one
        // full rebuild around currRoomId.
        for (data in list) {
            var isSame = false
            for (bean in handoverList) {
                if (data.roomId == bean.roomId) {
                    isSame = true //已经存在，做下一个存在判断
                    break
                }
            }
            if (!isSame) {
                //列表有变化,直接全部加载
                asyncHandoverList(result, currRoomId, imgPath)
                break
            }
        }
    }

    private object LiveSwitchManagerHolder {
        private val instance: LiveSwitchManager =
            LiveSwitchManager()

        val getInstance: LiveSwitchManager
            get() = instance
    }

    companion object {
        val instance: LiveSwitchManager
            get() = LiveSwitchManagerHolder.getInstance
    }
}
