/*
 * Tracks a viewer's time in a live room and runs four timers whose progress is kept on this shared
 * instance and in UserSession. startValidWatch resets the second counter when the room changes,
 * starts the guest watch limit, and for logged-in audience members adds one to sumTime each
 * second, reporting the total in milliseconds every 300 seconds. getFreeGiftInfo loads gift
 * settings, then startGetFreeGiftCountDown counts the remaining seconds while saving progress, and
 * addFreeGift claims the gift and re-arms the countdown while more gifts are allowed. Guests who
 * reach visitorTime get a second timer that makes them leave the room if they still haven't logged
 * in. release stops all four timers, while onStopWatchTime stops only the watch counter and the
 * guest limit timer.
 */
package com.live.voice_room.bussness.live.manager

import androidx.annotation.Keep
import com.alibaba.fastjson.JSON
import com.privador.library.util.http.HttpErrorException
import com.privador.library.util.rx.RxUtils
import com.live.voice_room.bussness.live.data.LiveApi
import com.live.voice_room.bussness.live.LiveStartHelperNew
import com.live.voice_room.bussness.live.data.bean.EventBusVo
import com.live.voice_room.bussness.live.data.bean.FreeGiftInfoVo
import http.HttpCallback
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import app.common.Logger
import org.greenrobot.eventbus.EventBus
import user.UserSession
import java.util.concurrent.TimeUnit

/**
 * 直播间统计管理工具
 */
@Keep
class LiveStatisticsManager private constructor() {

    /**
     * Seconds of valid watching in the current room. A pause keeps the value; only a room change
     * or onStopWatchTime sets it back to zero.
     */
    var sumTime: Long = 0L
    /**
     * The room that sumTime belongs to. It is 0 after a stop, so the next startValidWatch always
     * starts counting from zero.
     */
    private var lastRoomId: Long = 0L
    private var freeGiftDisposable: Disposable? = null

    private var switchTimeDisposable: Disposable? = null
    var mFreeGiftInfoVo: FreeGiftInfoVo? = null

    private var lookTimeDisposable: Disposable? = null
    private var delayTimeDisposable: Disposable? = null
    /**
     * Counted in ticks of the one-second interval, so a report is sent each time sumTime reaches a
     * multiple of 300.
     */
    private val asyncPollingTime = 300 //异步轮询接口的时间（秒）
    /**
     * Used twice: as the guest watch limit in seconds and as the extra time allowed before a guest
     * is removed.
     */
    val visitorTime = 60L // 游客模式 时间最大值

    /**
     * Stops only the counter. sumTime and lastRoomId are kept, so going back to the same room
     * resumes the total; the guest and delay timers keep running.
     */
    fun onPauseWatchTime() {
        switchTimeDisposable?.dispose()
    }

    /**
     * Clearing lastRoomId as well as sumTime means even a restart in the same room begins at zero.
     */
    fun onStopWatchTime() {
        lastRoomId = 0L
        sumTime = 0L
        switchTimeDisposable?.dispose()
        stopLookTime()
    }

    /**
     * Dropping mFreeGiftInfoVo makes later countdown starts return early until getFreeGiftInfo
     * loads it again.
     */
    fun release() {
        onStopWatchTime()
        disposeFreeGiftTime()
        freeGiftDisposable = null
        mFreeGiftInfoVo = null
        stopDelayTime()
    }

    /**
     * Anchors and guests get no gift info. On failure nothing is stored, so no countdown starts.
     */
    fun getFreeGiftInfo() {
        //主播 和 游客 不处理 免费礼物
        if (LiveRoomManager.getInstance().isAnchor() || !UserSession.isLogin()) {
            return
        }
        LiveApi.getInstance().getFreeGiftInfo().subscribe(object : HttpCallback<FreeGiftInfoVo>() {
            override fun onSuccess(vo: FreeGiftInfoVo?) {
                mFreeGiftInfoVo = vo
                // isPushLive defaults to false, so any saved seconds from an earlier session are
                // resumed.
                startGetFreeGiftCountDown()
            }

            override fun onFailure(e: HttpErrorException?) {
            }
        })
    }

    //启动
    fun startValidWatch(roomId: Long) {
        // Disposing first keeps two intervals from both adding to sumTime.
        switchTimeDisposable?.dispose()
        if (roomId != this.lastRoomId) {
            sumTime = 0L
            this.lastRoomId = roomId
        }
        //开始计算初看时间
        startLookTime()
        // Anchors and guests get no counter, so sumTime stays at whatever value it had.
        if (LiveRoomManager.getInstance().isLiveRoom() && !LiveRoomManager.getInstance()
                .isAnchor() && UserSession.isLogin()
        ) {
            switchTimeDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .compose(RxUtils.transformer())
                .subscribe {
                    sumTime++
                    //每5分钟异步从服务器获取时间
                    if (sumTime % asyncPollingTime == 0L) {
                        //定期(5分钟)验证时间
                        asyncSwitchTime()
                    }
                }
        }
    }

    //定期(5分钟)验证时间
    fun asyncSwitchTime() {
        // The audience condition is checked again at every report; once it no longer holds, the
        // ticker is stopped instead. A null request from validDuration means no report is sent.
        if (LiveRoomManager.getInstance().isLiveRoom() && !LiveRoomManager.getInstance()
                .isAnchor() && UserSession.isLogin()
        ) {
            LiveApi.getInstance()
                .validDuration(LiveRoomManager.getInstance().roomId, sumTime * 1000)
                ?.subscribe(ValidDurationObserver())
        } else {
            switchTimeDisposable?.dispose()
        }
    }

    private fun disposeFreeGiftTime() {
        if (freeGiftDisposable != null && !freeGiftDisposable!!.isDisposed) {
            freeGiftDisposable?.dispose()
        }
    }

    //开始计时倒计时（免费礼物）
    fun startGetFreeGiftCountDown(isPushLive: Boolean = false) {
        if (LiveRoomManager.getInstance().isAnchor()) {
            return
        }
        if (!UserSession.isLogin()) { //游客模式不允许领取到免费礼物
            return
        }
        if (isPushLive && freeGiftDisposable != null && !freeGiftDisposable!!.isDisposed) {
            return
        }
        if (isPushLive) {
            UserSession.setFreeGiftLocalTime(0)
        }
        disposeFreeGiftTime()
        if (!isCanGetFreeGift()) {
            return
        }
        // Example: a duration of 180000 ms gives totalTime 180. With 60 seconds saved, timerTime
        // is 120, so the ticks save 61 to 180 and the completion claims the gift.
        val totalTime = (mFreeGiftInfoVo?.duration ?: 0L) / 1000 //倒计时总时间（秒）
        val nowLocalTime =
            UserSession.getFreeGiftLocalTime() //重新启动app，获取本地保存的时间（秒）
        val timerTime = totalTime - nowLocalTime //定时开始
        mFreeGiftInfoVo?.oldLocalTime = nowLocalTime

        // The saved seconds equal the full duration only when a countdown reached its end and no
        // claim result has reset the time, so the claim is made right away.
        if (nowLocalTime > 0 && nowLocalTime == totalTime) {
            addFreeGift()
        }
        // Also returns when the saved time is past the total, or when the duration is missing and
        // so counts as 0.
        if (timerTime <= 0) {
            return
        }
        freeGiftDisposable = Flowable.interval(1, TimeUnit.SECONDS)
            .take(timerTime)
            .compose(RxUtils.transformer())
            .doOnComplete {
                addFreeGift() //到达时间就领取
            }
            .subscribe {
                // The interval emits from 0, so adding 1 records one elapsed second on the first
                // tick.
                val resultTime = nowLocalTime + it + 1 //本地保存已计时的时间
                UserSession.setFreeGiftLocalTime(resultTime)
                mFreeGiftInfoVo?.oldLocalTime = resultTime
                // The same changing object is posted every second, and listeners read oldLocalTime
                // from it.
                EventBus.getDefault().post(mFreeGiftInfoVo) //回调更新view
            }
    }

    //是否可以获取 免费礼物
    private fun isCanGetFreeGift(): Boolean {
        // Both flags must equal 1; missing gift info means no gift can be claimed.
        if (mFreeGiftInfoVo != null && mFreeGiftInfoVo!!.status == 1 && mFreeGiftInfoVo!!.canGet == 1) {
            return true
        }
        return false
    }

    //新增免费礼物领取次数
    private fun addFreeGift() {
        // localNum counts earlier claims that failed and are waiting for a retry, and the request
        // sends that count plus this claim.
        val localNum = UserSession.getFreeGiftNum()
        LiveApi.getInstance().addFreeGiftNum(localNum + 1)
            .subscribe(object : HttpCallback<Any>() {
                // Both local counters are reset on success. Example: with maxNum 3, a returned
                // userFreeGiftNum of 2 restarts a full countdown, while 3 or 0 sets canGet to 0.
                // Parse errors are swallowed by runCatching and no event is posted.
                override fun onSuccess(result: Any?) {
                    UserSession.setFreeGiftLocalTime(0) //本地时间重置
                    UserSession.setFreeGiftNum(0)//重置本地 计时次数
                    if (result == null || mFreeGiftInfoVo == null) {
                        return
                    }
                    runCatching {
                        val obj = JSON.parseObject(result.toString())
                        val userFreeGiftNum = obj.getInteger("userFreeGiftNum")
                        mFreeGiftInfoVo?.userFreeGiftNum = userFreeGiftNum
                        if (userFreeGiftNum > 0 && userFreeGiftNum < mFreeGiftInfoVo!!.maxNum) {
                            startGetFreeGiftCountDown()//继续预定下一次免费礼物领取
                        } else {
                            mFreeGiftInfoVo?.canGet = 0 //不能在领取免费礼物
                        }
                        //回调给u界面动态显示免费礼物
                        EventBus.getDefault().post(mFreeGiftInfoVo)
                    }
                }

                // The saved time is reset, so a retry waits the full duration again. Example:
                // maxNum 5, userFreeGiftNum 2, localNum 1 gives 2+2=4, so 2 is stored and the
                // countdown restarts; with localNum 2 the sum is 5 and the count resets to 0.
                override fun onFailure(e: HttpErrorException?) {
                    UserSession.setFreeGiftLocalTime(0) //本地时间重置
                    if (mFreeGiftInfoVo != null) {
                        if (localNum + 1 + mFreeGiftInfoVo!!.userFreeGiftNum < mFreeGiftInfoVo!!.maxNum) {
                            UserSession.setFreeGiftNum(localNum + 1)
                            //失败再延迟一次
                            startGetFreeGiftCountDown()
                        } else {
                            UserSession.setFreeGiftNum(0)
                        }
                    }
                }
            })
    }

    /**
     * Guest-only timer. The seconds are saved in UserSession, so the limit carries over across
     * rooms and restarts.
     */
    private fun startLookTime() {
        //观众层
        if (!LiveRoomManager.getInstance().isLiveRoom() || LiveRoomManager.getInstance()
                .isAnchor()
        ) {
            return
        }
        if (UserSession.isLogin()) {
            return
        }
        val lookTime = UserSession.getLookTime()
        // A guest already at the limit has the count reset and gets no delay timer on this start.
        if (lookTime >= visitorTime) {
            UserSession.resetLookTime()
            return
        }
        stopLookTime()
        // Example: 45 saved seconds give 15 ticks that save 46 to 60, then the completion runs.
        lookTimeDisposable = Flowable.interval(1, TimeUnit.SECONDS)
            .take(visitorTime - lookTime)
            .compose(RxUtils.transformer())
            .doOnComplete {
                UserSession.resetLookTime()
                //开始游客延迟登录时间
                startDelayTime()
            }
            .subscribe {
                UserSession.setLookTime(it + lookTime + 1) //本地保存已观看的时间
                Logger.log("-----游客模式观看计时：${lookTime + it + 1}")
            }
    }

    fun stopLookTime() {
        if (lookTimeDisposable != null && !lookTimeDisposable!!.isDisposed) {
            lookTimeDisposable?.dispose()
        }
        // Nulling the field keeps the null checks from seeing a timer that has already ended.
        lookTimeDisposable = null
    }

    //游客模式的延迟登录
    private fun startDelayTime() {
        // A guest who logged in between the watch limit and this call is not put on the delay
        // timer.
        if (UserSession.isLogin()) {
            return
        }
        stopDelayTime()
        // Gives the visitor another visitorTime (60) seconds. If still not logged in, event type
        // LIVE_DELAY_TIME is posted (an open room screen closes), the visitor leaves the room and the home
        // is asked for the login dialog without a way back.
        delayTimeDisposable = Flowable.timer(visitorTime, TimeUnit.SECONDS)
            .compose(RxUtils.transformer())
            .subscribe {
                // Checked again when the timer fires, because the guest may log in during the
                // wait.
                if (!UserSession.isLogin()) {
                    Logger.log("-----游客模式规定时间内没有登录成功，退出房间")
                    val vo = EventBusVo()
                    vo.type = EventBusVo.LIVE_DELAY_TIME
                    EventBus.getDefault().post(vo)
                    LiveStartHelperNew.leaveRoom()
                    EventBus.getDefault().post(EventBusVo().apply { type = EventBusVo.SHOW_UN_BACK_LOGIN_DIALOG })
                }
            }
    }

    fun stopDelayTime() {
        if (delayTimeDisposable != null && !delayTimeDisposable!!.isDisposed) {
            delayTimeDisposable?.dispose()
        }
        delayTimeDisposable = null
    }

    companion object {
        fun getInstance(): LiveStatisticsManager {
            return LiveStatisticsHolder.getInstance()
        }
    }

    /**
     * Holds the single instance that getInstance returns, so all callers share the timers and
     * counters.
     */
    private object LiveStatisticsHolder {
        private var instance: LiveStatisticsManager = LiveStatisticsManager()
        fun getInstance(): LiveStatisticsManager {
            return instance
        }
    }
}
