/*
 * One eagerly created instance issues a GET with no parameters to the TOKEN path and returns the
 * decoded TokenBean as an observable.
 */
package api

import com.seldalia.module_common_business.upload.data.bean.TokenBean
import network.ApiRequester
import reactive.ApiObservable

/** The upload credentials (STS token) for the object store the server names. */
class UploadApi private constructor() {
    private val requester = ApiRequester()

    fun token(): ApiObservable<TokenBean> = requester.reqGet(TOKEN, mutableMapOf(), TokenBean::class.java)

    companion object {
        // Public, so other code can refer to the same path.
        const val TOKEN = "upload/token"
        private val service = UploadApi()

        @JvmStatic
        fun service(): UploadApi = service
    }
}
