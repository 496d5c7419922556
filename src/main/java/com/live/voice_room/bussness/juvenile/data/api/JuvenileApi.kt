/*
 * Wraps the youth-mode HTTP endpoints. Each method builds a string map of parameters and sends it
 * through the shared ApiRequester in HolderInstance, returning an ApiObservable that the caller
 * subscribes to. The phone-based calls always send isoNum "86". getInstance hands out the
 * JuvenileApi held in HolderInstance.
 */
package com.live.voice_room.bussness.juvenile.data.api

import network.ApiRequester
import reactive.ApiObservable
import com.live.voice_room.bussness.juvenile.data.bean.JuvenileModeBean

/**
 * @description: 青少年模式相关接口
 */
class JuvenileApi {
    /**
     * 校验验证码
     */
    fun checkCode(
        phone: String,
        code: String
    ): ApiObservable<Any> {
        // The country code is fixed to "86", so only numbers in that region can be checked.
        return HolderInstance.apiReadCall.reqPost(
            "youthModel/check/code", mutableMapOf(
                "phone" to phone,
                "isoNum" to "86",
                "code" to code
            ), Any::class.java
        )
    }

    /**
     * 校验青少年模式密码
     */
    fun checkPwd(password: String): ApiObservable<Any> {
        return HolderInstance.apiReadCall.reqPost(
            "youthModel/check/pwd", mutableMapOf(
                "password" to password
            ), Any::class.java
        )
    }

    /**
     * 发送验证码
     */
    fun sendCode(
        phone: String
    ): ApiObservable<Any> {
        // Uses the same fixed "86" as checkCode, so the send and the check refer to the same
        // number.
        return HolderInstance.apiReadCall.reqPost(
            "youthModel/send/code", mutableMapOf(
                "phone" to phone,
                "isoNum" to "86"
            ), Any::class.java
        )
    }

    /**
     * 设置青少年模式状态
     */
    fun updateJuvenileMode(status: Int): ApiObservable<JuvenileModeBean> {
        // status is converted to a string so the map has a single value type.
        return HolderInstance.apiReadCall.reqPost(
            "youthModel/setTeenMode", mutableMapOf(
                "status" to status.toString()
            ), JuvenileModeBean::class.java
        )
    }

    /**
     * 设置或修改青少年模式密码
     */
    fun updatePwd(type: Int, oldPwd: String, newPwd: String): ApiObservable<JuvenileModeBean> {
        // Type 1 sends only newPwd, with no old password. Any other type also sends oldPwd, e.g.
        // type 2 sends type, oldPwd and newPwd.
        return HolderInstance.apiReadCall.reqPost(
            "youthModel/update/pwd", if (type == 1) {
                mutableMapOf(
                    "type" to type.toString(),
                    "newPwd" to newPwd
                )
            } else {
                mutableMapOf(
                    "type" to type.toString(),
                    "oldPwd" to oldPwd,
                    "newPwd" to newPwd
                )
            }, JuvenileModeBean::class.java
        )
    }

    /**
     * 获取青少年模式各种状态数据
     */
    fun findYouthModelConfig(): ApiObservable<JuvenileModeBean> {
        // A GET request with no parameters.
        return HolderInstance.apiReadCall.reqGet(
            "youthModel/findYouthModelConfig", mutableMapOf(), JuvenileModeBean::class.java
        )
    }


    /**
     * Both fields are var and can be replaced. Every method reads apiReadCall from here, no matter
     * which JuvenileApi instance it is called on.
     */
    object HolderInstance {
        var instance = JuvenileApi()
        var apiReadCall = ApiRequester()
    }

    companion object {
        @JvmStatic
        fun getInstance(): JuvenileApi {
            return HolderInstance.instance
        }
    }
}
