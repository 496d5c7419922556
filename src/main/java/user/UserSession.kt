/*
 * Keeps one UserInfo in memory and in a private preferences file. getUserInfo loads it lazily,
 * saveUserInfo and update write it back, and most getters read one field of it. The local counters
 * are separate keys in the same file, several suffixed with the current user id, and logout clears
 * the whole file at once.
 */
package user

import android.content.Context
import android.content.SharedPreferences
import chat.send.GroupChatManager
import com.alibaba.fastjson.JSON
import com.live.voice_room.bussness.juvenile.data.bean.JuvenileModeBean
import com.live.voice_room.bussness.user.userInfo.data.bean.UserInfo
import core.AppContext

/**
 * The logged-in user, kept in SharedPreferences so that it outlives the process: the profile
 * the server returned at login (with its token), and the per-user local counters the live room
 * and youth mode keep (free-gift timer, visitor watch time, youth-mode play time and settings).
 */
object UserSession {
    private const val PREFS = "user_session"
    private const val KEY_USER = "userInfo"

    /**
     * null means either not loaded yet or nothing saved; with no saved user, each getUserInfo call
     * reads the preferences again and returns a new empty UserInfo.
     */
    private var cached: UserInfo? = null

    private val prefs: SharedPreferences
        get() = AppContext.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** Keeps the user the server returned at login (its token included). */
    @JvmStatic
    fun saveUserInfo(userInfo: UserInfo) {
        cached = userInfo
        prefs.edit().putString(KEY_USER, JSON.toJSONString(userInfo)).apply()
    }

    /** Forgets the logged-in user and the user's local counters, and logs IM out. */
    @JvmStatic
    fun logout() {
        GroupChatManager.logout()
        cached = null
        // clear() removes every key in the file, so the invite code, visitor watch time,
        // youth-mode settings and every user's counters go too.
        prefs.edit().clear().apply()
    }

    /** The logged-in user, or an empty UserInfo (id 0) when nobody is logged in. */
    @JvmStatic
    fun getUserInfo(): UserInfo {
        cached?.let { return it }
        val json = prefs.getString(KEY_USER, null)
        val info = if (json.isNullOrEmpty()) null else JSON.parseObject(json, UserInfo::class.java)
        cached = info
        return info ?: UserInfo()
    }

    /**
     * Needs both an id above 0 and a token; an id without a token counts as logged out.
     */
    @JvmStatic
    fun isLogin(): Boolean = getUserInfo().id > 0 && getToken().isNotEmpty()

    @JvmStatic
    fun getToken(): String = getUserInfo().token ?: ""

    @JvmStatic
    fun getUserId(): Long = getUserInfo().id

    @JvmStatic
    fun nickname(): String = getUserInfo().nickname ?: ""

    @JvmStatic
    fun avatarUrl(): String = getUserInfo().headimgUrl ?: ""

    @JvmStatic
    fun getNumId(): Long = getUserInfo().numId

    /**
     * The phone is stored as a number; 0 or less gives an empty string.
     */
    @JvmStatic
    fun getPhone(): String = getUserInfo().phone.let { if (it > 0) it.toString() else "" }

    @JvmStatic
    fun getRedNameIcon(): String = getUserInfo().liangTypeIcon ?: ""

    @JvmStatic
    fun wealthLevel(): Int = getUserInfo().wealthLevel

    @JvmStatic
    fun platformLevel(): Int = getUserInfo().platformLevel

    @JvmStatic
    fun currentNobleType(): Int = getUserInfo().nobleType

    @JvmStatic
    fun nobleStatus(): Int = getUserInfo().vipStatus

    @JvmStatic
    fun saveNobleType(nobleType: Int) = update { it.nobleType = nobleType }

    @JvmStatic
    fun saveDiamondBalance(balance: Long) = update { it.diamondBalance = balance }

    /** Actions a room link asks for (open a box, the love panel, a gift) run for logged-in users only. */
    @JvmStatic
    fun canTriggerAction(): Boolean = isLogin()

    // Invite code kept for the next registration; the login calls send it when there is one.
    @JvmStatic
    fun getInviteCode(): String = prefs.getString("inviteCode", "") ?: ""

    /**
     * One key for all users, unlike the counters suffixed with getUserId.
     */
    @JvmStatic
    fun saveLastRoomId(roomId: Long) = prefs.edit().putLong("lastRoomId", roomId).apply()

    /** Whether the marry-room tip is still to be shown in a marriage room. */
    @JvmStatic
    fun shouldShowMarryRoomTip(): Boolean = prefs.getBoolean("marryRoomShown" + getUserId(), true)

    /**
     * Writes the per-user key that shouldShowMarryRoomTip reads with default true, e.g.
     * "marryRoomShown42". While logged out, id 0 is used.
     */
    @JvmStatic
    fun setShowMarryRoomTip(show: Boolean) = prefs.edit().putBoolean("marryRoomShown" + getUserId(), show).apply()

    // Free-gift timer (seconds already counted) and claims waiting to be sent.
    @JvmStatic
    fun getFreeGiftLocalTime(): Long = prefs.getLong("freeGiftTime" + getUserId(), 0L)

    /**
     * Suffixed with the user id, e.g. "freeGiftTime42", so each account on the device keeps its
     * own timer.
     */
    @JvmStatic
    fun setFreeGiftLocalTime(seconds: Long) = prefs.edit().putLong("freeGiftTime" + getUserId(), seconds).apply()

    @JvmStatic
    fun getFreeGiftNum(): Int = prefs.getInt("freeGiftNum" + getUserId(), 0)

    @JvmStatic
    fun setFreeGiftNum(num: Int) = prefs.edit().putInt("freeGiftNum" + getUserId(), num).apply()

    // Seconds a visitor has watched rooms.
    @JvmStatic
    fun getLookTime(): Long = prefs.getLong("lookTime", 0L)

    /**
     * Not suffixed with a user id, so one total is kept for the whole app.
     */
    @JvmStatic
    fun setLookTime(seconds: Long) = prefs.edit().putLong("lookTime", seconds).apply()

    @JvmStatic
    fun resetLookTime() = setLookTime(0L)

    // Youth mode: the settings the server returned and the play-time record JuvenileModeManage keeps.
    @JvmStatic
    fun getJuvenileModeJson(): String = prefs.getString("juvenileModeJson", "") ?: ""

    @JvmStatic
    fun setJuvenileModeJson(json: String) = prefs.edit().putString("juvenileModeJson", json).apply()

    @JvmStatic
    fun setJuvenileLimited(limited: Boolean) = prefs.edit().putBoolean("juvenileLimited", limited).apply()

    /** Daily play-time limit in ms (the server keeps minutes) while youth mode is on; 0 means none. */
    @JvmStatic
    fun getUseTimeLimit(): Long = (juvenileMode()?.useTime ?: 0L) * 60_000L

    /**
     * Only while youth mode is on: juvenileMode gives null otherwise, and null == 1 is false.
     */
    @JvmStatic
    fun isNightForbidden(): Boolean = juvenileMode()?.nightStatus == 1

    /** Curfew hours as "start-end", e.g. "22-6". */
    @JvmStatic
    fun getNightTimeRange(): String = juvenileMode()?.nightTime ?: ""

    /**
     * Null when there is no youth-mode response or its status is not 1, so the getters then report
     * no limit, no curfew and an empty range. useTime 40 gives a limit of 2,400,000 ms.
     */
    private fun juvenileMode(): JuvenileModeBean? = getUserInfo().youthModeResp?.takeIf { it.status == 1 }

    /**
     * Changes the cached object in place, then saves it. With nobody logged in, it saves an empty
     * UserInfo holding only this change, which later reads return.
     */
    private fun update(change: (UserInfo) -> Unit) {
        val info = getUserInfo()
        change(info)
        saveUserInfo(info)
    }
}
