/*
 * Uploads local files to whichever storage backend the upload token names. The token is cached in
 * this singleton and reused until it is within two minutes of expiry. The token is obtained first,
 * then given to the OSS or COS uploader before that uploader's upload call. A missing token or an
 * unknown server type reports onResult(0, "") instead.
 */
package com.seldalia.module_common_business.upload

import api.UploadApi
import com.privador.library.util.http.HttpErrorException
import com.privador.library.util.rx.RxUtils
import com.seldalia.module_common_business.upload.data.bean.TokenBean
import app.common.Logger
import upload.CosUploader
import http.HttpCallback
import callback.UploadCallback
import upload.oss.OssUploader

object FileUploadUtil {
    /**
     * This cache is shared by all callers and is written only by TokenCallback.onSuccess; a failed
     * fetch leaves it unchanged.
     */
    private var token: TokenBean? = null

    // 缓存的token距过期不足2分钟时重新获取
    private fun fetchToken(callback: (TokenBean?) -> Unit) {
        // timeOut is compared in milliseconds. For example, with timeOut = 1,000,000 the token is
        // refetched once the clock reaches 880,000.
        if (token == null || token!!.timeOut - 120 * 1000 <= System.currentTimeMillis()) {
            UploadApi.service().token().compose(RxUtils.transformer()).subscribe(TokenCallback(callback))
        } else {
            callback.invoke(token)
        }
    }

    fun updateFile(localPath: List<String>?, filesName: String, userId: Long, listener: UploadCallback?, type: Int = 0) {
        fetchToken {
            if (it == null) {
                listener?.onResult(0, "")
                Logger.log("fileUpload", "failure: token == null")
            } else {
                if (it.isOssServer()) {
                    // The token is set before uploading so that the uploader uses the current
                    // credentials.
                    OssUploader.instance.updateToken(it)
                    OssUploader.instance.uploadFiles(localPath, filesName, userId, listener, type)
                } else if (it.isCosServer()) {
                    CosUploader.instance.setToken(it)
                    CosUploader.instance.upload(localPath, filesName, userId, listener, type)
                } else {
                    listener?.onResult(0, "")
                    Logger.log("fileUpload", "failure: 不支持的上传类型type=" + it.serverType)
                }
            }
        }
    }

    class TokenCallback(private val callback: (TokenBean?) -> Unit) : HttpCallback<TokenBean>() {
        override fun onError(errorException: HttpErrorException?) {
            // A failed fetch yields null, which updateFile turns into onResult(0, "").
            callback.invoke(null)
        }

        override fun onSuccess(tokenDtoRes: TokenBean) {
            token = tokenDtoRes
            callback.invoke(token)
        }
    }
}
