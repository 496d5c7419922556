// Stand-in for the Tencent COS XML SDK's exceptions (com.tencent.cos.xml.exception, not served on
// Maven Central): a local failure (file unreadable, cancelled) and an answer of the COS service.
package com.tencent.cos.xml.exception

class CosXmlClientException(val errorCode: Int, message: String?) : Exception(message)

class CosXmlServiceException(val errorCode: String, message: String?) : Exception(message) {
    /**
     * This is a fresh random id, where COS reports the id of the request it served.
     */
    val requestId: String = java.util.UUID.randomUUID().toString()
}
