/*
 * Supplies shared dialog plumbing. onCreateView applies isCancelableDialog and inflates
 * getLayoutId. onStart calls setDialogLayout once the dialog's window exists. showDialog finds the
 * hosting activity before showing.
 */
package com.privador.library.ui.base

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * Base dialog: inflates [getLayoutId], is cancelable as [isCancelableDialog] says, and sizes its
 * window in [setDialogLayout] each time it starts.
 */
abstract class BaseDialogFragment : DialogFragment() {

    abstract fun getLayoutId(): Int

    /**
     * Runs on every onStart, after the dialog is shown, so changes to the window's size take
     * effect.
     */
    open fun setDialogLayout() {}

    open fun isCancelableDialog(): Boolean = true

    open fun clearViewCache() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        isCancelable = isCancelableDialog()
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onStart() {
        super.onStart()
        setDialogLayout()
    }

    /** Shows the dialog on the activity behind [context]; does nothing for other contexts. */
    fun showDialog(context: Context, tag: String) {
        var ctx: Context? = context
        // Unwraps wrapper contexts, for example a ContextThemeWrapper around an activity, until it
        // reaches a FragmentActivity or a context that is not a wrapper.
        while (ctx is ContextWrapper && ctx !is FragmentActivity) ctx = ctx.baseContext
        val activity = ctx as? FragmentActivity ?: return
        // FragmentManager throws when a dialog is shown after state is saved, so such calls are
        // dropped silently.
        if (activity.isFinishing || activity.supportFragmentManager.isStateSaved) return
        show(activity.supportFragmentManager, tag)
    }
}
