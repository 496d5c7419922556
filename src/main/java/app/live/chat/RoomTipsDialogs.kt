/*
 * Builds and shows the confirmation and notice dialogs used inside a live room. Every method
 * follows one chain: create a TipsDialog.Builder, fill in content and buttons from string
 * resources, show it on the given FragmentManager, then attach the caller's click listener to the
 * object that show returns. Buttons are added in a fixed order, so click handling must follow that
 * order. Most two-button dialogs put cancel first, but showLeaveChargeRoom puts leave first.
 */
package app.live.chat

import android.graphics.Color
import android.view.Gravity
import androidx.fragment.app.FragmentManager
import app.common.StringResources
import com.privador.library.ui.dialog.tips.TipsDialog
import com.live.voice_room.bussness.live.manager.LiveRoomManager
import com.tvoaudio.ndq.R

/**
 * 房间内各类提示弹窗创建器。
 */
object RoomTipsDialogs {

    fun showNoAuthentication(fm: FragmentManager, onBtnClickListener: TipsDialog.OnBtnClickListener) {
        // The listener is set on the result of show rather than on the builder, so it is attached
        // only after the dialog has been shown.
        TipsDialog.Builder()
            .setContent(StringResources.getString(R.string.other_no_authentication))
            .addButton(StringResources.getString(R.string.cancel))
            .addButton(StringResources.getString(R.string.voice_link))
            .show(fm)
            .setOnBtnClickListener(onBtnClickListener)
    }

    fun showCountZero(fm: FragmentManager, onBtnClickListener: TipsDialog.OnBtnClickListener) {
        TipsDialog.Builder()
            .setTitle("")
            .setContent(StringResources.getString(R.string.count_zero_info))
            .addButton(StringResources.getString(R.string.cancel))
            .addButton(StringResources.getString(R.string.ok))
            .show(fm)
            .setOnBtnClickListener(onBtnClickListener)
    }

    fun showLeaveChargeRoom(fm: FragmentManager, onBtnClickListener: TipsDialog.OnBtnClickListener) {
        // Leave is added before cancel, the reverse of the other two-button dialogs. Both buttons
        // get explicit colors parsed from hex strings. Callers must map clicks with this order in
        // mind.
        TipsDialog.Builder()
            .setTitle("")
            .setContent(StringResources.getString(R.string.leave_charge_room_tip))
            .addColoredButton(StringResources.getString(R.string.leave), Color.parseColor("#FF2450"))
            .addColoredButton(StringResources.getString(R.string.cancel), Color.parseColor("#212122"))
            .show(fm)
            .setOnBtnClickListener(onBtnClickListener)
    }

    fun showCloseOrLeaveRoom(fm: FragmentManager, onBtnClickListener: TipsDialog.OnBtnClickListener) {
        // The anchor check runs once, while the dialog is built, and picks the content: the
        // close-room message for an anchor, the leave-room message for anyone else. The text does
        // not follow a role change made while the dialog is open.
        val isHost = LiveRoomManager.getInstance().isAnchor()
        // This is the only dialog here that sets its gravity explicitly, to center.
        TipsDialog.Builder()
            .setGravity(Gravity.CENTER)
            .setContent(if (isHost) {
                StringResources.getString(R.string.str_close_live_room)
            } else {
                StringResources.getString(R.string.are_you_leave_room)
            })
            .addButton(StringResources.getString(R.string.cancel))
            .addButton(StringResources.getString(R.string.ok))
            .show(fm)
            .setOnBtnClickListener(onBtnClickListener)
    }

    fun showClearList(fm: FragmentManager, onBtnClickListener: TipsDialog.OnBtnClickListener) {
        TipsDialog.Builder()
            .setContent(StringResources.getString(R.string.are_you_clear_list))
            .addButton(StringResources.getString(R.string.cancel))
            .addButton(StringResources.getString(R.string.timepicker_finish))
            .show(fm)
            .setOnBtnClickListener(onBtnClickListener)
    }

    fun showNeedAuthentication(fm: FragmentManager, onBtnClickListener: TipsDialog.OnBtnClickListener) {
        TipsDialog.Builder()
            .setContent(StringResources.getString(R.string.live_need_authentication))
            .addButton(StringResources.getString(R.string.cancel))
            .addButton(StringResources.getString(R.string.go_authentication))
            .show(fm)
            .setOnBtnClickListener(onBtnClickListener)
    }

    fun showGoAuthentication(fm: FragmentManager, onBtnClickListener: TipsDialog.OnBtnClickListener) {
        // It uses the same two buttons as showNeedAuthentication; only the content string differs.
        TipsDialog.Builder()
            .setContent(StringResources.getString(R.string.no_authentication_please_go))
            .addButton(StringResources.getString(R.string.cancel))
            .addButton(StringResources.getString(R.string.go_authentication))
            .show(fm)
            .setOnBtnClickListener(onBtnClickListener)
    }

    fun showDownLinker(fm: FragmentManager, onBtnClickListener: TipsDialog.OnBtnClickListener) {
        // This is the only dialog here whose title comes from a string resource.
        TipsDialog.Builder()
            .setTitle(StringResources.getString(R.string.prompt))
            .setContent(StringResources.getString(R.string.are_you_sure_down_linker))
            .addButton(StringResources.getString(R.string.cancel))
            .addButton(StringResources.getString(R.string.ok))
            .show(fm)
            .setOnBtnClickListener(onBtnClickListener)
    }

    /**
     * Accepts a nullable listener and builds a single-button dialog marked not cancelable through
     * setCancelable(false).
     */
    fun showKickedOffline(fm: FragmentManager, onBtnClickListener: TipsDialog.OnBtnClickListener?) {
        TipsDialog.Builder()
            .setContent(StringResources.getString(R.string.kicked_offline))
            .addButton(StringResources.getString(R.string.timepicker_finish))
            .setCancelable(false)
            .show(fm)
            .setOnBtnClickListener(onBtnClickListener)
    }

    /**
     * It also accepts a null listener and shows one button, but unlike showKickedOffline it never
     * calls setCancelable.
     */
    fun showTickRoomInfo(fm: FragmentManager, onBtnClickListener: TipsDialog.OnBtnClickListener?) {
        TipsDialog.Builder()
            .setContent(StringResources.getString(R.string.tick_room_info))
            .addButton(StringResources.getString(R.string.timepicker_finish))
            .show(fm)
            .setOnBtnClickListener(onBtnClickListener)
    }
}
