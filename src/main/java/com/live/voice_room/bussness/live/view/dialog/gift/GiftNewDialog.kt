/*
 * Builds the gift panel as a FrameLayout, which the companion's show wraps in a bottom Dialog and
 * stores in dialog so dismiss can close it. The backpack page reports back through the
 * PacketFuncListener callbacks: they fill packageInfoList and move selPacketPos. The receiver row
 * is rebuilt from LiveVoiceLinkerManager's mic list each time that list changes. The quantity
 * picker sets sendNum, and the send button turns the selected package, the checked receivers and
 * sendNum into single-unit requests. While attached, the view listens on EventBus for balance
 * updates; on detach it drops that registration and its linker listener if the manager still holds
 * it.
 */
package com.live.voice_room.bussness.live.view.dialog.gift

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.live.voice_room.bussness.live.data.LiveApi
import com.live.voice_room.bussness.live.data.bean.GiftNumberVo
import com.live.voice_room.bussness.live.data.bean.PackageInfo
import com.live.voice_room.bussness.live.data.bean.VoiceLianmaiBean
import com.live.voice_room.bussness.live.manager.LiveVoiceLinkerManager
import com.live.voice_room.bussness.user.userInfo.data.UserApi
import com.live.voice_room.event.DiamondBus
import com.privador.library.util.rx.RxUtils
import com.tvoaudio.ndq.R
import app.common.ToastUtil
import navigation.IndicatorBinder
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.ViewClicks
import user.UserSession

/**
 * The room's gift panel, shown as a bottom sheet: tabs over a pager whose page is the backpack
 * ([PacketItemView]), the people on mic a gift can go to (sorted by seat), the quantity picker and
 * the send button. Each unit of a package is one request, answered by [GiftSendObserver].
 */
class GiftNewDialog(
    context: Context,
    val roomId: Long,
    val giftId: Long,
    val receiveUserId: Long,
    val receiveUserHead: String?,
    val receiveUserName: String?,
) : FrameLayout(context), PacketItemView.PacketFuncListener {

    /**
     * Index into packageInfoList of the chosen package; it starts at 0, so the first package
     * counts as chosen until onPackageSelected moves it.
     */
    var selPacketPos = 0
    /**
     * Holds the image view of the package row last reported through onPackageItemSelected.
     */
    var currCheckPackageGiftImageView: ImageView? = null
    var mPacketItemView: PacketItemView? = null
    /**
     * Copy of the backpack list from the last onPackagesLoaded; sendPackage indexes it with
     * selPacketPos and lowers the giftQuantity of its entries in place.
     */
    val packageInfoList: MutableList<PackageInfo> = ArrayList()
    /**
     * Set by the companion's show; while it is null, dismiss does nothing.
     */
    var dialog: Dialog? = null
    /**
     * Units of the package each checked receiver gets per send; it is one of numberList's nums and
     * stays 1 until the picker changes it.
     */
    private var sendNum = 1
    private val micUserAdapter = GiftMicUserAdapter()
    /**
     * The picker's choices: the first value is what sendPackage uses, the second is the label
     * shown, and 66 and 99 take their labels from resources.
     */
    private val numberList = listOf(
        GiftNumberVo(1, "1"), GiftNumberVo(10, "10"),
        GiftNumberVo(66, context.getString(R.string.gift_num_66)), GiftNumberVo(99, context.getString(R.string.gift_num_99)),
    )
    private val numberAdapter = GiftNumberAdapter(numberList)
    /**
     * Kept in a field so onDetachedFromWindow can compare by identity and clear the manager's slot
     * only when no newer panel has replaced it.
     */
    private val linkerListener = object : LiveVoiceLinkerManager.LinkerChangeListener {
        override fun onLinkerChanged() = refreshMicUsers()
    }

    init {
        // Inflates the layout into this view itself, so the findViewById calls below search this
        // view's own children.
        View.inflate(context, R.layout.dialog_gift_new, this)
        val packetItemView = PacketItemView(context)
        packetItemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        packetItemView.mPacketFuncListener = this
        mPacketItemView = packetItemView

        val pager = findViewById<ViewPager2>(R.id.vp_gift)
        val pageAdapter = FrameLayoutAdapter()
        // The pager has a single page, the backpack, which matches the single tab title given to
        // the navigator.
        pageAdapter.setList(listOf<View>(packetItemView))
        pager.adapter = pageAdapter
        val navigator = CommonNavigator(context)
        navigator.adapter = GiftIndicatorAdapter(listOf(context.getString(R.string.gift_tab_package)), this)
        val indicator = findViewById<MagicIndicator>(R.id.indicator_gift)
        indicator.navigator = navigator
        IndicatorBinder.bind(indicator, pager)

        findViewById<RecyclerView>(R.id.rv_mic_user).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = micUserAdapter
        }
        // Tapping a receiver flips its check; several receivers can be checked at once, and
        // sendPackage sends to all of them.
        micUserAdapter.setOnItemClickListener { _, _, position ->
            val bean = micUserAdapter.data[position]
            bean.isGiftCheck = !bean.isGiftCheck
            micUserAdapter.notifyItemChanged(position)
        }
        // Filled before the listener is set, so the row shows receivers even if the mic list never
        // changes while the panel is open.
        refreshMicUsers()
        // The manager holds one gift listener in this property, so assigning it replaces any
        // listener an earlier panel left there.
        LiveVoiceLinkerManager.instance.onGiftLinkerChangerListener = linkerListener

        val numberRv = findViewById<RecyclerView>(R.id.rv_gift_number)
        numberRv.layoutManager = LinearLayoutManager(context)
        numberRv.adapter = numberAdapter
        numberAdapter.setList(numberList)
        // Picking a quantity updates the label and hides the list again.
        numberAdapter.setOnItemClickListener { _, _, position ->
            sendNum = numberList[position].num
            findViewById<TextView>(R.id.tv_gift_num).text = sendNum.toString()
            numberRv.visibility = View.GONE
        }
        findViewById<TextView>(R.id.tv_gift_num).text = sendNum.toString()
        // The quantity label toggles the picker list open or closed.
        ViewClicks.onClick(findViewById(R.id.tv_gift_num)) {
            numberRv.visibility = if (numberRv.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        findViewById<TextView>(R.id.tv_send).setOnClickListener { sendPackage() }

        // Shows the balance cached in the session straight away; later DiamondBus events replace
        // it.
        showDiamond(UserSession.getUserInfo().diamondBalance.toString())
        packetItemView.refreshPackage()
    }

    /** The mic list sorted by seat, plus the given receiver when not on mic; the receiver (else the first) is checked. */
    private fun refreshMicUsers() {
        // Remembers by user id who was checked before the rebuild, so a change on the mic keeps
        // the user's choices.
        val checked = micUserAdapter.data.filter { it.isGiftCheck }.map { it.userId }.toSet()
        // Copies the list but not its beans, so sorting and inserting here leave the manager's
        // list alone, while setting isGiftCheck below marks the shared beans.
        val list = ArrayList<VoiceLianmaiBean>(LiveVoiceLinkerManager.instance.linerList)
        list.sortWith(GiftMicSeatComparator<VoiceLianmaiBean>())
        // A receiver who is not on mic goes in at the front with seat -1, so the panel can still
        // send to, for example, the anchor the room screen passes in.
        if (receiveUserId > 0 && list.none { it.userId == receiveUserId }) {
            list.add(0, VoiceLianmaiBean().apply {
                userId = receiveUserId
                headimgUrl = receiveUserHead ?: ""
                nickname = receiveUserName ?: ""
                seatNum = -1
            })
        }
        // Example: on the first build nothing is checked and the receiver is 7, so only user 7
        // gets checked; on a later rebuild where 7 and 9 were checked but 9 left the mic, only 7
        // stays checked.
        list.forEach { it.isGiftCheck = if (checked.isEmpty()) it.userId == receiveUserId else it.userId in checked }
        // If none of the remembered users is still listed, the first entry is checked, so a
        // non-empty list always has one receiver checked.
        if (list.none { it.isGiftCheck }) list.firstOrNull()?.isGiftCheck = true
        micUserAdapter.setList(list)
    }

    private fun showDiamond(balance: String) {
        findViewById<TextView>(R.id.tv_diamond).text = balance
    }

    /**
     * Runs on the main thread for each DiamondBus posted while the view is registered, that is,
     * between attach and detach.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDiamondBus(bus: DiamondBus) = showDiamond(bus.balance)

    /** Sends the selected package to every checked receiver, one request per unit and receiver. */
    fun sendPackage() {
        // getOrNull covers an empty list or a stale selPacketPos, and a package with nothing left
        // counts as no selection.
        val info = packageInfoList.getOrNull(selPacketPos)
        if (info == null || info.giftQuantity <= 0) {
            ToastUtil.showToast(context.getString(R.string.gift_select_package))
            return
        }
        // Receivers come in row order, which is the order refreshMicUsers built.
        val receivers = micUserAdapter.data.filter { it.isGiftCheck }.map { it.userId }
        if (receivers.isEmpty()) {
            ToastUtil.showToast(context.getString(R.string.gift_select_receiver))
            return
        }
        val adapter = mPacketItemView?.getPacketAdapter()
        // every receiver gets sendNum units while the package lasts
        val units = List(sendNum) { receivers }.flatten().take(info.giftQuantity)
        // Example: with sendNum 10, receivers A and B and giftQuantity 15, the list repeats [A, B]
        // ten times and keeps the first 15, so A gets 8 requests and B gets 7.
        units.forEach { receiverId ->
            info.giftQuantity -= 1
            // Each unit is its own request, so N units to one receiver means N calls.
            LiveApi.getInstance().packageSend(roomId, info.id, receiverId)
                .`as`(RxUtils.autoDisposeConverter())
                .subscribe(GiftSendObserver(info, adapter, this))
        }
        // Redraws the backpack rows so the lowered counts show at once.
        adapter?.notifyDataSetChanged()
    }

    /**
     * Stores the index and hands it to the backpack page, then redraws every row so both the old
     * and the new selection update.
     */
    override fun onPackageSelected(selectPos: Int, info: PackageInfo?) {
        selPacketPos = selectPos
        mPacketItemView?.setSelectPos(selectPos)
        mPacketItemView?.getPacketAdapter()?.notifyDataSetChanged()
    }

    override fun onPackageItemSelected(holder: BaseViewHolder, info: PackageInfo) {
        currCheckPackageGiftImageView = holder.getView(R.id.iv_img)
    }

    /** Keeps the loaded list; on the first load the package of the given gift is selected. */
    override fun onPackagesLoaded(packageInfoList: MutableList<PackageInfo>) {
        // Replaces the list rather than appending to it, so a reload does not duplicate packages.
        this.packageInfoList.clear()
        this.packageInfoList.addAll(packageInfoList)
        val index = packageInfoList.indexOfFirst { it.giftId == giftId }
        // A giftId of 0, as the room screen passes, selects nothing here, and a gift that is not
        // in the backpack also leaves the selection alone.
        if (giftId > 0 && index >= 0) mPacketItemView?.setSelectPos(index)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The isRegistered check avoids EventBus's error on registering the same subscriber twice
        // when the view is attached again.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // Asks the server for the user's info on every attach; DiamondBalanceObserver handles the
        // reply.
        UserApi.getInstance().getUserInfo(UserSession.getUserId(), false, 0)
            .`as`(RxUtils.autoDisposeConverter())
            .subscribe(DiamondBalanceObserver())
    }

    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        // Identity check, so a listener installed by a newer panel is left in place.
        if (LiveVoiceLinkerManager.instance.onGiftLinkerChangerListener === linkerListener) {
            LiveVoiceLinkerManager.instance.onGiftLinkerChangerListener = null
        }
        super.onDetachedFromWindow()
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    companion object {
        /** Opens the panel at the bottom of the screen; nothing happens without a context. */
        @JvmStatic
        fun show(
            context: Context?, roomId: Long, giftId: Long, receiveUserId: Long,
            receiveUserHead: String?, receiveUserName: String?,
        ): GiftNewDialog? {
            if (context == null) return null
            val view = GiftNewDialog(context, roomId, giftId, receiveUserId, receiveUserHead, receiveUserName)
            val dialog = Dialog(context)
            // Set before showing, so dismiss works as soon as the panel is on screen.
            view.dialog = dialog
            // Must come before setContentView, because Dialog requires window features to be
            // requested before content is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(view)
            dialog.window?.apply {
                setGravity(Gravity.BOTTOM)
                // Full width with content height, placed against the bottom edge by the gravity
                // above.
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            }
            dialog.show()
            // Returns the view, not the Dialog; callers close the panel through dismiss.
            return view
        }
    }
}
