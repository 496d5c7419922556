/*
 * Builds a RecyclerView with a linear layout manager as the refresh layout's content and forwards
 * list data to whatever BaseQuickAdapter is set on it.
 */
package com.privador.library.widget.refresh

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * A [HRefreshLayout] around a vertical list; [replaceData] and [addData] fill the list's adapter.
 */
open class HRefreshRecyclerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HRefreshLayout(context, attrs) {

    val recyclerView: RecyclerView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
    }

    init {
        // The recyclerView property above is already set here, since Kotlin runs initialisers in
        // declaration order.
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * When the adapter is missing or not a BaseQuickAdapter this is null and replaceData and
     * addData do nothing; element types are not checked here.
     */
    @Suppress("UNCHECKED_CAST")
    private val quickAdapter: BaseQuickAdapter<Any?, *>?
        get() = recyclerView.adapter as? BaseQuickAdapter<Any?, *>

    fun setAdapter(adapter: BaseQuickAdapter<*, *>) {
        recyclerView.adapter = adapter
    }

    /** Shows [data] in place of the list's items; null empties the list. */
    fun replaceData(data: List<*>?) {
        quickAdapter?.setList(data)
    }

    fun addData(data: List<*>) {
        quickAdapter?.addData(data)
    }
}
