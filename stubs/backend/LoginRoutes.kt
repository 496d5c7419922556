// Stand-in for the app's REST backend (see LocalBackend.kt): its login routes (LoginApi).
package backend

import backend.LocalBackend.ApiError
import backend.LocalBackend.CODE_FAIL
import backend.LocalBackend.User
import carrier.OneClickAuth
import com.alibaba.fastjson.JSONObject
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Log in by SMS code, e-mail code, password, third-party id or the carrier's one-click token (a
 * user is made on the first login of a phone, address or id), as a visitor, and log out; a
 * one-click token also checks a number before a password change and binds a number to the
 * logged-in user. A login answers the user's UserInfo with a fresh token; a user whose "banned" field is 1 is
 * refused with [CODE_BANNED]. The codes are sent by UserRoutes.
 */
object LoginRoutes : LocalBackend.RouteFile {
    /** The code the app's BannedManager takes for a banned account. */
    const val CODE_BANNED = 1010

    override fun register() = with(LocalBackend) {
        get("country/code/get") {
            JSONObject().apply { put("list", listOf(JSONObject().apply { put("name", "China"); put("isoNum", "86") })) }
        }
        post("login/code") { req ->
            val phone = req.param("phone")
            if (!checkCode(phone, req.param("code"))) throw ApiError(CODE_FAIL, "wrong code")
            login(findOrCreate("phone", phone.toLongOrNull() ?: throw ApiError(CODE_FAIL, "bad phone"), req.opt("inviteCode")))
        }
        post("login/email") { req ->
            val email = req.param("email")
            if (!checkCode(email, req.param("code"))) throw ApiError(CODE_FAIL, "wrong code")
            login(findOrCreate("email", email, null))
        }
        post("login/pwd") { req ->
            val phone = req.param("phone").toLongOrNull()
            val user = users.values.firstOrNull { it.info.getLongValue("phone") == phone && phone != null }
            if (user == null || user.info.getString("password").isNullOrEmpty() || user.info.getString("password") != req.param("pwd")) {
                throw ApiError(CODE_FAIL, "wrong phone number or password")
            }
            login(user)
        }
        post("login/other") { req ->
            login(findOrCreate("otherId", "${req.param("otherType")}:${req.param("otherId")}", req.opt("inviteCode")))
        }
        post("phone/verify/oneClickLogin") { req -> login(findOrCreate("phone", carrierNumber(req), req.opt("inviteCode"))) }
        post("phone/verify/mobileValidate") { req ->
            val phone = carrierNumber(req)
            if (phone != req.param("mobile").toLongOrNull()) throw ApiError(CODE_FAIL, "the token is not for this number")
            UUID.randomUUID().toString().replace("-", "").also { signs[it] = phone }
        }
        post("phone/verify/update/pwd") { req ->
            val phone = req.param("phone").toLongOrNull()
            if (phone == null || !signs.remove(req.param("verifySign"), phone)) throw ApiError(CODE_FAIL, "wrong sign")
            val user = users.values.firstOrNull { it.info.getLongValue("phone") == phone } ?: throw ApiError(CODE_FAIL, "no account has this number")
            user.info["password"] = req.param("newPwd")
            null
        }
        post("phone/verify/bind/phone") { req ->
            val me = req.user()
            val phone = carrierNumber(req)
            if (users.values.any { it !== me && it.info.getLongValue("phone") == phone }) throw ApiError(CODE_FAIL, "this number belongs to another account")
            me.info["phone"] = phone
            null
        }
        post("login/visitor") { visitor() }
        post("login/logout") { req ->
            req.token?.let { tokens.remove(it) }
            visitor()
        }
    }

    /** The number the carrier's one-click token stands for (each token answers once). */
    private fun carrierNumber(req: LocalBackend.Request): Long =
        OneClickAuth.numberOf(req.param("token"))?.toLongOrNull() ?: throw ApiError(CODE_FAIL, "wrong token")

    private fun findOrCreate(key: String, value: Any, inviteCode: String?): User =
        LocalBackend.users.values.firstOrNull { it.info[key] == value }
            ?: LocalBackend.createUser(mapOf(key to value, "inviteCode" to inviteCode))

    /** A fresh token for [user]; its UserInfo is the answer. */
    private fun login(user: User): JSONObject {
        if (user.info.getIntValue("banned") == 1) throw ApiError(CODE_BANNED, "this account is banned")
        val token = UUID.randomUUID().toString().replace("-", "")
        user.info["token"] = token
        LocalBackend.tokens[token] = user.id
        LocalBackend.log("login: user ${user.id}")
        return user.toUserInfo()
    }

    private fun visitor(): JSONObject {
        val id = 900000L + LocalBackend.users.size + visitors++
        return JSONObject().apply { put("userId", id); put("nickname", "visitor$id"); put("imPassword", UUID.randomUUID().toString()) }
    }

    private var visitors = 0

    /** Signs from phone/verify/mobileValidate, each for one password change of its number. */
    private val signs = ConcurrentHashMap<String, Long>()

    override fun reset() {
        visitors = 0
        signs.clear()
    }
}
