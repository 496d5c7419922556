/*
 * Uploads a local image file and posts a room cover image reference together with its room type
 * and attribution. Both methods use the requester shared in HolderInstance and take their paths
 * from private constants on the instance.
 */
package com.live.voice_room.bussness.user.userInfo.data

import com.live.voice_room.bussness.user.userInfo.data.UserUploadPhotoApi.HolderInstance.apiRealCall
import reactive.ApiObservable
import network.ApiRequester
import java.io.File

class UserUploadPhotoApi {



    object HolderInstance {
        var instance = UserUploadPhotoApi()
        var apiRealCall: ApiRequester = ApiRequester()
    }

    companion object {
        @JvmStatic
        fun getInstance() = HolderInstance.instance
    }

    fun uploadPhoto(filepath: String): ApiObservable<String> {
        // Wraps the path in a File and hands it straight to upFileLoad; nothing here checks that
        // the file exists.
        return apiRealCall.upFileLoad(uploadURL, File(filepath))
    }

    /**
     * roomType	房间类型
     * attribution	归属权
     */
    fun uploadCoverToServer(coverImg: String, roomType: Int, attribution: Int): ApiObservable<Any> {
        val map = mapOf("coverImg" to coverImg, "roomType" to roomType.toString(), "attribution" to attribution.toString())
        return apiRealCall.reqPost(uploadCoverImgURL, map, Any::class.java)
    }


    private val uploadURL: String = "recourse/upload"
    private val uploadCoverImgURL: String = "room/uploadCoverImg"
    private val uploadLogURL: String = "recourse/upload/log"


}
