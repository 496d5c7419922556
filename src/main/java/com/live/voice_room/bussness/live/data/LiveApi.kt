/*
 * Describes the live room's server calls, each naming an endpoint and its parameters, and returns
 * an ApiObservable that does the request when subscribed. Every parameter passes through params
 * and is sent as text. Calls without a result class read the body as Any. One LiveApi and one
 * ApiRequester, both in HolderInstance, serve the whole app.
 */
package com.live.voice_room.bussness.live.data

import com.live.voice_room.bussness.live.data.bean.FreeGiftInfoVo
import com.live.voice_room.bussness.live.data.bean.LiveHandoverList
import com.live.voice_room.bussness.live.data.bean.LivePersonList
import com.live.voice_room.bussness.live.data.bean.LiveRankList
import com.live.voice_room.bussness.live.data.bean.PackageInfo
import com.live.voice_room.bussness.live.data.bean.PullUrlResult
import com.live.voice_room.bussness.live.data.bean.VideoGuildRoomInfo
import com.live.voice_room.bussness.live.data.bean.VoiceLianmaiBean
import com.live.voice_room.bussness.live.data.imresult.MarryChooseLoveNotice
import com.live.voice_room.bussness.live.data.imresult.MarryPairNotice
import com.live.voice_room.bussness.live.data.imresult.MarryProcessChangerNotice
import com.live.voice_room.bussness.live.data.imresult.MarrySeatChangerNotice
import network.ApiRequester
import reactive.ApiObservable

/**
 * 直播间接口
 */
class LiveApi {

    /** Enters a room; obj is the room (LiveRoomInfo) as JSON text. A wrong password fails. */
    fun enterRoom(roomId: Long, password: String): ApiObservable<String> =
        post("live/room/enter", "roomId" to roomId, "password" to password, clazz = String::class.java)

    /**
     * The room id goes as text; the result body is not used by this wrapper.
     */
    fun exitRoom(roomId: Long): ApiObservable<Any> = post("live/room/exit", "roomId" to roomId)

    /**
     * Read by GET; roomId 88 goes as "88".
     */
    fun getLiveHandoverList(roomId: Long): ApiObservable<LiveHandoverList> =
        get("live/room/handover", "roomId" to roomId, clazz = LiveHandoverList::class.java)

    fun guildRoomInfo(roomId: Long): ApiObservable<VideoGuildRoomInfo>? =
        get("live/guild/roomInfo", "roomId" to roomId, clazz = VideoGuildRoomInfo::class.java)

    fun getFreeGiftInfo(): ApiObservable<FreeGiftInfoVo> = get("live/freeGift/info", clazz = FreeGiftInfoVo::class.java)

    /** num: claims counted so far plus this one; obj holds userFreeGiftNum. */
    fun addFreeGiftNum(num: Int): ApiObservable<Any> = post("live/freeGift/add", "num" to num)

    /** duration in ms of valid watching in the room. */
    fun validDuration(roomId: Long, duration: Long): ApiObservable<Any>? =
        post("live/watch/validDuration", "roomId" to roomId, "duration" to duration)

    /**
     * Sent by reqGetList with a hand-built map, so the list of PackageInfo comes back typed.
     */
    fun package_list(type: Int): ApiObservable<List<PackageInfo>>? =
        HolderInstance.apiReadCall.reqGetList("live/package/list", mapOf("type" to type.toString()), PackageInfo::class.java)

    /**
     * Unlike most calls here, the room id is already text and is passed as given.
     */
    fun roomPublishStreamUrl(roomId: String): ApiObservable<String>? =
        get("live/stream/publishUrl", "roomId" to roomId, clazz = String::class.java)

    fun roomPullStreamUrl(roomId: String): ApiObservable<PullUrlResult>? =
        get("live/stream/pullUrl", "roomId" to roomId, clazz = PullUrlResult::class.java)

    // ---- seats and linking (voice room) ----

    /** The people on seats. */
    fun voiceLianMaiList(roomId: Long): ApiObservable<List<VoiceLianmaiBean>> =
        HolderInstance.apiReadCall.reqGetList("live/voice/seat/list", mapOf("roomId" to roomId.toString()), VoiceLianmaiBean::class.java)

    /**
     * authNum and isInvite go as numbers in text, e.g. 1 becomes "1".
     */
    fun voiceShangMaiApply(roomId: String, lianmaiUserId: String, authNum: Int, isInvite: Int): ApiObservable<Any>? =
        post("live/voice/apply", "roomId" to roomId, "lianmaiUserId" to lianmaiUserId, "authNum" to authNum, "isInvite" to isInvite)

    fun voiceAutoLinkerAnchor(roomId: String, lianmaiUserId: String): ApiObservable<Any>? =
        post("live/voice/autoLink", "roomId" to roomId, "lianmaiUserId" to lianmaiUserId)

    /**
     * index is sent under the name seatNum.
     */
    fun voiceLianMai(roomId: String, lianmaiUserId: String, index: Int): ApiObservable<Any>? =
        post("live/voice/link", "roomId" to roomId, "lianmaiUserId" to lianmaiUserId, "seatNum" to index)

    fun voiceLianMaiDown(roomId: String, lianmaiUserId: String): ApiObservable<Any>? =
        post("live/voice/down", "roomId" to roomId, "lianmaiUserId" to lianmaiUserId)

    fun voiceShangMaiCancel(roomId: String, lianmaiUserId: String): ApiObservable<Any>? =
        post("live/voice/apply/cancel", "roomId" to roomId, "lianmaiUserId" to lianmaiUserId)

    /**
     * Only the room id is sent; it is not limited to one user.
     */
    fun voiceShangMaiClear(roomId: String): ApiObservable<Any>? = post("live/voice/apply/clear", "roomId" to roomId)

    /**
     * position goes as seatNum and userId as lianmaiUserId; seatSign is sent as given.
     */
    fun shangMaiApply(position: Int, roomId: String, userId: String, seatSign: Int): ApiObservable<Any>? =
        post("live/voice/seat/apply", "seatNum" to position, "roomId" to roomId, "lianmaiUserId" to userId, "seatSign" to seatSign)

    /** Puts a user on a seat (anchor or manager). */
    fun lianMaiMicro(roomId: String, userId: Long, position: Int): ApiObservable<Any>? =
        post("live/voice/seat/up", "roomId" to roomId, "lianmaiUserId" to userId, "seatNum" to position)

    /**
     * The user id goes as lianmaiUserId and the position as seatNum.
     */
    fun lianMaiAudienceDown(roomId: String, userId: String, position: Int): ApiObservable<Any>? =
        post("live/voice/seat/down", "roomId" to roomId, "lianmaiUserId" to userId, "seatNum" to position)

    // ---- room control ----

    fun blackListAdd(roomId: Long, userId: Long): ApiObservable<Any>? =
        post("live/blacklist/add", "roomId" to roomId, "userId" to userId)

    /**
     * These room-control calls all send the same two ids as text and ignore the body.
     */
    fun blackListRemove(roomId: Long, userId: Long): ApiObservable<Any>? =
        post("live/blacklist/remove", "roomId" to roomId, "userId" to userId)

    fun controlAdd(roomId: Long, userId: Long): ApiObservable<Any>? =
        post("live/control/add", "roomId" to roomId, "userId" to userId)

    fun controlRemove(roomId: Long, userId: Long): ApiObservable<Any>? =
        post("live/control/remove", "roomId" to roomId, "userId" to userId)

    // ---- gift panel and room panels ----

    /** Sends one unit of a backpack package to one receiver; obj carries nobleType when a noble card was used. */
    fun packageSend(roomId: Long, packageId: Long, receiveUserId: Long): ApiObservable<String> =
        post("live/package/send", "roomId" to roomId, "packageId" to packageId, "receiveUserId" to receiveUserId, clazz = String::class.java)

    /** The room's contribution rank: rankType 1 day, 2 week, 3 month, 4 this live scene; rankTypeVp 1 popularity. */
    fun roomRankList(roomId: Long, rankType: Int, rankTypeVp: Int): ApiObservable<LiveRankList> =
        get("live/rank/list", "roomId" to roomId, "rankType" to rankType, "rankTypeVp" to rankTypeVp, clazz = LiveRankList::class.java)

    /** One page of the room's audience. */
    fun roomAudienceList(roomId: Long, page: Int, size: Int): ApiObservable<LivePersonList> =
        get("live/room/audience", "roomId" to roomId, "page" to page, "size" to size, clazz = LivePersonList::class.java)

    // ---- lover room ----

    fun marryChooseLove(firstId: Long, secondId: Long): ApiObservable<MarryChooseLoveNotice>? =
        post("live/marry/chooseLove", "firstId" to firstId, "secondId" to secondId, clazz = MarryChooseLoveNotice::class.java)

    /**
     * The pair and the record ids go as text; the reply is parsed into a MarryPairNotice.
     */
    fun marryPublishLove(marryId: Long, memberA: Long, memberB: Long): ApiObservable<MarryPairNotice>? =
        post("live/marry/publishLove", "marryId" to marryId, "memberA" to memberA, "memberB" to memberB, clazz = MarryPairNotice::class.java)

    /**
     * processType is sent as given; its values are not checked here.
     */
    fun marryReplaceProcess(marryId: Long, processType: Int): ApiObservable<MarryProcessChangerNotice>? =
        post("live/marry/process", "marryId" to marryId, "processType" to processType, clazz = MarryProcessChangerNotice::class.java)

    /**
     * seatId is sent as given; the reply is parsed into a MarrySeatChangerNotice.
     */
    fun marryReplaceSeat(marryId: Long, seatId: Int): ApiObservable<MarrySeatChangerNotice>? =
        post("live/marry/seat", "marryId" to marryId, "seatId" to seatId, clazz = MarrySeatChangerNotice::class.java)

    /**
     * Each value goes through toString, e.g. 88L gives "88". With a repeated key the last pair
     * wins, since associate keeps the later entry.
     */
    private fun params(pairs: Array<out Pair<String, Any>>): Map<String, String> =
        pairs.associate { it.first to it.second.toString() }

    /**
     * Used where the caller only needs success or failure.
     */
    private fun post(path: String, vararg pairs: Pair<String, Any>): ApiObservable<Any> =
        HolderInstance.apiReadCall.reqPost(path, params(pairs), Any::class.java)

    /**
     * The result is parsed into clazz, e.g. String for replies kept as raw JSON text.
     */
    private fun <T> post(path: String, vararg pairs: Pair<String, Any>, clazz: Class<T>): ApiObservable<T> =
        HolderInstance.apiReadCall.reqPost(path, params(pairs), clazz)

    private fun <T> get(path: String, vararg pairs: Pair<String, Any>, clazz: Class<T>): ApiObservable<T> =
        HolderInstance.apiReadCall.reqGet(path, params(pairs), clazz)

    /**
     * Created on first access; every LiveApi call shares the one requester.
     */
    object HolderInstance {
        val instance = LiveApi()
        val apiReadCall = ApiRequester()
    }

    companion object {
        @JvmStatic
        fun getInstance(): LiveApi = HolderInstance.instance

        /**
         * Renamed for Java because a getter named getInstance would clash with the function of
         * that name; both return the same object.
         */
        @get:JvmName("sharedInstance")
        val instance: LiveApi
            get() = HolderInstance.instance
    }
}
