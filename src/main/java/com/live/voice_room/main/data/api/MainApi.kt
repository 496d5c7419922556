/*
 * Wraps the home screen's two list requests. Each method turns the tab type into a string "type"
 * parameter and passes the path, the parameters and the element class to the shared ApiRequester
 * in HolderInstance. It returns that requester's ApiObservable as is.
 */
package com.live.voice_room.main.data.api

import com.live.voice_room.main.data.bean.BannerBean
import com.live.voice_room.main.data.bean.MainRankBean
import network.ApiRequester
import reactive.ApiObservable

/** The home screen's requests: banners and the rank shown in the list header. */
class MainApi {

    /** Banners of a home tab: type 1 = video, 2 = voice. */
    fun getBannerList(type: Int): ApiObservable<List<BannerBean>> {
        return HolderInstance.apiReadCall.reqGetList(
            "banner/list", mutableMapOf("type" to type.toString()), BannerBean::class.java
        )
    }

    /** The top of the day's rank for a home tab: type 0 = voice, 1 = video. */
    fun getRank(type: Int): ApiObservable<List<MainRankBean>> {
        return HolderInstance.apiReadCall.reqGetList(
            "rank/main/top", mutableMapOf("type" to type.toString()), MainRankBean::class.java
        )
    }

    /**
     * Holds the singleton and the requester that both calls go through; both are vars, so either
     * can be replaced.
     */
    object HolderInstance {
        var instance = MainApi()
        var apiReadCall = ApiRequester()
    }

    companion object {
        /**
         * JvmStatic lets Java code call MainApi.getInstance() directly.
         */
        @JvmStatic
        fun getInstance(): MainApi = HolderInstance.instance
    }
}
