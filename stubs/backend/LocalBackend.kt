// Stand-in for the app's REST backend (the server behind UrlConfig.getApiBaseUrl()).
package backend

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random

/**
 * A small HTTP server on the loopback address with in-memory state. It answers the app's paths with
 * the HttpResult envelope {code, subCode, msg, obj} (code 0 = success), computing each answer from
 * the request and its state. An SMS or e-mail code it "sends" is generated, kept and written to
 * its log.
 *
 * Routes live in route files (objects implementing [RouteFile], one per area of the app); each
 * registers its paths in [RouteFile.register]; [routeFiles] lists them. Shared state (users,
 * tokens, codes, stored files, gifts given) is here.
 *
 * Start: `LocalBackend.start(port)` (port 0 = a free one) and point the app at [baseUrl] through
 * the system property "api.base.url"; or run main() for a server on its own.
 */
object LocalBackend {

    /** The route files, one per area of the app. */
    private val routeFiles: List<RouteFile> by lazy { listOf<RouteFile>(UserRoutes, ChatRoutes, LiveRoutes, GiftRoutes, MainRoutes, LoginRoutes, YouthRoutes, UploadRoutes, PayRoutes, DecorationRoutes) }

    class ApiError(val code: Int, message: String, val subCode: Int = 0) : RuntimeException(message)

    interface RouteFile {
        fun register()
        /** Forget this file's own state. */
        fun reset() {}
    }

    /** One call: query and form fields, the token header, uploaded files. */
    class Request(
        val params: Map<String, String>,
        val token: String?,
        val files: Map<String, Upload>,
    ) {
        fun param(name: String): String = params[name] ?: throw ApiError(CODE_BAD_PARAM, "missing $name")
        fun opt(name: String): String? = params[name]?.takeIf { it.isNotEmpty() }
        fun long(name: String): Long = param(name).toLongOrNull() ?: throw ApiError(CODE_BAD_PARAM, "bad $name")
        fun int(name: String, default: Int): Int = opt(name)?.toIntOrNull() ?: default
        /** The logged-in user of the token, else an error answer. */
        fun user(): User = token?.let { tokens[it] }?.let { users[it] } ?: throw ApiError(CODE_NOT_LOGGED_IN, "not logged in")
    }

    class Upload(val fileName: String, val bytes: ByteArray)

    /** A user; [info] holds the fields of the app's UserInfo (id, numId, nickname, token...). */
    class User(val id: Long) {
        val info = JSONObject()
        val follows: MutableSet<Long> = linkedSetOf()
        val blacklist: MutableSet<Long> = linkedSetOf()
        val nickname: String get() = info.getString("nickname") ?: ""
        val numId: Long get() = info.getLongValue("numId")
        fun toUserInfo(): JSONObject = JSONObject(LinkedHashMap(info))
    }

    /** A gift one user gave another (gift routes add these; ranks and gift walls read them). */
    class GiftGiven(val fromUserId: Long, val toUserId: Long, val giftId: Long, val giftName: String, val num: Int, val diamonds: Long, val time: Long = System.currentTimeMillis())

    const val CODE_OK = 0
    const val CODE_FAIL = 1
    const val CODE_BAD_PARAM = 400
    const val CODE_NOT_LOGGED_IN = 401
    const val CODE_NO_ROUTE = 404

    private val routes = ConcurrentHashMap<String, (Request) -> Any?>()
    val users = ConcurrentHashMap<Long, User>()
    val tokens = ConcurrentHashMap<String, Long>()
    val giftsGiven: MutableList<GiftGiven> = java.util.Collections.synchronizedList(mutableListOf())
    val files = ConcurrentHashMap<String, ByteArray>()
    private val codes = ConcurrentHashMap<String, String>()
    val log: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())
    private var nextUserId = 10001L
    private var server: HttpServer? = null

    val baseUrl: String get() = "http://127.0.0.1:${server?.address?.port ?: 0}/"

    /** Registers a GET or POST path ("user/get"). */
    fun get(path: String, handler: (Request) -> Any?) { routes["GET $path"] = handler }
    fun post(path: String, handler: (Request) -> Any?) { routes["POST $path"] = handler }

    @Synchronized
    fun start(port: Int = 0): String {
        if (server == null) {
            routeFiles.forEach { it.register() }
            server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
                createContext("/") { handle(it) }
                start()
            }
            log("listening on $baseUrl")
        }
        return baseUrl
    }

    /** Forgets all state (users, tokens, codes, files, gifts, and each route file's own). */
    @Synchronized
    fun reset() {
        users.clear(); tokens.clear(); giftsGiven.clear(); files.clear(); codes.clear(); log.clear()
        nextUserId = 10001L
        routeFiles.forEach { it.reset() }
    }

    fun log(line: String) {
        log.add(line)
        println("[backend] $line")
    }

    /** Makes a user with a fresh token; [fields] are put on its UserInfo. */
    @Synchronized
    fun createUser(fields: Map<String, Any?> = emptyMap()): User {
        val id = nextUserId++
        val user = User(id)
        val token = UUID.randomUUID().toString().replace("-", "")
        user.info.apply {
            put("id", id); put("numId", 100000 + id); put("nickname", "user$id"); put("headimgUrl", "")
            put("sex", 1); put("token", token); put("userType", 1); put("diamondBalance", 0L)
            put("wealthLevel", 1); put("charmLevel", 1); put("platformLevel", 1)
            putAll(fields)
        }
        users[id] = user
        tokens[token] = id
        return user
    }

    fun user(id: Long): User = users[id] ?: throw ApiError(CODE_FAIL, "no user $id")

    /** "Sends" a 6-digit code to a phone number or e-mail address: keeps it and logs it. */
    fun sendCode(target: String, kind: String = "SMS"): String {
        val code = (100000 + Random.nextInt(900000)).toString()
        codes[target] = code
        log("$kind code for $target: $code")
        return code
    }

    /** True when [code] is the last code sent to [target]; a matching code is used up. */
    fun checkCode(target: String, code: String): Boolean = codes.remove(target, code)

    /** A page of [items] in the app's paged shape {pageNo, pageSize, totalCount, totalPage, result}. */
    fun page(items: List<Any?>, pageNo: Int, pageSize: Int): JSONObject {
        val size = if (pageSize > 0) pageSize else 20
        val no = if (pageNo > 0) pageNo else 1
        val from = ((no - 1) * size).coerceAtMost(items.size)
        return JSONObject().apply {
            put("pageNo", no); put("pageSize", size); put("totalCount", items.size)
            put("totalPage", (items.size + size - 1) / size)
            put("result", items.subList(from, (from + size).coerceAtMost(items.size)))
        }
    }

    private fun handle(ex: HttpExchange) {
        val answer = JSONObject()
        try {
            val path = ex.requestURI.rawPath.trimStart('/')
            if (ex.requestMethod == "GET" && path.startsWith("files/")) {
                val bytes = files[path.removePrefix("files/")]
                ex.sendResponseHeaders(if (bytes == null) 404 else 200, bytes?.size?.toLong() ?: -1)
                bytes?.let { ex.responseBody.write(it) }
                ex.close()
                return
            }
            if (ex.requestMethod == "PUT") return UploadRoutes.putObject(ex, path)
            val request = parse(ex)
            val handler = routes["${ex.requestMethod} $path"] ?: throw ApiError(CODE_NO_ROUTE, "no route ${ex.requestMethod} $path")
            answer["code"] = CODE_OK
            answer["msg"] = "success"
            answer["obj"] = handler(request).takeIf { it !is Unit }
        } catch (e: ApiError) {
            answer.clear()
            answer["code"] = e.code; answer["subCode"] = e.subCode; answer["msg"] = e.message
        } catch (e: Exception) {
            answer.clear()
            answer["code"] = 500; answer["msg"] = e.toString()
        }
        val bytes = JSON.toJSONString(answer).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.write(bytes)
        ex.close()
    }

    private fun parse(ex: HttpExchange): Request {
        val params = LinkedHashMap<String, String>()
        val files = LinkedHashMap<String, Upload>()
        ex.requestURI.rawQuery?.let { params.putAll(form(it)) }
        val body = ex.requestBody.readBytes()
        val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
        if (type.startsWith("multipart/form-data")) {
            multipart(body, type.substringAfter("boundary=").trim('"'), params, files)
        } else if (body.isNotEmpty()) {
            params.putAll(form(String(body, Charsets.UTF_8)))
        }
        return Request(params, ex.requestHeaders.getFirst("token"), files)
    }

    private fun form(text: String): Map<String, String> = text.split('&').filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }

    private fun multipart(body: ByteArray, boundary: String, params: MutableMap<String, String>, files: MutableMap<String, Upload>) {
        val text = String(body, Charsets.ISO_8859_1)
        for (part in text.split("--$boundary")) {
            val headerEnd = part.indexOf("\r\n\r\n")
            if (headerEnd < 0) continue
            val headers = part.substring(0, headerEnd)
            val content = part.substring(headerEnd + 4).removeSuffix("\r\n")
            val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1) ?: continue
            val fileName = Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
            if (fileName != null) files[name] = Upload(fileName, content.toByteArray(Charsets.ISO_8859_1))
            else params[name] = String(content.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8)
        }
    }

    @JvmStatic
    fun main(args: Array<String>) {
        start(args.firstOrNull()?.toIntOrNull() ?: 8080)
        println("[backend] point the app at it with -Dapi.base.url=$baseUrl")
    }
}
