/*
 * Enforces youth-mode limits for the logged-in user: a daily use-time cap and a nightly curfew
 * window, both read from UserSession. Per-user play time and tip-shown flags for the current day
 * are kept as one JSON string in UserSession and wiped when the stored date is not today.
 * updatePlayTime and checkNightLimit open JuvenileModeActivity and set in-memory limit flags, and
 * startTimer posts a JuvenileModeEvent 60 s later. exitLimitActivity, resetLimit and unlock clear
 * that state; the flags live only in this singleton, so they start false in each new process.
 */
package com.live.voice_room.bussness.juvenile

import com.privador.library.util.rx.RxUtils
import com.live.voice_room.bussness.juvenile.activity.JuvenileModeActivity
import com.live.voice_room.bussness.juvenile.activity.JuvenileModePassActivity
import com.live.voice_room.bussness.juvenile.activity.VerifyCodeActivity
import com.live.voice_room.bussness.juvenile.data.bean.JuvenileModeEvent
import com.live.voice_room.bussness.juvenile.data.bean.JuvenileModeManageBean
import com.live.voice_room.bussness.juvenile.dialog.JuvenileModeTipsDialog
import app.common.Logger
import app.common.TimeUtils
import org.greenrobot.eventbus.EventBus
import json.JsonUtils
import activity.ActivityStack
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import user.UserSession
import java.util.Calendar
import java.util.concurrent.TimeUnit

class JuvenileModeManage private constructor() {
    companion object {

        /**
         * Kotlin's default lazy is synchronized, so every caller gets the same instance.
         */
        val mInstance: JuvenileModeManage by lazy { JuvenileModeManage() }

        fun getInstance(): JuvenileModeManage {
            return mInstance
        }
    }

    /**
     * 开启限制后的定时时长，单位秒
     */
    private val timerSeconds: Long = 60



    /**
     * 累计使用时长，达到限制时开启限制
     */
    fun updatePlayTime(addMinute: Boolean = true) {
        if (!UserSession.isLogin()) return
        // Nothing is counted or checked when neither a use-time limit nor the night curfew is set.
        if (UserSession.getUseTimeLimit() == 0L && !UserSession.isNightForbidden()) return
        // An empty stored string yields a fresh bean dated now that holds only the current user;
        // otherwise the stored day is parsed back.
        val jsonStr = UserSession.getJuvenileModeJson()
        var manageBean: JuvenileModeManageBean? = null
        if (jsonStr.isNullOrEmpty()) {
            manageBean = JuvenileModeManageBean(System.currentTimeMillis(), mutableListOf(JuvenileModeManageBean.JuvenileUserInfo(UserSession.getUserId())))
        } else {
            manageBean = JsonUtils.fromJson(jsonStr,JuvenileModeManageBean::class.java)
        }

        // While limited, nothing is counted. A night limit ends once checkNightLimit finds the
        // hour outside the window; a day limit ends only when the day changes, which also wipes
        // the stored counts. Both paths then close the limit screen.
        if(isLimited){//限制模式中
            ensureLimitShown()
            if (isNightLimited){ //如果是夜间限制模式，查看限制时间是否取消
                // With isLimited already true, checkNightLimit only reports whether the hour is
                // still inside the window and starts nothing.
                if(checkNightLimit()){
                    return
                }
            }else if(TimeUtils.isSameDay(manageBean.date, System.currentTimeMillis())){
                return
            }else{
                UserSession.setJuvenileModeJson("")
            }
            exitLimitActivity()
            return
        }else{
            // Not yet limited: an hour inside the curfew starts the night limit here and skips
            // counting.
            if(checkNightLimit()){ //判断是否是在限制时间里
                return
            }
        }
        // 1、判断是否跨天
        if (!TimeUtils.isSameDay(manageBean.date, System.currentTimeMillis())) {  //跨天中
            UserSession.setJuvenileModeJson("") //数据归零
            updatePlayTime() //重新调用
            return
        } else {
            // 2、如果是同一天
            // 2.1、是否已经存在
            var isExist = false
            for (item in manageBean.userInfo){
                if (item.userId == UserSession.getUserId()) {
                    if (addMinute) {
                        // Each counted call adds one minute (60,000 ms); with a limit of 1,800,000
                        // ms, an entry counted up from 0 reaches the cap on its 30th call.
                        item.playTime += 60 * 1000
                    }
                    Logger.info("当前累计使用时长(s)：${item.playTime / 1000}")
                    if (UserSession.getUseTimeLimit() > 0L) {
                        // playTime and the limit are both in milliseconds; the !! below throws if
                        // there is no current activity to open the limit screen over.
                        if (item.playTime >= UserSession.getUseTimeLimit() && !isLimited) {
                            Logger.info("已达使用时长，开始限制用")
                            JuvenileModeActivity.start(ActivityStack.getInstance().currentActivity!!, false)
                            isLimited = true
                            startTimer() //开启定时
                        }
                    }
                    isExist = true
                }
            }
            //2.2、如果用户不存在，添加
            if (!isExist) {
                // A user first seen today gets a new entry, without this call's minute added.
                manageBean.userInfo.add(JuvenileModeManageBean.JuvenileUserInfo(UserSession.getUserId()))
            }

            // The JSON is written back on every call, even when nothing changed.
            val json = JsonUtils.toJSONString(manageBean)
            UserSession.setJuvenileModeJson(json)
        }
    }

    /**
     * 当天首次使用时显示提示弹窗
     */
    fun showTipIfNeeded() {
        //1、判断是否在登录状态，非登录状态 不处理
        if (!UserSession.isLogin()) return
        //2、判断是否选择隔夜禁止使用
        if (UserSession.isNightForbidden()) return
        //3、判断是否设置首次使用限制时间
        if (UserSession.getUseTimeLimit() == 0L) return
        // Same load-or-create step as in updatePlayTime.
        val jsonStr = UserSession.getJuvenileModeJson()
        var manageBean: JuvenileModeManageBean? = null
        if (jsonStr.isNullOrEmpty()) {
            manageBean = JuvenileModeManageBean(System.currentTimeMillis(), mutableListOf(JuvenileModeManageBean.JuvenileUserInfo(UserSession.getUserId())))
        } else {
            manageBean = JsonUtils.fromJson(jsonStr,JuvenileModeManageBean::class.java)
        }

        // A stale day is cleared and the call repeats once on a fresh bean dated now.
        if (!TimeUtils.isSameDay(manageBean.date, System.currentTimeMillis())) {
            UserSession.setJuvenileModeJson("")
            showTipIfNeeded()
        } else {
            var isExist = false
            for (item in manageBean.userInfo){
                if (item.userId == UserSession.getUserId()) {
                    // isShow makes the dialog appear at most once per user per stored day.
                    if (!item.isShow) {
                        item.isShow = true
                        JuvenileModeTipsDialog.show(ActivityStack.getInstance().currentActivity!!)
                    }
                    isExist = true
                }
            }

            //2、如果用户不存在，添加
            if (!isExist) {
                // A user missing from today's list sees the dialog and is stored with isShow
                // already true.
                JuvenileModeTipsDialog.show(ActivityStack.getInstance().currentActivity!!)
                manageBean.userInfo.add(JuvenileModeManageBean.JuvenileUserInfo(UserSession.getUserId(), true))
            }
            val json = JsonUtils.toJSONString(manageBean)
            UserSession.setJuvenileModeJson(json)
        }
    }

    /**
     * In memory only: isLimited means a limit screen was started, and isNightLimited tells whether
     * the night check started it; resetLimit clears both.
     */
    private var isNightLimited = false
    private var isLimited = false

    /**
     * 判断是否需要限制
     */
    fun checkNightLimit(): Boolean{
        if (UserSession.isNightForbidden()){
            val nightHour = UserSession.getNightTimeRange()
            // The range is "start-end" in whole hours; an empty range, or one without a dash,
            // never limits.
            if(nightHour.isNotEmpty() && nightHour.contains("-")){
                val parts = nightHour.split("-")
                if(parts.size > 1){
                    val calendar = Calendar.getInstance()
                    val currentHour = calendar[Calendar.HOUR_OF_DAY]
                    // For "22-6" the window wraps past midnight: hour 23 or hour 3 is limited and
                    // hour 7 is not; for "0-6", hours 0 to 5. A non-numeric part throws
                    // NumberFormatException.
                    val start = parts[0].toInt()
                    val end = parts[1].toInt()
                    val inWindow = if (start > end) currentHour >= start || currentHour < end
                    else currentHour in start until end
                    if (inWindow){
                        // Only the first hit inside the window opens the screen and starts the
                        // timer; later calls just return true.
                        if(!isLimited){
                            Logger.info("夜间时间，开始限制  $currentHour    ${parts[0]}     ${parts[1]}")
                            JuvenileModeActivity.start(ActivityStack.getInstance().currentActivity!!, false)
                            isNightLimited = true
                            isLimited = true
                            startTimer() //开启定时
                        }
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * 退出限制页
     */
    fun exitLimitActivity(){
        // The limit screen is closed and the limit state reset only when that screen is on top;
        // otherwise isLimited stays true.
        val activity = ActivityStack.getInstance().currentActivity
        if(activity != null && activity is JuvenileModeActivity){
            activity.finish()
            resetLimit()
            Logger.info("退出限制界面")
        }

    }

    private var timerDisposable: Disposable? = null
    fun startTimer(){
        // Fires once after timerSeconds (60 s) and posts JuvenileModeEvent(true); a timer still
        // pending is replaced, so only one runs.
        timerDisposable?.dispose()
        timerDisposable = Observable.timer(timerSeconds, TimeUnit.SECONDS)
                .compose(RxUtils.transformer())
                .subscribe {
                    // 定时结束后通知限制状态
                    EventBus.getDefault().post(JuvenileModeEvent(true))
                }
    }

    /**
     * 重置限制模式
     */
    fun resetLimit(){
        // Disposing the timer also drops a timer event that has not fired yet.
        UserSession.setJuvenileLimited(false)
        isLimited = false
        isNightLimited = false
        timerDisposable?.dispose()
    }

    /**
     * 确保限制界面处于打开状态
     */
    fun ensureLimitShown(){
        Logger.info("已显示限制界面")
        val activity = ActivityStack.getInstance().currentActivity
        // The password and verify-code screens count as shown, so an unlock flow on top is not
        // covered by a new limit screen.
        if ((activity is JuvenileModeActivity || activity is JuvenileModePassActivity) || activity is VerifyCodeActivity) {
            return
        }
        Logger.info("限制界面未打开，进行打开")
        JuvenileModeActivity.start(ActivityStack.getInstance().currentActivity!!, false)
    }

    /**
     * Ends the limit after the youth-mode password or the phone code was given: the day's play
     * time starts again from 0, the limit screen closes and the minute timer runs on.
     */
    fun unlock() {
        // Play time is cleared first, so the next updatePlayTime counts from 0.
        resetPlayTime()
        ActivityStack.getInstance().finishActivity(JuvenileModeActivity::class.java)
        resetLimit()
        // resetLimit has just disposed any pending timer, so this starts a new 60 s one.
        startTimer()
    }

    /**
     * 重置累计使用时间为0
     */
    fun resetPlayTime(){
        val jsonStr = UserSession.getJuvenileModeJson()

        // With nothing stored, there is nothing to reset.
        if (jsonStr.isNullOrEmpty()) {
            return
        }
        val manageBean = JsonUtils.fromJson(jsonStr,JuvenileModeManageBean::class.java)
        // Only the current user's playTime is zeroed; the date and the isShow flags stay as they
        // are.
        for (item in manageBean.userInfo){
            if (item.userId == UserSession.getUserId()) {
                item.playTime = 0
            }
        }
        val json = JsonUtils.toJSONString(manageBean)
        UserSession.setJuvenileModeJson(json)
    }
}
