/*
 * Sets up SmartRefreshLayout with the VShowHeader and funnels its refresh and load-more events
 * into the app's own two-method listener; finishRefreshLayout ends both states in one call.
 */
package com.privador.library.widget.refresh

import android.content.Context
import android.util.AttributeSet
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * The app's pull-to-refresh layout: the animated [VShowHeader] above the content, refresh on pull
 * and load-more at the end of the list reported to one [OnRefreshListener].
 */
open class HRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SmartRefreshLayout(context, attrs) {

    interface OnRefreshListener {
        fun onRefresh()
        fun onLoadMore()
    }

    init {
        setRefreshHeader(VShowHeader(context))
    }

    fun setOnRefreshListener(listener: OnRefreshListener?) {
        // The explicit library type picks SmartRefreshLayout's overload instead of calling this
        // method again; a null listener still installs both handlers, which then do nothing.
        setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener { listener?.onRefresh() })
        setOnLoadMoreListener { listener?.onLoadMore() }
    }

    /** Closes whichever of refresh and load-more is running. */
    fun finishRefreshLayout() {
        finishRefresh()
        finishLoadMore()
    }

    fun enableLoadMore(enabled: Boolean) {
        setEnableLoadMore(enabled)
    }
}
