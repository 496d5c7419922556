// Stand-in for the Tencent COS XML SDK's service and its config (com.tencent.cos.xml, not served on
// Maven Central). The service stands for the COS cloud too: it keeps each uploaded object in the
// local backend's object store (stubs/backend, LocalBackend.files under "<bucket>/<key>"), which
// serves it over HTTP at <backend>/files/<bucket>/<key>, the URL prefix the upload token names;
// the backend's UploadRoutes checks the session keys as COS would.
package com.tencent.cos.xml

import android.content.Context
import backend.LocalBackend
import backend.UploadRoutes
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider
import com.tencent.qcloud.core.auth.SessionQCloudCredentials

/** The region and scheme name the COS cloud's address, which the local store has no use for. */
class CosXmlServiceConfig private constructor() {
    /**
     * Region and scheme are dropped, where the COS SDK builds the bucket's endpoint from them.
     */
    class Builder {
        fun setRegion(region: String?) = this
        fun isHttps(https: Boolean) = this
        fun builder() = CosXmlServiceConfig()
    }
}

class CosXmlService(
    val context: Context,
    config: CosXmlServiceConfig,
    private val credentialProvider: BasicLifecycleCredentialProvider,
) {
    /** Stores [bytes] as [bucket]/[key] once the session credentials check out. */
    internal fun putObject(bucket: String, key: String, bytes: ByteArray) {
        val credentials = credentialProvider.getCredentials() as? SessionQCloudCredentials
        UploadRoutes.checkToken(credentials?.secretId, credentials?.token)?.let { throw CosXmlServiceException(it, it) }
        if (bucket.isEmpty()) throw CosXmlServiceException("NoSuchBucket", "no bucket")
        LocalBackend.files["$bucket/$key"] = bytes
    }
}
