/*
 * RecyclerView refresh layout that loads server data one page at a time. initHttpInfo must first
 * set the URL, the item class and the parameter map. After that, each pull-down or load-more calls
 * getData, which writes paging keys into that map, requests a page and parses its JSON into items.
 * The items then replace or extend the adapter data and are passed to the listener. pageNo,
 * totalSize and the load-more switch are updated from each response.
 */
package com.privador.library.widget.refresh.page

import android.content.Context
import android.util.AttributeSet
import com.privador.library.util.http.HttpErrorException
import com.privador.library.widget.refresh.HRefreshLayout
import com.privador.library.widget.refresh.HRefreshRecyclerLayout
import json.JsonUtils
import network.HttpApi
import io.reactivex.disposables.Disposable
import app.common.ToastUtil
import http.HttpCallback

/**
 * @Description: server data refresh and update  handle callback
 */
class HPageRefreshRecyclerLayout<T>(context: Context, attrs: AttributeSet?) :
    HRefreshRecyclerLayout(context, attrs) {
    /**
     * Target type for JSON parsing. It is set only through initHttpInfo.
     */
    private var mClazz: Class<T>? = null

    private var listener: PageRefreshListener<T>? = null

    private var mUrl: String = ""
    /**
     * Holds the caller's map itself, so the paging keys written by getData also appear in the
     * caller's map.
     */
    private var paramsMap: HashMap<String, String>? = null

    /**
     * The next page to request on load-more; a refresh always requests page 1 regardless of this
     * value.
     */
    var pageNo: Int = 1
    var pageSize: Int = 20
    var totalSize: Int = 0
        private set

    /**
     * Holds only the latest request's subscription, so on detach only the last request is
     * disposed.
     */
    var disposable: Disposable? = null

    init {
        // A pull-down refresh reloads from page 1, and load-more appends the next page.
        setOnRefreshListener(object : HRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                getData()
            }

            override fun onLoadMore() {
                getData(false)
            }
        })
    }

    /**
     * Parses the page's result JSON array string into items of mClazz.
     */
    private fun <T> parseList(strJson: String): List<T> {
        return JsonUtils.parseArray(
            strJson,
            mClazz
        ) as MutableList<T>
    }


    /**
     * get the data list
     * @param clearAdapter boolean  true clear the data,  update all data list ,  otherwise append data to the end of list
     */
    fun getData(clearAdapter: Boolean = true) {
        // Precondition: initHttpInfo has been called with a non-empty URL; otherwise this throws
        // before any request is sent.
        if (mUrl.isEmpty() || paramsMap == null) {
            throw NullPointerException("please invoke initHttpInfo() ")
        }

        val params = paramsMap
        val page = if (clearAdapter) 1 else pageNo
        // Both key pairs, pageNo/pageSize and page/size, are sent with the same values, so either
        // naming style on the server gets the paging.
        params!!["pageNo"] = page.toString()
        params["pageSize"] = pageSize.toString()
        params["page"] = page.toString()
        params["size"] = pageSize.toString()
        HttpApi.getInstance()
            .requestPage(mUrl, params)
            .subscribe(object : HttpCallback<PageResult>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    disposable = d
                }

                override fun onFailure(e: HttpErrorException?) {
                    finishRefreshLayout()
                    // Code 2 is handled as an empty result: it clears the list and reports the
                    // empty state. Code 3 only turns off load-more. Any other failure shows its
                    // message as a toast.
                    when (e?.code) {
                        2 -> {
                            totalSize = 0
                            replaceData(null)
                            listener?.onPageData(null, true)
                            listener?.onEmptyState(true)
                        }
                        3 -> {
                            enableLoadMore(false)
                        }
                        else -> {
                            ToastUtil.showToast(e?.message)
                        }
                    }
                }

                override fun onSuccess(result: PageResult?) {
                    finishRefreshLayout()
                    totalSize = result?.totalCount ?: 0
                    // Example: a refresh requests page 1 and sets pageNo to 2; the next load-more
                    // requests page 2 and sets pageNo to 3.
                    pageNo = if (clearAdapter) 2 else pageNo + 1
                    val dataList = parseList<T>(result!!.result)
                    listener?.onPageData(dataList, clearAdapter)
                    // The empty state is reported only for a refresh; an empty load-more page
                    // never reports empty.
                    listener?.onEmptyState(dataList.isEmpty() && clearAdapter)

                    if (clearAdapter) {
                        replaceData(dataList)
                    } else {
                        addData(dataList)
                    }
                    // Example: with pageNo 3 and totalPage 3, load-more is switched off.
                    enableLoadMore(result.pageNo < result.totalPage)
                }

            })
    }


    /**
     * @param url  interface url
     * @param clazz  class  the follow to T
     * @param params request params
     */
    fun initHttpInfo(
        url: String,
        clazz: Class<T>,
        params: HashMap<String, String> = HashMap()
    ) {
        mUrl = url
        mClazz = clazz
        paramsMap = params
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposable?.dispose()
    }

    fun setOnPageListener(listener: PageRefreshListener<T>) {
        this.listener = listener
    }

    interface PageRefreshListener<T> {
        fun onPageData(data: List<T>?, refresh: Boolean)
        fun onEmptyState(empty: Boolean)
    }
}
