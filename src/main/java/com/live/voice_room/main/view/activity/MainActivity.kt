/*
 * Runs the home screen. switchTab records the chosen tab, marks its label and asks the banner and
 * header views to load that tab's data; onCreate, onNewIntent and the two tab labels call it.
 * Youth-mode timer events arrive over EventBus and are counted before the timer is started again.
 * onResume swaps the centre view according to the room state. A login prompt comes at start, or
 * later through a bus event.
 */
package com.live.voice_room.main.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.live.voice_room.bussness.juvenile.JuvenileModeManage
import com.live.voice_room.bussness.juvenile.data.bean.JuvenileModeEvent
import com.live.voice_room.bussness.live.data.bean.EventBusVo
import com.live.voice_room.bussness.live.manager.LiveRoomManager
import com.live.voice_room.bussness.login.dialog.ToLoginDialog
import com.live.voice_room.main.widget.LiveCenterView
import com.live.voice_room.main.widget.MainBannerView
import com.live.voice_room.main.widget.MainHeaderView
import com.tvoaudio.ndq.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import user.UserSession

/**
 * The home screen: the voice and video tabs, each with its banners and rank header, and the
 * back-to-room button while the user is in a room. It also drives youth mode: the day's tip, and
 * each minute of JuvenileModeManage's timer counted through updatePlayTime. With nobody logged in
 * it opens with ToLoginDialog, which a visitor's ended watch time shows again without a way back.
 */
class MainActivity : AppCompatActivity() {

    companion object {
        /**
         * NEW_TASK lets callers without an activity use this, and CLEAR_TOP removes activities
         * stacked above an existing home screen.
         */
        @JvmStatic
        fun start(context: Context, tab: Int) {
            context.startActivity(Intent(context, MainActivity::class.java)
                .putExtra("tab", tab).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP))
        }
    }

    /**
     * Readable from anywhere, but only switchTab changes it.
     */
    var currentTab = 0
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<TextView>(R.id.tabVoiceTv).setOnClickListener { switchTab(0) }
        findViewById<TextView>(R.id.tabVideoTv).setOnClickListener { switchTab(1) }
        // This must run after setContentView, because switchTab looks up its views; a missing
        // extra opens tab 0.
        switchTab(intent.getIntExtra("tab", 0))
        // Registered after the first tab load and unregistered in onDestroy, so the subscriber
        // methods fire only while this activity exists.
        EventBus.getDefault().register(this)
        JuvenileModeManage.getInstance().showTipIfNeeded()
        JuvenileModeManage.getInstance().startTimer()
        // Checked once per creation; later prompts come through onEventBusVo.
        if (!UserSession.isLogin()) ToLoginDialog.show(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without a "tab" extra the current tab is kept, but switchTab still reloads its banners
        // and rank.
        switchTab(intent.getIntExtra("tab", currentTab))
    }

    /** The back-to-room button shows while the user is in a room. */
    override fun onResume() {
        super.onResume()
        val centerView = findViewById<LiveCenterView>(R.id.liveCenterView)
        // Checked on every resume, so the centre view follows entering or leaving a room from
        // another screen.
        if (LiveRoomManager.getInstance().isLiveRoom()) centerView.showLiveStreamUI() else centerView.showLiveBtnUI()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /** Tab 0 = voice, 1 = video: the banners and rank of that tab. */
    fun switchTab(tab: Int) {
        currentTab = tab
        findViewById<TextView>(R.id.tabVoiceTv).isSelected = tab == 0
        findViewById<TextView>(R.id.tabVideoTv).isSelected = tab == 1
        findViewById<MainBannerView>(R.id.mainBannerView).getBannerData(tab)
        val header = findViewById<MainHeaderView>(R.id.mainHeaderView)
        header.getRankData(tab)
        // Only 1 gets the video header; any other value, such as 2, selects neither label and gets
        // the voice header.
        if (tab == 1) header.setVideoUI() else header.setVoiceUI()
    }

    /** One minute of use passed: youth mode counts it and checks its limits. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJuvenileModeEvent(event: JuvenileModeEvent) {
        JuvenileModeManage.getInstance().updatePlayTime()
        // The play time is counted first, then the timer is started again.
        JuvenileModeManage.getInstance().startTimer()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusVo(event: EventBusVo) {
        // Every other EventBusVo type is ignored here.
        if (event.type == EventBusVo.SHOW_UN_BACK_LOGIN_DIALOG) ToLoginDialog.show(this, isCanBack = false)
    }
}
