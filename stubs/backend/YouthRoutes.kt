// Stand-in for the app's REST backend (see LocalBackend.kt): its youth-mode routes (JuvenileApi).
package backend

import backend.LocalBackend.ApiError
import backend.LocalBackend.CODE_FAIL
import backend.LocalBackend.User
import com.alibaba.fastjson.JSONObject

/**
 * The settings live in each user's UserInfo.youthModeResp {status, useTime (minutes a day),
 * nightStatus, nightTime, existPwd}; the youth-mode password is kept here. Codes go to the phone
 * given, as with login codes.
 */
object YouthRoutes : LocalBackend.RouteFile {
    /** Settings a user gets when youth mode is turned on: 40 minutes a day, no use 22:00 to 6:00. */
    const val DEFAULT_USE_TIME = 40
    const val DEFAULT_NIGHT_TIME = "22-6"

    private val passwords = HashMap<Long, String>()

    override fun register() = with(LocalBackend) {
        post("youthModel/send/code") { sendCode(it.param("phone")); null }
        post("youthModel/check/code") { req ->
            if (!checkCode(req.param("phone"), req.param("code"))) throw ApiError(CODE_FAIL, "wrong code")
            null
        }
        post("youthModel/check/pwd") { req ->
            val me = req.user()
            if (passwords[me.id] == null || passwords[me.id] != req.param("password")) throw ApiError(CODE_FAIL, "wrong password")
            null
        }
        post("youthModel/setTeenMode") { req ->
            val bean = config(req.user())
            val status = req.int("status", 0)
            bean["status"] = status
            if (status == 1 && bean.getIntValue("useTime") == 0) {
                bean["useTime"] = DEFAULT_USE_TIME; bean["nightStatus"] = 1; bean["nightTime"] = DEFAULT_NIGHT_TIME
            }
            bean
        }
        post("youthModel/update/pwd") { req ->
            val me = req.user()
            if (req.int("type", 1) != 1 && passwords[me.id] != req.param("oldPwd")) throw ApiError(CODE_FAIL, "wrong password")
            passwords[me.id] = req.param("newPwd")
            config(me).apply { put("existPwd", 1) }
        }
        get("youthModel/findYouthModelConfig") { config(it.user()) }
    }

    /** The user's youth-mode settings, made empty (off) on first use. */
    fun config(user: User): JSONObject {
        val bean = user.info.getJSONObject("youthModeResp") ?: JSONObject().apply {
            put("status", 0); put("useTime", 0); put("nightStatus", 0); put("nightTime", ""); put("existPwd", 0)
        }
        user.info["youthModeResp"] = bean
        return bean
    }

    override fun reset() = passwords.clear()
}
