/*
 * Gives activities a fixed start-up order. onCreate sets the layout through the overridable
 * setContentLayout, unless getLayoutId is 0, and then always calls initViews. Screens that build
 * their views in code can therefore return 0. setupStatusBar changes the status bar only when a
 * subclass calls it.
 */
package com.privador.library.ui.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.privador.library.ui.base.mvp.HMvpPresenter

/**
 * Base activity: sets the layout from [getLayoutId] (none for 0), then calls [initViews].
 */
abstract class HActivity<P : HMvpPresenter<*>> : AppCompatActivity() {

    abstract fun getLayoutId(): Int

    abstract fun initViews()

    /** Whether the screen may be closed with a swipe; screens with pagers answer false. */
    open fun canSwipeBack(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutId = getLayoutId()
        if (layoutId != 0) {
            setContentLayout(layoutId)
        }
        // This runs even when no layout was set.
        initViews()
    }

    /**
     * Subclasses override this to wrap the layout, as HTabActivity does.
     */
    protected open fun setContentLayout(layoutId: Int) {
        setContentView(layoutId)
    }

    /**
     * Makes the status bar transparent over the content; [darkText] picks dark status bar icons.
     */
    fun setupStatusBar(darkText: Boolean) {
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        val decor = window.decorView
        // Existing flags are kept and LAYOUT_STABLE is added; the light-status-bar bit is then set
        // for dark icons or cleared for light ones.
        var flags = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        flags = if (darkText) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        decor.systemUiVisibility = flags
    }
}
