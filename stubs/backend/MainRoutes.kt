// Stand-in for the app's REST backend (see LocalBackend.kt): its home-screen routes (MainApi).
package backend

import com.alibaba.fastjson.JSONObject
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.Calendar
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.CRC32
import java.util.zip.Deflater

/**
 * The banners of each home tab and the day's rank. The banners are the operator's configured list,
 * kept in [banners] (type 1 video, 2 voice) with their pictures and a web page among the stored
 * files; "{base}" in a stored address stands for the server's own address. The rank adds up today's
 * gifts given in rooms of the tab's kind (type 0 voice rooms, 1 video rooms) per giver.
 */
object MainRoutes : LocalBackend.RouteFile {
    const val BASE = "{base}"

    val banners: MutableList<JSONObject> = CopyOnWriteArrayList()

    override fun register() {
        seed()
        LocalBackend.get("banner/list") { req ->
            val type = req.int("type", 2)
            banners.filter { it.getIntValue("type") == type }.map { banner ->
                JSONObject(LinkedHashMap(banner)).apply {
                    put("imgUrl", getString("imgUrl").replace(BASE, LocalBackend.baseUrl))
                    put("linkUrl", getString("linkUrl").replace(BASE, LocalBackend.baseUrl))
                }
            }
        }
        LocalBackend.get("rank/main/top") { req ->
            val roomType = if (req.int("type", 0) == 1) 1 else 2
            val today = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
            }.timeInMillis
            val gifts = synchronized(GiftRoutes.roomGifts) { GiftRoutes.roomGifts.toList() }
                .filter { it.time >= today && LiveRoutes.rooms[it.roomId]?.roomType == roomType }
            gifts.groupBy { it.fromUserId }.mapValues { (_, list) -> list.sumOf { it.diamonds } }
                .entries.sortedByDescending { it.value }.take(10).map { (userId, value) ->
                    val user = LocalBackend.users[userId]
                    JSONObject().apply {
                        put("userId", userId); put("nickname", user?.nickname ?: "")
                        put("headimgUrl", user?.info?.getString("headimgUrl") ?: ""); put("value", value)
                    }
                }
        }
    }

    override fun reset() = seed()

    /**
     * Demo state for the app's start command: two users who gave gifts today in a voice room and
     * in a video room, so that both home tabs have a rank.
     */
    fun demo() {
        val anchor = LocalBackend.createUser(mapOf("nickname" to "Anchor"))
        val now = System.currentTimeMillis()
        listOf(2 to 1314L, 1 to 520L).forEach { (roomType, diamonds) ->
            val room = LiveRoutes.createRoom(anchor.id) { this.roomType = roomType }
            listOf("Alice" to diamonds, "Bob" to diamonds / 2).forEach { (name, value) ->
                val giver = LocalBackend.createUser(mapOf("nickname" to name))
                GiftRoutes.roomGifts.add(GiftRoutes.RoomGift(room.roomId, giver.id, anchor.id, 1, value, now))
            }
        }
    }

    /** The configured banners: for each tab a web page, the same page in the browser, the other tab and a room. */
    private fun seed() {
        banners.clear()
        LocalBackend.files["banner/activity.html"] = "<html><body><h1>Activity</h1></body></html>".toByteArray()
        val colors = listOf(0xFF7043, 0x42A5F5, 0x66BB6A, 0xAB47BC)
        var id = 1L
        for (type in listOf(1, 2)) {
            val links = listOf(
                "${BASE}files/banner/activity.html?userId=*" to 1,
                "${BASE}files/banner/activity.html?userId=*" to 2,
                (if (type == 1) "hihi:audio" else "hihi:video") to 0,
                "hihi:enterRoom?id=-1&ac=jinli" to 0,
            )
            links.forEachIndexed { index, (link, transferType) ->
                LocalBackend.files["banner/$id.png"] = png(colors[index])
                banners.add(JSONObject().apply {
                    put("id", id); put("type", type); put("imgUrl", "${BASE}files/banner/$id.png")
                    put("linkUrl", link); put("transferType", transferType)
                })
                id++
            }
        }
    }

    /** A 48x14 PNG of one colour. */
    private fun png(rgb: Int): ByteArray {
        val w = 48
        val h = 14
        val raw = ByteArrayOutputStream()
        repeat(h) {
            raw.write(0)
            repeat(w) { raw.write(rgb shr 16 and 0xFF); raw.write(rgb shr 8 and 0xFF); raw.write(rgb and 0xFF) }
        }
        val deflater = Deflater().apply { setInput(raw.toByteArray()); finish() }
        val zipped = ByteArrayOutputStream()
        val buf = ByteArray(4096)
        while (!deflater.finished()) zipped.write(buf, 0, deflater.deflate(buf))
        val out = ByteArrayOutputStream()
        val data = DataOutputStream(out)
        data.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        fun chunk(type: String, body: ByteArray) {
            data.writeInt(body.size)
            val typed = type.toByteArray() + body
            data.write(typed)
            data.writeInt(CRC32().apply { update(typed) }.value.toInt())
        }
        val header = ByteArrayOutputStream().also { DataOutputStream(it).apply { writeInt(w); writeInt(h); write(byteArrayOf(8, 2, 0, 0, 0)) } }
        chunk("IHDR", header.toByteArray())
        chunk("IDAT", zipped.toByteArray())
        chunk("IEND", ByteArray(0))
        return out.toByteArray()
    }
}
