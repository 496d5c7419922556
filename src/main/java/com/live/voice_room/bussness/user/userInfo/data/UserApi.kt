/*
 * Builds the requests for user profile, following, fans, promoter code, gift wall, blacklist and
 * ranking endpoints. Each method puts its arguments into a string-to-string map, converting
 * numbers and booleans with toString. It then passes the endpoint path, that map and the expected
 * result class to the shared apiRealCall. The resulting ApiObservable goes back to the caller as
 * is. Methods keep no state of their own; the only shared state is the instance and requester in
 * HolderInstance.
 */
package com.live.voice_room.bussness.user.userInfo.data

import com.live.voice_room.bussness.live.data.bean.BlackListList
import com.live.voice_room.bussness.user.userInfo.data.UserApi.HolderInstance.apiRealCall
import com.live.voice_room.bussness.user.userInfo.data.bean.AttentionListResult
import com.live.voice_room.bussness.user.userInfo.data.bean.CheckBannedVo
import com.live.voice_room.bussness.user.userInfo.data.bean.FansRankListResult
import com.live.voice_room.bussness.user.userInfo.data.bean.GiftWall
import com.live.voice_room.bussness.user.userInfo.data.bean.GiftWallRank
import com.live.voice_room.bussness.user.userInfo.data.bean.UserGiveGiftStatus
import com.live.voice_room.bussness.user.userInfo.data.bean.UserInfo
import reactive.ApiObservable
import network.ApiRequester

class UserApi {

    /**
     * Holds the shared UserApi and the one ApiRequester that every method reaches through the
     * apiRealCall import. Both are var, so assigning a new requester here changes where later
     * calls from any UserApi go.
     */
    object HolderInstance {
        var instance = UserApi()
        var apiRealCall: ApiRequester = ApiRequester()
    }

    companion object {
        /**
         * Returns whatever HolderInstance.instance holds at the moment of the call, so Java and
         * Kotlin callers share one object until that field is reassigned.
         */
        @JvmStatic
        fun getInstance() = HolderInstance.instance
    }


    /**
     * Flags are sent as text: getUserInfo(7, true, 1) yields id=7, isAttentionData=true,
     * needRoomInfo=1.
     */
    fun getUserInfo(
        id:Long,
        isAttentionData:Boolean,
        needRoomInfo:Int
    ):ApiObservable<UserInfo>{
        val params = mutableMapOf<String,String>()
        params["id"] = id.toString()
        params["isAttentionData"] = isAttentionData.toString()
        params["needRoomInfo"] = needRoomInfo.toString()
        return apiRealCall.reqGet("user/get",params,UserInfo::class.java)
    }

    /**
     * Same path and map as the three-argument overload plus needBuddyInfo. Callers of the shorter
     * overload send no needBuddyInfo key at all, not a default value.
     */
    fun getUserInfo(
        id:Long,
        isAttentionData:Boolean,
        needRoomInfo:Int,
        needBuddyInfo:Int
    ):ApiObservable<UserInfo>{
        val params = mutableMapOf<String,String>()
        params["id"] = id.toString()
        params["isAttentionData"] = isAttentionData.toString()
        params["needRoomInfo"] = needRoomInfo.toString()
        params["needBuddyInfo"] = needBuddyInfo.toString()
        return apiRealCall.reqGet("user/get",params,UserInfo::class.java)
    }

    /**
     * 推广码查询
     */
    fun myPromoterCode(): ApiObservable<String> {
        return apiRealCall.reqGet("user/find/myPromoterCode", HashMap(), String::class.java)
    }

    /**
     * 判断是否绑定过推广码
     */
    fun isBindPromoterCode(): ApiObservable<String> {
        return apiRealCall.reqPost("user/find/isBindPromoterCode", HashMap(), String::class.java)
    }


    /**
     * 绑定推广码
     */
    fun bindPromoterCode(promoterCode: String): ApiObservable<Any> {
        // The code is sent exactly as given, with no trimming or empty check here.
        return apiRealCall.reqPost("user/bind/promoterCode", mapOf("promoterCode" to promoterCode), Any::class.java)
    }

    /**
     * 绑定手机号
     */
    fun bindPhone(phone: String, isoNum: String, code: String): ApiObservable<Any> {
        // Sends phone, isoNum and code unchanged in one immutable map; none of them is checked
        // here.
        return apiRealCall.reqPost("login/bind/phone", mapOf("phone" to phone, "isoNum" to isoNum, "code" to code), Any::class.java)
    }

    /**
     * 获取我的关注列表
     */
    fun getUserAttentionList(page: Int, size: Int): ApiObservable<AttentionListResult> {
        // page and size are forwarded without bounds checks, so whether paging starts at 0 or 1 is
        // decided by the endpoint.
        val params = HashMap<String, String>()
        params["page"] = page.toString()
        params["size"] = size.toString()
        return apiRealCall.reqGet("attention/my/attention", params, AttentionListResult::class.java)
    }

    /**
     * 获取我的粉丝列表
     */
    fun getUserFanList(page: Int, size: Int): ApiObservable<AttentionListResult> {
        val params = HashMap<String, String>()
        params["page"] = page.toString()
        params["size"] = size.toString()
        return apiRealCall.reqGet("attention/my/fan", params, AttentionListResult::class.java)
    }

    /**
     * Converts the numeric room id to text and delegates. With the default roomId 0, the string
     * overload drops the key, so addAttention(42) sends only followUserId=42.
     */
    fun addAttention(followUserId: Long, roomId: Long = 0): ApiObservable<Any> {
        return addAttention(followUserId, roomId.toString())
    }

    /**
     * 关注用户
     * followUserId:被关注的用户id
     * roomId:被关注用户所处的房间号，0代表没有在房间
     */
    fun addAttention(followUserId: Long, roomId: String): ApiObservable<Any> {
        val map = HashMap<String, String>()
        map["followUserId"] = followUserId.toString()
        // Both "" and "0" mean not in a room and omit the key. Any other text, such as "00" or
        // "-5" from a negative Long, is sent as is.
        if (roomId.isNotEmpty() && roomId != "0") {
            map["roomId"] = roomId
        }
        return apiRealCall.reqPost("attention/create", map, Any::class.java)
    }

    /**
     * 取消关注
     * followUserId	被取消关注的用户id
     */
    fun cancelAttention(followUserId: Long): ApiObservable<Any> {
        val map = HashMap<String, String>()
        map["followUserId"] = followUserId.toString()
        return apiRealCall.reqPost("attention/cancel", map, Any::class.java)
    }



    /**
     * 查询用户公会状态
     */
    fun verifyGuild(): ApiObservable<String> {
        // The empty map means the path alone selects the query, and the answer comes back as a raw
        // String.
        val map = HashMap<String, String>()
        return apiRealCall.reqGet("guild/check/info", map, String::class.java)
    }

    /**
     * 查询是否关注
     */
    fun verifyAttention(followUserId: Long): ApiObservable<String> {
        val map = HashMap<String, String>()
        map["followUserId"] = followUserId.toString()
        return apiRealCall.reqGet("attention/verify",map,String::class.java)
    }

    /**
     * 举报接口
     * @param userId 举报用户id
     * @param reportType 举报类型
     */
    fun userReport(userId: Long, reportType: Int): ApiObservable<Any> {
        val map = HashMap<String, String>()
        map["userId"] = userId.toString()
        map["reportType"] = reportType.toString()
        return apiRealCall.reqGet("user/report", map, Any::class.java)
    }


    /**
     * 校验token
     */
    fun tokenVerify(): ApiObservable<UserInfo> {
        // Nothing goes into the map; this method only supplies the path and the UserInfo result
        // type.
        val map = HashMap<String, String>()
        return apiRealCall.reqGet("login/token/verify", map, UserInfo::class.java)
    }

    /**
     * 获取是否接受推送
     */
    fun getUserSetRemind(acceptReminder:Int = 0): ApiObservable<Any> {
        // Only a positive value adds a parameter: getUserSetRemind(1) sends acceptReminder=1,
        // while the default 0 or any negative value sends an empty map.
        val map = if (acceptReminder > 0) mapOf("acceptReminder" to acceptReminder.toString()) else mutableMapOf()
        return apiRealCall.reqGet("user/set/remind", map, Any::class.java)
    }


    /**
     * 获取用户守护榜
     */
    fun getGiftRank(
        userId : String,
        giftId : String,
        myUserId: Long,
        page : Int
    ): ApiObservable<GiftWallRank> {
        // userId and giftId pass through as given strings, while the Long myUserId is converted.
        // getGiftRank("9", "3", 12, 1) sends userId=9, giftId=3, myUserId=12, page=1.
        val map = HashMap<String, String>()
        map["userId"] = userId
        map["giftId"] = giftId
        map["myUserId"] = myUserId.toString()
        map["page"] = page.toString()
        return apiRealCall.reqGet("user/getUserGiveRank", map, GiftWallRank::class.java)
    }

    /**
     * 获取用户冠军礼物展示
     */
    fun getGift(userId : Long): ApiObservable<GiftWall> {
        val map = HashMap<String, String>()
        map["userId"] = userId.toString()
        return apiRealCall.reqGet("user/getUserGiveGiftChampion", map, GiftWall::class.java)
    }

    /**
     * 获取用户是否可以收礼
     */
    fun getUserStatus(
        userId: String,
        giftId: String
    ): ApiObservable<UserGiveGiftStatus> {
        val map = HashMap<String, String>()
        map["userId"] = userId
        map["giftId"] = giftId
        return apiRealCall.reqGet("user/getUserGiveGiftStatus", map, UserGiveGiftStatus::class.java)
    }


    fun checkUserBanned(userId: String): ApiObservable<CheckBannedVo> {
        val map = HashMap<String, String>()
        map["userId"] = userId
        return apiRealCall.reqGet("user/check/info", map, CheckBannedVo::class.java)
    }

    fun test(userId:Int,roomId:Int):ApiObservable<Any>{
        val map = HashMap<String, String>()
        map["userId"] = userId.toString()
        map["roomId"] = roomId.toString()
        return apiRealCall.reqGet("test/imTest", map, Any::class.java)
    }
    /**
     * 用户加入黑名单
     */
    fun userJoinBlacklist(userId: String): ApiObservable<Any> {
        // A single-key immutable map; userRemoveBlacklist builds the same map for the reverse
        // path.
        val map = mapOf("userId" to userId)
        return apiRealCall.reqPost("room/join/userBlacklist",map, Any::class.java)
    }

    /**
     * 用户移除黑名单
     */
    fun userRemoveBlacklist(userId: String): ApiObservable<Any> {
        val map = mapOf("userId" to userId)
        return apiRealCall.reqPost("room/remove/userBlacklist",map, Any::class.java)
    }

    /**
     * 用户移除全部黑名单
     */
    fun userRemoveAllBlacklist(): ApiObservable<Any> {
        // No user id is sent, because the path alone names the remove-all action.
        return apiRealCall.reqPost("room/removeAll/userBlacklist",HashMap(), Any::class.java)
    }

    /**
     * 所有人黑名单列表
     */
    fun userAllBlacklist(searchFuzzy: String, pageNo: Int, pageSize: Int): ApiObservable<BlackListList> {
        // searchFuzzy is always put in the map, so an empty search still sends the key with an
        // empty value.
        val map = mapOf("searchFuzzy" to searchFuzzy, "pageNo" to pageNo.toString(), "pageSize" to pageSize.toString())
        return apiRealCall.reqGet("room/userBlacklist/list",map, BlackListList::class.java)
    }

    fun getFansRankList(userId: Long, rankType: Int, pageNo: Int, pageSize: Int): ApiObservable<FansRankListResult> {
        // All four numbers become decimal text; for example, userId 5, rankType 2, pageNo 1 and
        // pageSize 20 send exactly those values.
        val map = mapOf(
            "userId" to userId.toString(),
            "rankType" to rankType.toString(),
            "pageNo" to pageNo.toString(),
            "pageSize" to pageSize.toString()
        )
        return apiRealCall.reqGet("user/fans/list", map, FansRankListResult::class.java)
    }


}
