/*
 * Uploads local files or content URIs to an object storage bucket with short-lived STS credentials
 * and reports the resulting URLs through an UploadCallback. uploadFiles first fetches a token when
 * none is held or it has expired. uploadWithBucket then builds the OSS client lazily from that
 * token, and submitUploads starts one asynchronous put per path. tokenBean, ossClient and userId
 * are fields shared by all calls, and updateToken decides when the client must be rebuilt. A batch
 * reports success after its last put completes; a failure cancels the batch's tasks, and a client
 * error or a service error other than an expired token reports code 2.
 */
package upload.oss

import android.net.Uri
import app.common.Logger
import app.common.PreferenceStore
import app.common.StringResources
import app.common.TimeUtils
import callback.UploadCallback
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.privador.library.util.http.HttpErrorException
import com.privador.library.util.rx.RxUtils
import com.seldalia.module_common_business.upload.data.bean.TokenBean
import core.AppContext
import errors.ErrorCodes
import http.HttpCallback
import repository.UploadRepository
import java.text.MessageFormat
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * A single shared instance. Each uploadFiles call keeps its own tasks and reports to its own
 * callback, also while an earlier call is still uploading.
 */
class OssUploader {

    companion object {
        /**
         * Returns the instance held by SingletonHolder.
         */
        val instance: OssUploader
            get() = SingletonHolder.instance
    }

    /**
     * Current STS token; null makes uploadFiles fetch a new one.
     */
    private var tokenBean: TokenBean? = null
    /**
     * Built from tokenBean on first use and set back to null when the token changes or nears
     * expiry, so the next upload rebuilds it.
     */
    private var ossClient: OSS? = null
    /**
     * Set by each uploadFiles call and read by submitUploads when it names files, so it holds the
     * value from the latest call.
     */
    private var userId = 0L

    /**
     * Reads the key id, secret, security token and endpoint from tokenBean, so tokenBean should be
     * set before this runs.
     */
    private fun initOssClient() {
        val credentialProvider = OSSStsTokenCredentialProvider(tokenBean?.getKeyId(), tokenBean?.getKeySecret(), tokenBean?.getSToken())
        val config = ClientConfiguration()
        // Timeouts are in milliseconds, 15 seconds each, with at most five requests in flight and
        // two retries per failed request.
        config.connectionTimeout = 15000
        config.socketTimeout = 15000
        config.maxConcurrentRequest = 5
        config.maxErrorRetry = 2
        ossClient = OSSClient(AppContext.context, tokenBean?.getEndpoint(), credentialProvider, config)
    }

    /**
     * 上传，自己选择上传路径
     */
    private fun uploadWithBucket(localPaths: List<String>, filesName: String,
                                 userId: Long, callback: UploadCallback?, type: Int) {
        if (ossClient == null) {
            initOssClient()
        }
        // With no token, the bucket name falls back to an empty string.
        val bucketName: String = tokenBean?.getBucket() ?: ""
        submitUploads(localPaths, filesName, bucketName, callback, type)
    }

    /**
     * Keeps the client when the same token is passed again and has more than two minutes left; a
     * different token, null included, always drops it.
     */
    fun updateToken(tokenBean: TokenBean?) {
        if (this.tokenBean == tokenBean) {
            // Same token: drop the client when it is about to expire
            if ((this.tokenBean?.getTimeOut() ?: 0L) - 120000 <= System.currentTimeMillis()) {
                ossClient = null
            }
        } else {
            ossClient = null
        }
        this.tokenBean = tokenBean
    }

    /**
     * type 3 marks video: file endings without a dot get ".mp4" appended.
     */
    fun uploadFiles(localPaths: List<String>?, filesName: String,
                    userId: Long, callback: UploadCallback?, type: Int = 0) {
        // A null or empty list reports result 0 to the callback and then throws
        // IllegalArgumentException.
        if (localPaths == null || localPaths.isEmpty()) {
            callback?.onResult(0, "")
            throw IllegalArgumentException("localPath is null or empty!!")
        }
        this.userId = userId
        // Fetches a fresh token when none is held or its timeout has passed, and the upload starts
        // only in that request's success callback. A failed fetch reports result 1 with the error
        // message, or with the unknown-error text and the code when there is no message.
        if (tokenBean == null || tokenBean!!.getTimeOut() <= System.currentTimeMillis()) {
            ossClient = null
            UploadRepository.instance.getUploadToken()
                .compose(RxUtils.transformer())
                .subscribe(object : HttpCallback<TokenBean?>() {
                    override fun onError(httpErrorException: HttpErrorException?) {
                        val msg = httpErrorException?.message
                        if (msg != null) {
                            callback?.onResult(1, msg)
                        } else {
                            callback?.onResult(1, StringResources.getString (ErrorCodes.UNKNOWN_ERROR) + "(" + httpErrorException?.code + ")")
                        }
                    }

                    // Stores the new token, which drops the old client, so uploadWithBucket builds
                    // the client from the new credentials.
                    override fun onSuccess(t: TokenBean?) {
                        updateToken(t)
                        uploadWithBucket(localPaths, filesName, userId, callback, type)
                    }

                })
        } else {
            uploadWithBucket(localPaths, filesName, userId, callback, type)
        }
    }

    /**
     * Each call has its own counter, URL list and task list, so batches on the shared instance
     * keep their results apart.
     */
    private fun submitUploads(localPaths: List<String>, filesName: String, bucketName: String, callback: UploadCallback?, type: Int) {

        // The SDK calls back on its upload threads, so the successes are counted atomically, the
        // token is retried once, and a failure cancels from a list that tasks may still join.
        val successCount = AtomicInteger()
        val tokenRetried = AtomicBoolean()
        // URLs are added in path order as the requests are built, so onSuccess receives them in
        // the order of localPaths, not in the order the uploads finish.
        val fileUrls: MutableList<String> = ArrayList()
        val uploadTasks: MutableList<OSSAsyncTask<PutObjectResult?>> = CopyOnWriteArrayList()
        for (path in localPaths) {
            val separator = if (path.contains(".")) "." else "/"
            var pathEnd = path.substring(path.lastIndexOf(separator))
            if (pathEnd.length > 5) {
                pathEnd = pathEnd.substring(pathEnd.length - 5)
            }
            if (type == 3) {
                if (!pathEnd.contains(".")) {
                    pathEnd += ".mp4"
                }
            }
            // The name is the prefix, the user id, the current millis, the path's index in the
            // list and the ending, e.g. "img/" + 42 + millis + 0 + ".mp4".
            var fileName = filesName + userId + System.currentTimeMillis() + localPaths.indexOf(path) + pathEnd
            // The log prefix swaps that name for a time-stamped folder. Paths containing
            // "agorasdk" get a name built from the file's base name, the date without dashes and
            // the stored deviceId.
            if (filesName == "logs/app/") {
                fileName = if (path.contains("agorasdk")) {
                    val logName = MessageFormat.format("android{0}{1}{2}.log",
                        path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf(".")),
                        Regex("-").replace(TimeUtils.getYMD(System.currentTimeMillis()), ""),
                        PreferenceStore.getInstance().getString("deviceId"))
                    val datetime = TimeUtils.formatTime(System.currentTimeMillis(), false)
                    "logs/app/$datetime/$logName"
                } else {
                    "logs/app/" + TimeUtils.formatTime(System.currentTimeMillis(), false) + path.substring(path.lastIndexOf("/"))
                }
            }
            fileUrls.add(tokenBean?.getPrefixUrl() + fileName)
            Logger.log("Oss Tag", tokenBean?.getPrefixUrl() + fileName)
            val request = if (path.startsWith("content://")) {
                val uri = Uri.parse(path)
                PutObjectRequest(bucketName, fileName, uri)
            } else {
                PutObjectRequest(bucketName, fileName, path)
            }
            val task = ossClient?.asyncPutObject(request,
                object : OSSCompletedCallback<PutObjectRequest, PutObjectResult?> {
                    // A client exception and a service exception may both be present, and then
                    // both branches run.
                    override fun onFailure(
                        putObjectRequest: PutObjectRequest,
                        clientException: ClientException?,
                        serviceException: ServiceException?
                    ) {
                        // 请求异常。
                        if (clientException != null) {
                            // 客户端异常，如网络异常等。
                            callback?.onResult(2, StringResources.getString (ErrorCodes.CLIENT_ERROR))
                            Logger.log("oss onFailure", clientException.localizedMessage)
                        }
                        if (serviceException != null) {
                            // 服务器端异常。
                            Logger.log("oss onFailure", serviceException.errorCode + "，" + serviceException.requestId + "，" + serviceException.hostId + "，" + serviceException.rawMessage)
                            val errorCode = serviceException.errorCode
                            // The batch's first expired-token answer clears the token and restarts
                            // the whole batch, including files that already succeeded.
                            if (errorCode == "SecurityTokenExpired") {
                                // The restarted call begins with a null tokenBean, so it fetches a
                                // new token and gets its own retry flag.
                                if (tokenRetried.compareAndSet(false, true)) {
                                    tokenBean = null
                                    uploadFiles(localPaths, filesName, userId, callback, type)
                                }
                            } else {
                                callback?.onResult(2, StringResources.getString (ErrorCodes.UNKNOWN_ERROR))
                            }
                        }
                        // Cancels every task of this batch added so far, including the one that
                        // just failed.
                        for (uploadTask in uploadTasks) {
                            uploadTask.cancel()
                        }
                    }

                    override fun onSuccess(
                        putObjectRequest: PutObjectRequest,
                        result: PutObjectResult?
                    ) {
                        Logger.logInfo(
                            "oss onSuccess",
                            "UploadSuccess:$path, eTag:" + result?.eTag + ", requestId:" + result?.requestId
                        )
                        // Only the completion that brings the count up to the number of paths
                        // reports success: with 3 paths, the third success calls onSuccess once.
                        if (successCount.incrementAndGet() == localPaths.size) {
                            callback?.onSuccess(fileUrls)
                        }
                    }
                })
            uploadTasks.add(task!!)
        }
    }

    /**
     * Holds the single instance, which is created when the holder is first accessed.
     */
    object SingletonHolder {
        val instance = OssUploader()
    }
}
