/*
 * Keeps a voice room's media player, presenter and a buffer of public-screen items in one
 * process-wide instance. Incoming notices reach the buffer through the add methods, and most of
 * them delegate to addItemData, which creates the list on first use. isBackgroundStart reports
 * whether anything has been buffered. onDestroy tears down in a fixed order: it unregisters the
 * presenter from EventBus, posts a screen event and drops the buffer, leaves the channel through
 * LiveEngine, and releases the player.
 */
package com.live.voice_room.bussness.live.manager

import androidx.annotation.Keep
import com.live.voice_room.bussness.chat.data.bean.ChatMessage
import com.live.voice_room.bussness.chat.data.bean.EmojiBean
import com.live.voice_room.bussness.live.LiveEngine
import com.live.voice_room.bussness.live.data.imresult.AttentionAnchorNotice
import com.live.voice_room.bussness.live.data.imresult.AudienceEnterNotice
import com.live.voice_room.bussness.live.data.imresult.GiftNotice
import com.live.voice_room.bussness.live.data.imresult.GuardNotice
import com.live.voice_room.bussness.live.data.imresult.LevelUpNotice
import com.live.voice_room.bussness.live.data.imresult.LoveWinNotice
import com.live.voice_room.bussness.live.data.imresult.LuckyGoddessComeVo
import com.live.voice_room.bussness.live.data.imresult.PacketNotice
import com.live.voice_room.bussness.live.features.box.data.im.KoiMultipleNotice
import com.live.voice_room.bussness.live.features.box.data.im.KoiWinNotice
import com.live.voice_room.bussness.live.presenter.LiveVoicePresenter
import com.live.voice_room.bussness.live.view.widget.publicscreen.LivePublicScreenView
import app.common.Logger
import org.greenrobot.eventbus.EventBus
import player.MediaPlayerKit

@Keep
class LiveVoiceBackGroundManager private constructor() {
    /**
     * Released and set to null in onDestroy.
     */
    private var agoraMediaPlayerKit: MediaPlayerKit? = null

    fun getAgoraMediaPlayerKit(): MediaPlayerKit? {
        return agoraMediaPlayerKit
    }

    fun setAgoraMediaPlayerKit(agoraMediaPlayerKit: MediaPlayerKit?) {
        this.agoraMediaPlayerKit = agoraMediaPlayerKit
    }

    /**
     * Unregistered from EventBus before being dropped in onDestroy.
     */
    private var liveVoicePresenter: LiveVoicePresenter? = null

    fun getLiveVoicePresenter(): LiveVoicePresenter? {
        return liveVoicePresenter
    }

    fun setLiveVoicePresenter(liveVoicePresenter: LiveVoicePresenter?) {
        this.liveVoicePresenter = liveVoicePresenter
    }

    /**
     * Holds items of mixed notice types in arrival order; it is null until the first add and is
     * set back to null by onDestroy.
     */
    var liveCommentList: MutableList<Any>? = null

    private object SingletonHolder {
        val holder = LiveVoiceBackGroundManager()
    }

    companion object {
        val instance: LiveVoiceBackGroundManager
            get() = SingletonHolder.holder
    }

    fun addAttentionMsg(attentionAnchorNotice: AttentionAnchorNotice) {
        addItemData(attentionAnchorNotice)
    }

    fun addAudienceEnterMessage(audienceEnter: AudienceEnterNotice) {
        addItemData(audienceEnter)
    }

    fun addCommonVoiceEmoji(emojiBean: EmojiBean) {
        addItemData(emojiBean)
    }

    fun addGiftNoticeMessage(giftNotice: GiftNotice) {
        addItemData(giftNotice)
    }

    fun addGoddessComeMsg(luckyGoddessComeVo: LuckyGoddessComeVo) {
        addItemData(luckyGoddessComeVo)
    }

    fun addGroupMessage(chatMessage: ChatMessage) {
        addItemData(chatMessage)
    }

    fun addGuardianNotice(guardNotice: GuardNotice) {
    }

    /**
     * Creates the list lazily, so the first add also sets up the buffer; duplicates are not
     * filtered.
     */
    fun addItemData(item: Any) {
        if (liveCommentList == null) liveCommentList = ArrayList<Any>()
        liveCommentList?.add(item)
    }

    fun addKoiMultipleMessage(koiMultipleNotice: KoiMultipleNotice) {
    }

    fun addKoiWinMessage(koiWinNotice: KoiWinNotice) {

    }

    fun addLevelUpMessage(levelUpNotice: LevelUpNotice) {
        addItemData(levelUpNotice)
    }

    fun addLoveWinMessage(loveWinNotice: LoveWinNotice) {
    }

    fun addPacketMessage(packetNotice: PacketNotice) {
        addItemData(packetNotice)
    }

    /**
     * False both when the list was never created and when it exists but is empty.
     */
    val isBackgroundStart: Boolean
        get() = liveCommentList != null && !liveCommentList!!.isEmpty()

    fun onDestroy() {
        Logger.log("LiveVoiceBackGroundManager agoraMediaPlayerKit onDestroy: " + agoraMediaPlayerKit)
        if (liveVoicePresenter != null) {
            // Only a presenter that is currently registered is unregistered.
            if (EventBus.getDefault().isRegistered(liveVoicePresenter)) {
                EventBus.getDefault().unregister(liveVoicePresenter)
            }
            liveVoicePresenter = null
        }

        if (liveCommentList != null) {
            // The screen event is posted only when a buffer existed, and before that buffer is
            // cleared.
            EventBus.getDefault().post(LivePublicScreenView.ScreenEvent(0))
            if (liveCommentList != null) liveCommentList!!.clear()
            liveCommentList = null
        }
        // Runs on every destroy, whether or not a buffer or presenter was present.
        LiveEngine.getInstance().leaveChannel()
        if (agoraMediaPlayerKit != null) {
            agoraMediaPlayerKit?.release()
        }
        agoraMediaPlayerKit = null
    }
}
