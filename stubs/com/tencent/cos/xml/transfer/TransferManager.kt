// Stand-in for the Tencent COS XML SDK's transfer classes (com.tencent.cos.xml.transfer, not served
// on Maven Central): an upload runs on a worker thread, reads the local file or content Uri and puts
// it through the CosXmlService stand-in; its listener gets the outcome (also when set afterwards).
package com.tencent.cos.xml.transfer

import android.net.Uri
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import java.io.File
import java.util.concurrent.Executors

class TransferConfig private constructor() {
    class Builder {
        /**
         * This keeps no settings, where the COS TransferConfig sets the size at which uploads
         * switch to multipart and the size of each part.
         */
        fun build() = TransferConfig()
    }
}

class TransferManager(private val service: CosXmlService, config: TransferConfig) {

    /**
     * uploadId is ignored and the whole file is read into memory and put at once, where the COS
     * SDK sends large files in parts and resumes an upload by that id.
     */
    fun upload(bucket: String, cosPath: String, srcPath: String, uploadId: String?): COSXMLUploadTask =
        COSXMLUploadTask(CosXmlRequest(bucket, cosPath)) { File(srcPath).readBytes() }.also { start(it) }

    fun upload(bucket: String, cosPath: String, uri: Uri, uploadId: String?): COSXMLUploadTask =
        COSXMLUploadTask(CosXmlRequest(bucket, cosPath)) {
            service.context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: error("cannot open $uri")
        }.also { start(it) }

    private fun start(task: COSXMLUploadTask) = worker.execute {
        if (task.cancelled) return@execute
        val bytes = try {
            task.source()
        } catch (e: Exception) {
            return@execute task.finish(null, CosXmlClientException(CLIENT_FILE_ERROR, e.message), null)
        }
        try {
            service.putObject(task.request.bucket, task.request.cosPath, bytes)
            task.finish(CosXmlResult(200, task.request.bucket + "/" + task.request.cosPath), null, null)
        } catch (e: CosXmlServiceException) {
            task.finish(null, null, e)
        }
    }

    companion object {
        private const val CLIENT_FILE_ERROR = 10001
        private val worker = Executors.newFixedThreadPool(2)
    }
}

class COSXMLUploadTask internal constructor(val request: CosXmlRequest, internal val source: () -> ByteArray) {
    @Volatile internal var cancelled = false
    private var listener: CosXmlResultListener? = null
    private var outcome: (() -> Unit)? = null

    @Synchronized
    fun setCosXmlResultListener(listener: CosXmlResultListener?) {
        this.listener = listener
        outcome?.let { outcome = null; it() }
    }

    fun cancel() {
        cancelled = true
    }

    @Synchronized
    internal fun finish(result: CosXmlResult?, client: CosXmlClientException?, service: CosXmlServiceException?) {
        if (cancelled) return
        val deliver = {
            val l = listener!!
            if (result != null) l.onSuccess(request, result) else l.onFail(request, client, service)
        }
        if (listener == null) outcome = deliver else deliver()
    }
}
