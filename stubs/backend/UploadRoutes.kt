// Stand-in for the app's REST backend (see LocalBackend.kt): upload credentials and the object
// store behind them.
package backend

import com.alibaba.fastjson.JSONObject
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * GET upload/token hands a logged-in user temporary keys for the store named by [serverType] (1 =
 * Alibaba OSS, 2 = Tencent COS) that expire after [lifetimeMs]. The OSS SDK puts objects with HTTP
 * PUT /<bucket>/<key> ([putObject]); the COS stand-in (stubs/com/tencent/cos) stores through
 * [checkToken] and [LocalBackend.files]. Stored objects are served at <base>/files/<bucket>/<key>.
 */
object UploadRoutes : LocalBackend.RouteFile {
    const val OSS_BUCKET = "app-oss"
    const val COS_BUCKET = "app-cos"
    const val COS_REGION = "ap-local"

    /** Which store the next tokens name; tests switch it. */
    @Volatile var serverType = 1
    @Volatile var lifetimeMs = 3_600_000L

    class Issued(val keyId: String, val keySecret: String, val expiry: Long)

    /** The tokens handed out, by sToken. */
    val issued = ConcurrentHashMap<String, Issued>()

    override fun register() {
        LocalBackend.get("upload/token") { req ->
            req.user()
            val token = Issued("key" + UUID.randomUUID().toString().take(8), UUID.randomUUID().toString(), System.currentTimeMillis() + lifetimeMs)
            val sToken = UUID.randomUUID().toString().replace("-", "")
            issued[sToken] = token
            val oss = serverType == 1
            val base = LocalBackend.baseUrl
            JSONObject().apply {
                put("serverType", serverType)
                put("keyId", token.keyId); put("keySecret", token.keySecret); put("sToken", sToken)
                put("endpoint", if (oss) base.trimEnd('/') else COS_REGION)
                put("bucket", if (oss) OSS_BUCKET else COS_BUCKET)
                put("timeOut", token.expiry)
                put("prefixUrl", base + "files/" + (if (oss) OSS_BUCKET else COS_BUCKET) + "/")
            }
        }
    }

    override fun reset() {
        issued.clear(); serverType = 1; lifetimeMs = 3_600_000L
    }

    /** Null when [keyId] and [sToken] name a token still in force, else the store's error code. */
    fun checkToken(keyId: String?, sToken: String?): String? {
        val token = sToken?.let { issued[it] } ?: return "InvalidAccessKeyId"
        if (token.keyId != keyId) return "InvalidAccessKeyId"
        if (token.expiry <= System.currentTimeMillis()) return "SecurityTokenExpired"
        return null
    }

    /** An OSS PutObject: keeps the body under "<bucket>/<key>" when the request's token is in force. */
    fun putObject(ex: HttpExchange, path: String) {
        val body = ex.requestBody.readBytes()
        val keyId = ex.requestHeaders.getFirst("Authorization")?.removePrefix("OSS ")?.substringBefore(':')
        val error = checkToken(keyId, ex.requestHeaders.getFirst("x-oss-security-token"))
        val requestId = UUID.randomUUID().toString()
        ex.responseHeaders.add("x-oss-request-id", requestId)
        if (error != null) {
            val xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>$error</Code><Message>$error</Message>" +
                "<RequestId>$requestId</RequestId><HostId>127.0.0.1</HostId></Error>"
            val bytes = xml.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/xml")
            ex.sendResponseHeaders(403, bytes.size.toLong())
            ex.responseBody.write(bytes)
        } else {
            val key = URLDecoder.decode(path, "UTF-8")
            LocalBackend.files[key] = body
            LocalBackend.log("stored $key (${body.size} bytes)")
            ex.responseHeaders.add("ETag", "\"" + Integer.toHexString(body.contentHashCode()) + "\"")
            ex.sendResponseHeaders(200, -1)
        }
        ex.close()
    }
}
