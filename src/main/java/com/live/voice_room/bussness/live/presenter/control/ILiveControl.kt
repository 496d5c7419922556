/*
 * Pairs the screen contract ILiveView, which has one show method per room state plus getContext,
 * with the abstract presenter that drives it. The presenter is both an HMvpPresenter over
 * ILiveView and a lifecycle observer. initWithIntent is where a subclass reads the start config.
 */
package com.live.voice_room.bussness.live.presenter.control

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import com.live.voice_room.bussness.live.data.bean.LiveRoomInfo
import com.privador.library.ui.base.mvp.HMvpPresenter

/** The live room screen and its presenter. */
interface ILiveControl {
    interface ILiveView {
        fun showBlackLive(roomInfo: LiveRoomInfo?)
        fun showEmptyRoom()
        fun showVideoRoom(roomInfo: LiveRoomInfo)
        fun showVoiceRoom(roomInfo: LiveRoomInfo)
        fun getContext(): Context?
    }

    /** Observes the screen's lifecycle; reads the start config from the screen's intent. */
    abstract class ILivePresenter : HMvpPresenter<ILiveView>(), DefaultLifecycleObserver {
        abstract fun initWithIntent(intent: Intent?, savedInstanceState: Bundle?)

        /**
         * Exposes the attached view under its own name. It may be null when no view is attached.
         */
        fun liveView(): ILiveView? = view
    }
}
