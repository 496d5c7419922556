/*
 * Wraps the decoration endpoints. Each method builds a map of string parameters and passes it,
 * with an endpoint path and a result class, to one shared ApiRequester, returning its
 * ApiObservable unchanged. Callers reach the single instance through the companion's instance
 * property. The methods call HolderInstance.apiReadCall directly, so any PersonalizedApi object
 * uses the same requester.
 */
package com.live.voice_room.bussness.user.personalized.data

import com.live.voice_room.bussness.personalized.data.bean.PersonalizedMadel
import com.live.voice_room.bussness.user.personalized.data.bean.PersonalizedBean
import com.live.voice_room.bussness.user.personalized.data.bean.PersonalizedPage
import com.live.voice_room.bussness.user.personalized.data.bean.PersonalizedWear

import reactive.ApiObservable
import network.ApiRequester

class PersonalizedApi {
    companion object {
        //查询所有勋章接口
        const val getAllMedalApi = "decoration/medal/all"

        //查询所有装饰接口
        const val getAllWearApi = "decoration/wear/info"

        //保存装扮
        const val saveApi = "decoration/wear/save"

        //已获得
        const val haveApi = "decoration/owner/list"

        //未获得
        const val notHaveApi = "decoration/notOwner/list"

        /**
         * Delegates to HolderInstance. A Kotlin object is created on first access, so the API and
         * its requester are built the first time instance is read.
         */
        val instance: PersonalizedApi
            get() = HolderInstance.instance
    }

    fun getAllMadel(): ApiObservable<MutableList<PersonalizedMadel>> {
        // No parameters are sent, but an empty map is still passed to the requester.
        val map = mutableMapOf<String, String>()
        return HolderInstance.apiReadCall.reqGetList(
            getAllMedalApi,
            map,
            PersonalizedMadel::class.java
        )
    }

    fun getAllWear(userId:Long,roomId:Long=0L): ApiObservable<PersonalizedWear> {
        val map = mutableMapOf<String, String>()
        map["userId"] =userId.toString()
        // roomId is sent only when it is positive, so the default of 0, or any negative value,
        // leaves it out of the request.
        if (roomId>0L){
            map["roomId"] = roomId.toString()
        }
        return HolderInstance.apiReadCall.reqGet(
            getAllWearApi,
            map,
            PersonalizedWear::class.java
        )
    }
    fun getHaveList(type:Int): ApiObservable<MutableList<PersonalizedBean>> {
        val map = mutableMapOf<String, String>()
        map["type"] =type.toString()
        return HolderInstance.apiReadCall.reqGetList(
            haveApi,
            map,
            PersonalizedBean::class.java
        )
    }
    fun getNotHaveList(type:Int,pageNo:Int,pageSize:Int): ApiObservable<PersonalizedPage> {
        val map = mutableMapOf<String, String>()
        map["type"] =type.toString()
        // Paging values are passed through as given, with no range check here.
        map["pageNo"] =pageNo.toString()
        map["pageSize"] =pageSize.toString()
        return HolderInstance.apiReadCall.reqGet(
            notHaveApi,
            map,
            PersonalizedPage::class.java
        )
    }
    fun save(type:Int,ids:String?,updateStatus:Int): ApiObservable<Any> {
        val map = mutableMapOf<String, String>()
        map["type"] =type.toString()
        // ids is left out of the request when it is null or empty, while type and updateStatus are
        // always sent. The POST result is typed as Any.
        if (!ids.isNullOrEmpty()){
            map["ids"]=ids
        }
        map["updateStatus"]=updateStatus.toString()
        return HolderInstance.apiReadCall.reqPost(
            saveApi,
            map,
            Any::class.java
        )
    }
    object HolderInstance {
        val instance = PersonalizedApi()
        val apiReadCall = ApiRequester()
    }
}
