/*
 * getUploadToken passes UploadApi's token request through unchanged; instance is the single shared
 * object, seen from Java as a static field.
 */
package repository

import api.UploadApi
import com.seldalia.module_common_business.upload.data.bean.TokenBean
import reactive.ApiObservable

/** Where the uploaders get a fresh upload token. */
class UploadRepository private constructor() {

    fun getUploadToken(): ApiObservable<TokenBean> = UploadApi.service().token()

    companion object {
        @JvmField
        val instance = UploadRepository()
    }
}
