/*
 * Declares the callbacks for each login flow (code, email, password, third-party, one-click), for
 * requesting verification codes, for switching or closing fragments by tag and for updating the
 * user's sex.
 */
package com.live.voice_room.bussness.login.data

import java.util.HashMap

import http.HttpCallback

interface LoginFragmentListener {

    fun loginCode(phone:String,isoNum:String,code:String)

    fun loginEmail(email:String,code:String)

    fun loginPassword(phone:String,isoNum:String,pwd:String)

    fun loginOtherThird(type:Int)

    /**
     * The result of the code request is delivered through the callback the caller supplies.
     */
    fun loginGetCode(phone:String,isoNum:String,callback: HttpCallback<Any>)

    fun loginEmailGetCode(email:String,callback: HttpCallback<Any>)

    fun oneClickLogin()

    fun switchFragment(tag:String, params: HashMap<String, String>)

    fun closeFragment(tag:String)

    fun updateUserInfoSex(sex:String)
}
