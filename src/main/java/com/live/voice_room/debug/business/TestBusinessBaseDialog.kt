/*
 * Builds a debug dialog's body from its subclass: initTestItems turns each entry of getTestItems
 * into a button, and a tap passes that entry's id to sendTestNotice. roomId and mRadioGroupType
 * are read again on every access.
 */
package com.live.voice_room.debug.business

import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioGroup
import com.privador.library.ui.base.BaseDialogFragment
import com.tvoaudio.ndq.R

/**
 * Base of the debug dialogs: shows one button per test item and sends that item's test notice,
 * for the room whose id was given as the "roomId" argument.
 */
abstract class TestBusinessBaseDialog : BaseDialogFragment() {

    protected val roomId: String
        get() = arguments?.getString(ARG_ROOM_ID) ?: ""

    /**
     * The view is looked up through requireView each time, so this throws before the view exists
     * or after it is destroyed.
     */
    protected val mRadioGroupType: RadioGroup
        get() = requireView().findViewById(R.id.ta)

    override fun getLayoutId(): Int = R.layout.dialog_test_business_base

    abstract fun getTestItems(): List<DebugBusinessMainActivity.TestItem>

    /** type is the id of the tapped TestItem. */
    abstract fun sendTestNotice(type: Int)

    protected fun initTestItems() {
        val container = requireView().findViewById<LinearLayout>(R.id.test_items)
        // Clearing first lets the list be rebuilt without doubling the buttons.
        container.removeAllViews()
        for (item in getTestItems()) {
            container.addView(Button(requireContext()).apply {
                text = item.name
                isAllCaps = false
                setOnClickListener { sendTestNotice(item.id) }
            })
        }
    }

    companion object {
        const val ARG_ROOM_ID = "roomId"
    }
}
