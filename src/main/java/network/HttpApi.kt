/*
 * Sends a GET for the given path and params through one ApiRequester and reads the envelope's obj
 * as a PageResult; getInstance always returns the same instance.
 */
package network

import com.privador.library.widget.refresh.page.PageResult
import reactive.ApiObservable

/** Paged list requests for HPageRefreshRecyclerLayout: GET url with the caller's params. */
class HttpApi private constructor() {
    private val requester = ApiRequester()

    fun requestPage(url: String, params: Map<String, String>): ApiObservable<PageResult> =
        requester.reqGet(url, params, PageResult::class.java)

    companion object {
        private val instance = HttpApi()

        @JvmStatic
        fun getInstance(): HttpApi = instance
    }
}
