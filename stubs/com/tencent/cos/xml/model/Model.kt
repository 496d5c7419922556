// Stand-in for the Tencent COS XML SDK's request and result (com.tencent.cos.xml.model).
package com.tencent.cos.xml.model

open class CosXmlRequest(val bucket: String, val cosPath: String)

class CosXmlResult(@JvmField val httpCode: Int, @JvmField val accessUrl: String?)
