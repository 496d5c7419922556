/*
 * Builds friend requests on one shared requester. Each method sends the user id as a decimal
 * string parameter and returns an observable typed to the expected response.
 */
package api

import com.live.voice_room.bussness.chat.data.bean.CheckChatEnableResult
import network.ApiRequester
import reactive.ApiObservable

/**
 * Friend and private-chat requests.
 */
class ApiService private constructor() {
    private val requester = ApiRequester()

    /** Whether the logged-in user may message userId: isBan and verification. */
    fun checkChatEnable(userId: Long): ApiObservable<CheckChatEnableResult> {
        return requester.reqGet("friend/check/chat", mutableMapOf("userId" to userId.toString()), CheckChatEnableResult::class.java)
    }

    fun deleteFriend(userId: Long): ApiObservable<Any> {
        // A POST whose reply is decoded as Any; nothing in it is read here.
        return requester.reqPost("friend/delete", mutableMapOf("userId" to userId.toString()), Any::class.java)
    }

    companion object {
        private val instance = ApiService()

        @JvmStatic
        fun getInstance(): ApiService = instance
    }
}
