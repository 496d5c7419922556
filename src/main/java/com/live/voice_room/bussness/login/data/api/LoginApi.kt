/*
 * Builds a String-to-String parameter map for each login or phone-verification endpoint and hands
 * it to one shared ApiRequester, returning the ApiObservable for the caller to consume. Callers
 * reach it through the instance property, which returns the object held in HolderInstance. Only
 * getCode uses GET, and every other method posts. loginForCode, loginOther and oneClickLogin also
 * send an inviteCode from UserSession when that value is non-empty.
 */
package com.live.voice_room.bussness.login.data.api

import com.live.voice_room.bussness.login.data.bean.Code
import com.live.voice_room.bussness.login.data.bean.VisitorBean
import com.live.voice_room.bussness.user.userInfo.data.bean.UserInfo

import user.UserSession

import reactive.ApiObservable

import network.ApiRequester

class LoginApi {

    companion object {

        /**
         * Lets Java callers use LoginApi.getInstance() without going through Companion.
         */
        @JvmStatic
        val instance: LoginApi
            get() {
                return HolderInstance.instance
            }
    }


    /**
     * Both fields are var, and every method reads apiReadCall when it is called, so replacing the
     * requester here affects all later requests.
     */
    object HolderInstance {
        var instance = LoginApi()
        var apiReadCall = ApiRequester()
    }

    fun getCode() : ApiObservable<Code> {
        // The endpoint is called with no parameters, so the map stays empty.
        val params: MutableMap<String, String> = LinkedHashMap()
        return HolderInstance.apiReadCall.reqGet("country/code/get", params, Code::class.java)
    }

    fun loginGetCode(phone:String,isoNum:String) : ApiObservable<Any> {
        // mutableMapOf returns an insertion-ordered map, so phone is placed before isoNum in the
        // parameters.
        val params = mutableMapOf("phone" to phone,"isoNum" to isoNum)
        return HolderInstance.apiReadCall.reqPost("login/send/code", params, Any::class.java)
    }

    fun loginEmailGetCode(email:String) : ApiObservable<Any> {
        val params = mutableMapOf("email" to email)
        return HolderInstance.apiReadCall.reqPost("login/send/emailCode", params, Any::class.java)
    }

    fun loginVisitor(): ApiObservable<VisitorBean> {
        val params: MutableMap<String, String> = LinkedHashMap()
        return HolderInstance.apiReadCall.reqPost("login/visitor", params, VisitorBean::class.java)
    }

    fun logout(): ApiObservable<VisitorBean> {
        val params: MutableMap<String, String> = LinkedHashMap()
        return HolderInstance.apiReadCall.reqPost("login/logout", params, VisitorBean::class.java)
    }

    fun loginForCode(
        phone: String, isoNum: String,
        code: String, deviceId: String,
    ): ApiObservable<UserInfo> {
        // The map is mutable so the optional inviteCode can be added after the required keys.
        val params = mutableMapOf(
            "phone" to phone,
            "isoNum" to isoNum,
            "code" to code,
            "deviceId" to deviceId,
        )
        // The invite code is added only when it is non-empty, so it ends up as the last key. For
        // example, with code "X1" the params become phone, isoNum, code, deviceId, inviteCode=X1.
        if(UserSession.getInviteCode().isNotEmpty()) params["inviteCode"] = UserSession.getInviteCode()
        return HolderInstance.apiReadCall
            .reqPost("login/code", params, UserInfo::class.java)
    }

    //其他登录
    fun loginOther(
        otherId: String, otherType: Int,
        name: String?,
    ): ApiObservable<UserInfo> {
        // otherType is converted to text because the parameter map holds only strings, so type 2
        // is sent as "2".
        val params =
            mutableMapOf(
                "otherId" to otherId,
                "otherType" to otherType.toString(),
            )
        if(UserSession.getInviteCode().isNotEmpty()) params["inviteCode"] = UserSession.getInviteCode()
        return HolderInstance.apiReadCall
            .reqPost("login/other", params, UserInfo::class.java)
    }

    /***
     * 邮箱登录
     */
    fun loginEmail(email: String, code: String): ApiObservable<UserInfo> {
        val params = mutableMapOf("email" to email, "code" to code)
        return HolderInstance.apiReadCall
            .reqPost("login/email", params, UserInfo::class.java)
    }

    fun loginPassword(phone: String,isoNum:String, pwd: String): ApiObservable<UserInfo> {
        val params = mutableMapOf("phone" to phone,"isoNum" to isoNum, "pwd" to pwd)
        return HolderInstance.apiReadCall
            .reqPost("login/pwd", params, UserInfo::class.java)
    }

    fun forgetPassword(phone: String, newPwd: String, verifySign:String): ApiObservable<Any> {
        val params = mutableMapOf("phone" to phone, "newPwd" to newPwd, "verifySign" to verifySign)
        return HolderInstance.apiReadCall
            .reqPost("phone/verify/update/pwd", params, Any::class.java)
    }

    /***
     * 一键登录调用
     */
    fun oneClickLogin(token: String): ApiObservable<UserInfo> {
        val params = mutableMapOf("token" to token)
        // The same invite-code rule as the code login applies, so the key is left out when the
        // stored code is empty.
        if(UserSession.getInviteCode().isNotEmpty()) params["inviteCode"] = UserSession.getInviteCode()
        return HolderInstance.apiReadCall
            .reqPost("phone/verify/oneClickLogin", params, UserInfo::class.java)
    }

    /**
     * 根据手机号和token进行校验
     */
    fun mobileValidate(token: String, mobile: String): ApiObservable<Any> {
        // The token and mobile pair is posted as is, and the result is typed Any because no
        // response body is read.
        val params = mutableMapOf("token" to token, "mobile" to mobile)
        return HolderInstance.apiReadCall
            .reqPost("phone/verify/mobileValidate", params, Any::class.java)
    }


    /**
     * 补充完善手机号
     */
    fun otherBindPhone(token: String): ApiObservable<Any> {
        val params = mutableMapOf("token" to token)
        return HolderInstance.apiReadCall
            .reqPost("phone/verify/bind/phone", params, Any::class.java)
    }

}
