/*
 * Uploads local files or content URIs to a COS bucket and reports their public URLs through an
 * UploadCallback. The shared instance keeps the last upload token. upload fetches a new token from
 * UploadRepository when none is held or its timeOut millis have passed. uploadFiles then builds
 * the TransferManager on first use, and uploadToBucket starts one task per path. A credential
 * provider reads the stored token whenever the SDK asks for credentials. Results reach the
 * callback as onResult code 0 for an empty list, 1 for a failed token request and 2 for a failed
 * transfer, or as onSuccess once every file has uploaded.
 */
package upload

import android.net.Uri
import com.privador.library.util.http.HttpErrorException
import com.privador.library.util.rx.RxUtils
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials
import com.tencent.qcloud.core.auth.SessionQCloudCredentials
import com.seldalia.module_common_business.upload.data.bean.TokenBean
import errors.ErrorCodes
import core.AppContext
import callback.UploadCallback
import repository.UploadRepository
import app.common.Logger
import app.common.PreferenceStore
import app.common.StringResources
import app.common.TimeUtils
import http.HttpCallback
import java.text.MessageFormat
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

class CosUploader {
    /**
     * Last token received; the credential provider and the bucket and prefix lookups all read it,
     * and each refetch replaces it.
     */
    private var token: TokenBean? = null
    private var userId: Long = 0
    /**
     * Null until the first uploadFiles call, then reused for every later upload.
     */
    private var transferManager: TransferManager? = null

    companion object {
        /**
         * Every caller shares this one uploader, so its token and transfer manager persist across
         * uploads.
         */
        val instance : CosUploader
            get() =SingletonHolder.uploader
    }

    /**
     * The holder object is initialized on its first access, which creates the single uploader
     * lazily.
     */
    private object SingletonHolder {
        val uploader: CosUploader = CosUploader()
    }

    private inner class CredentialProvider : BasicLifecycleCredentialProvider() {
        /**
         * Builds session credentials from the current token's key id, secret and session token,
         * with start time 0 and the timeOut converted from millis to seconds, e.g. 1700000000000
         * becomes 1700000000. With no token every field is null and the expiry is 0.
         */
        protected override fun fetchNewCredentials(): QCloudLifecycleCredentials? {
            return SessionQCloudCredentials(
                token?.keyId,
                token?.keySecret,
                token?.sToken,
                0,
                (token?.timeOut ?: 0) / 1000
            )
        }
    }

    /**
     * Wires the credential provider into a CosXmlService for the token's endpoint region over
     * HTTPS, then wraps it in a TransferManager with default transfer settings; a token must
     * already be set for the region to be known.
     */
    private fun initTransferManager() {
        val credentialProvider: BasicLifecycleCredentialProvider = CredentialProvider()
        val builder: CosXmlServiceConfig.Builder = CosXmlServiceConfig.Builder()
        val serviceConfig: CosXmlServiceConfig =
            builder.setRegion(token?.endpoint).isHttps(true).builder()
        val cosXmlService = CosXmlService(AppContext.context, serviceConfig, credentialProvider)
        val transferConfig: TransferConfig = TransferConfig.Builder().build()
        transferManager = TransferManager(cosXmlService, transferConfig)
    }

    fun setToken(token: TokenBean?) {
        this.token = token
    }

    fun upload(
        localPath: List<String>?,
        filesName: String,
        userId: Long,
        callback: UploadCallback?,
        type: Int
    ) {
        // A null or empty list first reports code 0 with an empty message and then throws, so the
        // caller gets both the callback and the exception.
        if (localPath == null || localPath.isEmpty()) {
            callback?.onResult(0, "")
            throw IllegalArgumentException("localPath is null or empty!!")
        }
        this.userId = userId
        // timeOut is compared as epoch millis: no token, or a token whose timeOut is at or before
        // now, triggers a fetch before any upload.
        if (token == null
            || (token?.timeOut ?: 0) <= System.currentTimeMillis()
        ) {
            UploadRepository.instance.getUploadToken().compose(RxUtils.transformer())
                .subscribe(object :
                    HttpCallback<TokenBean>() {

                    // The fresh token must be stored before uploadFiles, since the transfer setup,
                    // bucket lookup and credential provider all read the field.
                    public override fun onSuccess(token: TokenBean?) {
                        setToken(token)
                        uploadFiles(localPath, filesName, userId, callback, type)
                    }

                    public override fun onError(e: HttpErrorException?) {
                        Logger.log("cosUploadFile","----oss error :" + e?.code + "    msg:" + e?.message)
                        // Reports code 1 with the server message, or else the REQUEST_FAILED text
                        // followed by the error code in parentheses, e.g. "...(500)"; no upload
                        // starts.
                        callback?.onResult(
                            1,
                            (if (e?.message != null) e.message!! else StringResources.getString(
                                ErrorCodes.REQUEST_FAILED
                            ) + "(" + e?.code + ")")
                        )
                    }
                })
        } else {
            // 拿本地token
            uploadFiles(localPath, filesName, userId, callback, type)
        }
    }

    private fun uploadFiles(
        localPath: List<String>,
        filesName: String,
        userId: Long,
        callback: UploadCallback?,
        type: Int
    ) {
        // Built once, with the endpoint of the token held at that moment; later tokens only change
        // what the credential provider and the bucket lookup read.
        if (transferManager == null) {
            initTransferManager()
        }
        // With no token the bucket name falls back to an empty string.
        val bucket: String = token?.bucket ?: ""
        uploadToBucket(localPath, filesName, bucket, type, callback)
    }

    // The upload listeners report to this call's own callback.
    private fun uploadToBucket(localPath: List<String>, filesName: String, bucket: String, type: Int, callback: UploadCallback?) {
        // The SDK calls back on its transfer threads, so the successes are counted atomically.
        val successCount = AtomicInteger()
        // Filled in input order before any transfer finishes, so onSuccess receives the URLs in
        // the same order as localPath.
        val resultList: MutableList<String> = ArrayList()
        var cosXmlUploadTask: COSXMLUploadTask?
        var resultListener: CosXmlResultListener
        // A failure cancels this call's tasks; the SDK's threads read the list while tasks join it.
        val uploadTasks: MutableList<COSXMLUploadTask> = CopyOnWriteArrayList()
        for (path in localPath) {
            val separator =
                if (path.contains(".")) "." else "/"// 视频文件后缀可能有.mp4  也可能.mov  也可能没有后缀
            // The suffix starts at the last '.', or at the last '/' when there is no dot, and
            // keeps at most its last five characters. For example, "/a/b.mp4" gives ".mp4" and
            // "x.adtsaac" gives "tsaac".
            var suffix = path.substring(path.lastIndexOf(separator))
            if (suffix.length > 5) {
                suffix = suffix.substring(suffix.length - 5)
            }// 某些文件后缀为.adtsaac jpg 等的过长文件也影响命名

            // 视频uri为媒体文件 没有后缀 需要单独处理
            if (type == 3 && !suffix.contains(".")) {
                suffix = "$suffix.mp4"
            }
            // The name joins the prefix, the user id, the current millis, the list index and the
            // suffix. Duplicate paths get the same index because indexOf returns the first match.
            var remotePath = filesName + userId + System.currentTimeMillis() + localPath.indexOf(path) + suffix
            // Log uploads replace the generated name with a path inside a time-formatted folder
            // under logs/app/.
            if (filesName == "logs/app/") {
                if (path.contains("agorasdk")) {
                    // The file's base name (between the last '/' and the last '.') goes into the
                    // log file name.
                    val appNameUrl = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."))
                    val urlTime = TimeUtils.getYMD(System.currentTimeMillis())
                    // The name is "android" followed by the base name, today's date with its
                    // dashes removed and the stored deviceId.
                    val logNameUrl =
                        MessageFormat.format(
                            "android{0}{1}{2}.log",
                            appNameUrl,
                            urlTime.replace("-", ""),
                            PreferenceStore.getInstance()
                                .getString("deviceId")
                        )
                    remotePath =
                        "logs/app/" + TimeUtils.formatTime(System.currentTimeMillis(), false) + "/" + logNameUrl
                } else {
                    val fileNameUrl = TimeUtils.formatTime(System.currentTimeMillis(), false)
                    // Keeps the leading '/' of the file name, so it joins the folder name
                    // directly.
                    val logNameUrl = path.substring(path.lastIndexOf("/"))
                    remotePath = "logs/app/" + fileNameUrl + logNameUrl
                }
            }
            // The public URL is the token's prefixUrl plus the remote key, recorded before the
            // transfer starts.
            resultList.add(token?.prefixUrl + remotePath)
            Logger.log(
                "cos 上传文件名",
                token?.prefixUrl + remotePath
            )

            cosXmlUploadTask = if (path.startsWith("content://")) {
                transferManager?.upload(
                    bucket, remotePath, Uri.parse(path), null
                )
            } else {
                transferManager?.upload(bucket, remotePath, path, null)
            }

            resultListener = object : CosXmlResultListener {
                // A client error reports code 2 with the UPLOAD_FAILED text, a service error code
                // 2 with the REQUEST_FAILED text.
                public override fun onFail(
                    request: CosXmlRequest?,
                    exception: CosXmlClientException?,
                    serviceException: CosXmlServiceException?
                ) {
                    if (exception != null) {
                        callback?.onResult(2, StringResources.getString(
                            ErrorCodes.UPLOAD_FAILED
                        ))
                        Logger.log("oss onFailure","errorCode = " + exception.errorCode + "， errorMessage = " + exception.localizedMessage)
                    }
                    if (serviceException != null) {
                        callback?.onResult(2, StringResources.getString(
                            ErrorCodes.REQUEST_FAILED
                        ))
                        Logger.log("oss onFailure", "errorCode = " + serviceException.errorCode + "，requestId = " + serviceException.requestId)
                    }
                    // Cancels every task of this call that has been added to the list so far.
                    for (uploadTask in uploadTasks) {
                        uploadTask.cancel()
                    }
                }

                public override fun onSuccess(cosRequest: CosXmlRequest?, cosXmlResult: CosXmlResult?) {
                    Logger.log("oss onSuccess", "UploadSuccess:" + path + ", httpCode:" + cosXmlResult?.httpCode + ", accessUrl:" + cosXmlResult?.accessUrl)
                    // Each path counts once, so onSuccess fires only when the count reaches the
                    // list size; e.g. with three paths, the third success delivers all three URLs.
                    // A failed file never increments the count, so that batch never reaches
                    // onSuccess.
                    if (successCount.incrementAndGet() == localPath.size) {
                        callback?.onSuccess(resultList)
                    }
                }
            }

            // The listener is attached only after upload() has returned the task.
            cosXmlUploadTask?.setCosXmlResultListener(resultListener)
            uploadTasks.add(cosXmlUploadTask!!)
        }
    }
}
