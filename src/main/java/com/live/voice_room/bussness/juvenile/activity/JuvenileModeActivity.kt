/*
 * Shows the screen that blocks use once youth mode's daily time is spent or the night curfew
 * applies, with a tip built from the session's limit and curfew hours. The unlock button opens the
 * password screen on top, and the back key leaves only when the starting intent allowed it.
 */
package com.live.voice_room.bussness.juvenile.activity

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.privador.library.ui.base.HActivity
import com.privador.library.ui.base.mvp.HMvpPresenter
import com.tvoaudio.ndq.R
import ui.ViewClicks
import user.UserSession

/**
 * The youth-mode limit screen, shown when the day's use time is used up or during the night
 * curfew. Only the youth-mode password (or the bound phone's code) lifts it; without [canBack]
 * the back key does not leave it.
 */
class JuvenileModeActivity : HActivity<HMvpPresenter<*>>() {

    companion object {
        /**
         * Intent extra read back in onBackPressed; a missing extra reads as false, so the screen
         * cannot be left by back.
         */
        private const val KEY_CAN_BACK = "canBack"

        /**
         * Each call starts a fresh instance carrying the flag; nothing here checks whether the
         * screen is already showing.
         */
        fun start(activity: Activity, canBack: Boolean) {
            activity.startActivity(Intent(activity, JuvenileModeActivity::class.java).putExtra(KEY_CAN_BACK, canBack))
        }
    }

    override fun getLayoutId(): Int = R.layout.juvenile_activity_mode

    override fun initViews() {
        // The session limit is divided by 60000 for the tip, so a limit of 5400000 is shown as 90
        // minutes.
        val minutes = UserSession.getUseTimeLimit() / 60000
        findViewById<TextView>(R.id.limitTipTv).text = getString(
            R.string.str_juvenile_limit_tips, minutes, UserSession.getNightTimeRange()
        )
        ViewClicks.onClick(findViewById(R.id.unlockTv)) {
            // The limit screen stays underneath, so a back press on the password screen returns
            // here.
            startActivity(Intent(this, JuvenileModePassActivity::class.java))
        }
    }

    override fun onBackPressed() {
        // Without the flag the press is swallowed and super is never called, so the activity
        // stays.
        if (intent.getBooleanExtra(KEY_CAN_BACK, false)) super.onBackPressed()
    }
}
