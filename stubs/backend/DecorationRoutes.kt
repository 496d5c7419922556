// Stand-in for the app's REST backend (see LocalBackend.kt): the dress-up centre's decorations.
package backend

import backend.LocalBackend.ApiError
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * A catalogue of avatar frames (type 1), cars (2), medals (3) and bubbles (4), what each user owns
 * until when, and what they wear (one of each type). Ownership comes from [grant] (a purchase or a
 * gift elsewhere).
 */
object DecorationRoutes : LocalBackend.RouteFile {
    class Item(val id: Long, val type: Int, val name: String, val price: Long)

    private val typeNames = mapOf(1 to "Frame", 2 to "Car", 3 to "Medal", 4 to "Bubble")
    val catalogue: List<Item> = typeNames.flatMap { (type, name) -> (1..3).map { Item(type * 100L + it, type, "$name $it", it * 100L) } }

    /** userId -> itemId -> expiry (epoch ms). */
    private val owned = ConcurrentHashMap<Long, MutableMap<Long, Long>>()
    /** userId -> worn item ids. */
    val worn = ConcurrentHashMap<Long, MutableSet<Long>>()

    fun grant(userId: Long, itemId: Long, days: Int = 30) {
        owned.getOrPut(userId) { ConcurrentHashMap() }[itemId] = System.currentTimeMillis() + days * 86_400_000L
    }

    private fun owns(userId: Long, item: Item) = (owned[userId]?.get(item.id) ?: 0L) > System.currentTimeMillis()

    private fun wornItems(userId: Long) = catalogue.filter { worn[userId]?.contains(it.id) == true && owns(userId, it) }

    private fun json(item: Item, userId: Long) = JSONObject().apply {
        put("id", item.id); put("type", item.type); put("name", item.name); put("price", item.price)
        put("imgUrl", LocalBackend.baseUrl + "files/decoration/${item.id}.png")
        put("owned", owns(userId, item)); put("expiredTime", owned[userId]?.get(item.id) ?: 0L)
        put("wearStatus", if (worn[userId]?.contains(item.id) == true) 1 else 0)
    }

    override fun register() = with(LocalBackend) {
        get("decoration/owner/list") { req ->
            val user = req.user()
            val type = req.int("type", 0)
            catalogue.filter { it.type == type && owns(user.id, it) }.map { json(it, user.id) }
        }
        get("decoration/notOwner/list") { req ->
            val user = req.user()
            val type = req.int("type", 0)
            page(catalogue.filter { it.type == type && !owns(user.id, it) }.map { json(it, user.id) }, req.int("pageNo", 1), req.int("pageSize", 20))
        }
        post("decoration/wear/save") { req ->
            val user = req.user()
            val type = req.int("type", 0)
            val ids = req.opt("ids")?.split(',')?.mapNotNull { it.trim().toLongOrNull() }.orEmpty()
            val set = worn.getOrPut(user.id) { ConcurrentHashMap.newKeySet() }
            if (req.int("updateStatus", 0) == 1) {
                val item = ids.singleOrNull()?.let { id -> catalogue.firstOrNull { it.id == id && it.type == type } }
                    ?: throw ApiError(CODE_BAD_PARAM, "choose one decoration of type $type")
                if (!owns(user.id, item)) throw ApiError(CODE_FAIL, "decoration ${item.id} is not owned")
                set.removeAll(catalogue.filter { it.type == type }.map { it.id }.toSet())
                set.add(item.id)
            } else {
                set.removeAll(if (ids.isEmpty()) catalogue.filter { it.type == type }.map { it.id }.toSet() else ids.toSet())
            }
            null
        }
        get("decoration/wear/info") { req ->
            val userId = req.long("userId")
            val items = wornItems(userId)
            fun info(type: Int) = items.firstOrNull { it.type == type }?.let {
                JSONObject().apply { put("businessType", type); put("imgUrl", LocalBackend.baseUrl + "files/decoration/${it.id}.png"); put("expiredTime", owned[userId]?.get(it.id)) }
            }
            JSONObject().apply {
                put("headimgInfo", info(1))
                put("bubbleInfo", info(4))
                put("userMedal", JSONObject().apply {
                    put("userId", userId)
                    put("medalList", JSONArray(items.filter { it.type == 3 }.map {
                        JSONObject().apply { put("businessType", 3); put("medalIcon", LocalBackend.baseUrl + "files/decoration/${it.id}.png"); put("medalStatus", 1); put("medalExpireTime", owned[userId]?.get(it.id)) }
                    }))
                })
            }
        }
        get("decoration/medal/all") { _ ->
            catalogue.filter { it.type == 3 }.map { JSONObject().apply { put("animScaleRate", 1.0f); put("iconFile", LocalBackend.baseUrl + "files/decoration/${it.id}.png") } }
        }
    }

    override fun reset() {
        owned.clear(); worn.clear()
    }
}
