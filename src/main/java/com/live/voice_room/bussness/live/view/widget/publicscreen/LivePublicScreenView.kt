/*
 * Keeps a map from class to row adapter in fixed order, and each class's index in types is its
 * view type in the adapter. RowProvider hands the drawing of each row to that class's row adapter.
 * Every way in goes through addItem, which drops classes with no row before they reach the
 * adapter. This covers EventBus beans, parsed IM notices and the buffered list. The view is
 * registered on EventBus only while attached, and it replays the background manager's buffer on
 * each attach.
 */
package com.live.voice_room.bussness.live.view.widget.publicscreen

import adapter.BaseScreenAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alibaba.fastjson.JSON
import com.live.voice_room.bussness.chat.data.bean.BaseChat
import com.live.voice_room.bussness.chat.data.bean.WelcomeMsgVo
import com.live.voice_room.bussness.live.data.imresult.LoveWinNotice
import com.live.voice_room.bussness.live.features.box.data.im.KoiMultipleNotice
import com.live.voice_room.bussness.live.features.box.data.im.KoiWinNotice
import com.live.voice_room.bussness.live.manager.LiveVoiceBackGroundManager
import live.screen.KoiMultipleAdapter
import live.screen.KoiWinAdapter
import live.screen.LoveWinAdapter
import live.screen.WelcomeMsgAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The room's public screen: a list of notices, each drawn by the row adapter registered for its
 * class. Notices arrive on EventBus, as beans or as IM notices (BaseChat of type 555 love win,
 * 556 koi win, 557 koi multiplier), and from the background manager's buffer when the view is
 * attached; a [ScreenEvent] of type 0 clears the screen. Items of a class with no row are not shown.
 */
class LivePublicScreenView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** What happened to the screen's data: 0 = the buffered items were dropped, clear the rows. */
    data class ScreenEvent(val type: Int)

    /**
     * Insertion order fixes the view types: KoiMultipleNotice is 0, KoiWinNotice 1, LoveWinNotice
     * 2 and WelcomeMsgVo 3.
     */
    private val rows = linkedMapOf<Class<*>, BaseScreenAdapter<*>>(
        KoiMultipleNotice::class.java to KoiMultipleAdapter(),
        KoiWinNotice::class.java to KoiWinAdapter(),
        LoveWinNotice::class.java to LoveWinAdapter(),
        WelcomeMsgVo::class.java to WelcomeMsgAdapter(),
    )
    /**
     * A fixed list of the keys; ScreenAdapter's providers and getItemType both index it, so their
     * view types agree.
     */
    private val types = rows.keys.toList()
    val adapter = ScreenAdapter()
    val recyclerView = LivePublicScreenRvView(context)

    init {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        addView(recyclerView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /** Adds a notice at the bottom and scrolls to it; false when no row shows its class. */
    fun addItem(item: Any): Boolean {
        // Matching is on the exact class, so a subclass of a listed class is refused.
        if (item.javaClass !in rows) return false
        adapter.addData(item)
        // Scrolls to the new last row, for example index 4 after the fifth item.
        recyclerView.scrollToPosition(adapter.data.size - 1)
        return true
    }

    fun clear() {
        // Setting a null list empties the adapter.
        adapter.setList(null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScreenEvent(event: ScreenEvent) {
        if (event.type == 0) clear()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChat(chat: BaseChat) {
        val type = when (chat.type) {
            555 -> LoveWinNotice::class.java
            556 -> KoiWinNotice::class.java
            557 -> KoiMultipleNotice::class.java
            else -> return
        }
        // A body that fails to parse, or parses to null, is dropped.
        runCatching { JSON.parseObject(chat.data, type) }.getOrNull()?.let { addItem(it) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKoiMultiple(notice: KoiMultipleNotice) {
        addItem(notice)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKoiWin(notice: KoiWinNotice) {
        addItem(notice)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoveWin(notice: LoveWinNotice) {
        addItem(notice)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWelcome(msg: WelcomeMsgVo) {
        addItem(msg)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Replays the buffer before registering, so buffered items come before live ones.
        LiveVoiceBackGroundManager.instance.liveCommentList?.forEach { addItem(it) }
        // Guarded so that attaching again does not register twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    inner class ScreenAdapter : BaseProviderMultiAdapter<Any>() {
        init {
            // One provider per row class, each with a view type equal to its class's index in
            // types.
            types.forEachIndexed { index, type -> addItemProvider(RowProvider(index, rows.getValue(type))) }
        }

        /**
         * For items added through addItem the class is in types, so the index is a registered view
         * type.
         */
        override fun getItemType(data: List<Any>, position: Int): Int = types.indexOf(data[position].javaClass)
    }

    /** Hands a row adapter to BRVAH as the provider of one view type. */
    private class RowProvider(override val itemViewType: Int, val row: BaseScreenAdapter<*>) : BaseItemProvider<Any>() {
        override val layoutId: Int get() = row.getLayoutId()

        @Suppress("UNCHECKED_CAST")
        override fun convert(helper: BaseViewHolder, item: Any) {
            // Passes the provider's context to the row adapter before every bind.
            row.setContext(context)
            (row as BaseScreenAdapter<Any>).convert(helper, item)
        }
    }
}
