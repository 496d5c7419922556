/*
 * Chat constants: a lazily supplied IM app key, plus record URLs rebuilt from the current API base
 * URL on every call.
 */
package com.live.voice_room.bussness.chat

import config.ApiHost

object ChatConstant {
    // Tencent IM SDK app id
    val tencentAppKey by lazy { 0 }

    object RecordUrls {
        fun getRecordUrl() = ApiHost.getBaseUrl() + "/vLive/record"
        fun getDownloadUrl() = ApiHost.getBaseUrl() + "/vLive/record/download"
        fun getDownloadUrlWithSlash() = ApiHost.getBaseUrl() + "/vLive/record/download/"
    }
}
