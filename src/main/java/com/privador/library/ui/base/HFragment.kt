/*
 * Splits fragment setup into steps. onCreateView inflates getLayoutId, and onViewCreated then
 * calls initView, initListener and initData in that order. Listeners can therefore rely on views,
 * and data loading can rely on both.
 */
package com.privador.library.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.privador.library.ui.base.mvp.HMvpPresenter

/**
 * Base fragment: inflates [getLayoutId], then calls [initView] with the created view, [initListener]
 * and [initData].
 */
abstract class HFragment<P : HMvpPresenter<*>> : Fragment() {

    abstract fun getLayoutId(): Int

    abstract fun initView(view: View)

    open fun initListener() {}

    open fun initData() {}

    /** Drops the views a subclass keeps; called by subclasses when their view goes away. */
    open fun clearViewCache() {}

    /**
     * Throws when the fragment is not attached.
     */
    fun getHostContext(): Context = requireContext()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutId = getLayoutId()
        // With layout 0 no view is returned, so Android skips onViewCreated and none of the init
        // methods run.
        return if (layoutId != 0) inflater.inflate(layoutId, container, false) else null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initListener()
        initData()
    }
}
