// Stand-in for the app's REST backend (see LocalBackend.kt): its gift-panel and room-panel routes.
package backend

import backend.LocalBackend.ApiError
import backend.LocalBackend.CODE_FAIL
import backend.LocalBackend.Request
import backend.LocalBackend.User
import com.alibaba.fastjson.JSONObject
import com.tencent.imsdk.v2.LocalIm
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * Each user's backpack (list, send one unit, announced to the room's IM group), the room's gift
 * rank (from the gifts sent in it) and the room's audience (the users who entered it through
 * LiveRoutes). Packages are handed out with [givePackage].
 */
object GiftRoutes : LocalBackend.RouteFile {
    const val PACKAGE_USED_UP = 1101
    private const val DAY_MS = 24 * 3600_000L
    /** The IM account room notices are posted as (the app takes notices only from its admin accounts). */
    private const val NOTICE_ACCOUNT = "notify_admin"
    /** Sends of one gift from one giver to one receiver less than this apart make one combo. */
    private const val COMBO_MS = 10_000L

    /** A backpack package; [nobleType] > 0 makes it a noble card that gives that rank when sent. */
    class Package(
        val id: Long, val ownerId: Long, val giftId: Long, val giftName: String, var giftQuantity: Int,
        val diamondNum: Int = 0, val actionType: Int = 0, val validDay: Int = 0, val nobleType: Int = 0,
    ) {
        fun toJson() = JSONObject().apply {
            put("id", id); put("giftId", giftId); put("giftName", giftName); put("giftQuantity", giftQuantity)
            put("diamondNum", diamondNum); put("actionType", actionType); put("validDay", validDay)
            put("iconUrl", ""); put("isvip", 0); put("batterEffect", 0)
        }
    }

    /** A gift sent in a room: giver, receiver, units and their diamond worth. */
    class RoomGift(val roomId: Long, val fromUserId: Long, val toUserId: Long, val num: Int, val diamonds: Long, val time: Long, val giftId: Long = 0)

    val packages = ConcurrentHashMap<Long, Package>()
    val roomGifts: MutableList<RoomGift> = java.util.Collections.synchronizedList(mutableListOf())
    private val nextPackageId = AtomicLong(5001)

    fun givePackage(ownerId: Long, giftId: Long, giftName: String, quantity: Int, diamondNum: Int = 0,
                    actionType: Int = 0, validDay: Int = 0, nobleType: Int = 0): Package {
        val pkg = Package(nextPackageId.getAndIncrement(), ownerId, giftId, giftName, quantity, diamondNum, actionType, validDay, nobleType)
        packages[pkg.id] = pkg
        return pkg
    }

    override fun reset() {
        packages.clear()
        roomGifts.clear()
    }

    override fun register() {
        LocalBackend.get("live/package/list") { req ->
            val me = req.user().id
            packages.values.filter { it.ownerId == me && it.giftQuantity > 0 }.sortedBy { it.id }.map { it.toJson() }
        }
        LocalBackend.post("live/package/send") { req ->
            val me = req.user()
            val roomId = req.long("roomId")
            val receiver = LocalBackend.user(req.long("receiveUserId"))
            val pkg = packages[req.long("packageId")]?.takeIf { it.ownerId == me.id }
                ?: throw ApiError(CODE_FAIL, "no package ${req.param("packageId")}")
            synchronized(pkg) {
                if (pkg.giftQuantity <= 0) throw ApiError(PACKAGE_USED_UP, "${pkg.giftName} is used up")
                pkg.giftQuantity -= 1
            }
            if (pkg.giftQuantity == 0) packages.remove(pkg.id)
            val now = System.currentTimeMillis()
            val send = RoomGift(roomId, me.id, receiver.id, 1, pkg.diamondNum.toLong(), now, pkg.giftId)
            LocalBackend.giftsGiven.add(LocalBackend.GiftGiven(me.id, receiver.id, pkg.giftId, pkg.giftName, 1, pkg.diamondNum.toLong(), now))
            LocalBackend.log("package ${pkg.giftName} from ${me.id} to ${receiver.id} in room $roomId, ${pkg.giftQuantity} left")
            // one send at a time, so that each notice counts the combo up to its own send
            synchronized(roomGifts) { roomGifts.add(send); announce(send, me, receiver) }
            JSONObject().apply {
                put("giftQuantity", pkg.giftQuantity)
                if (pkg.nobleType > 0) {
                    me.info["nobleType"] = pkg.nobleType
                    put("nobleType", pkg.nobleType)
                }
            }
        }
        LocalBackend.get("live/rank/list") { req -> rank(req) }
        LocalBackend.get("live/room/audience") { req ->
            val room = LiveRoutes.room(req)
            val people = room.audience.toList().mapNotNull { LocalBackend.users[it] }.map { user ->
                JSONObject().apply {
                    put("userId", user.id); put("nickname", user.nickname); put("numId", user.numId)
                    put("headimgUrl", user.info.getString("headimgUrl") ?: ""); put("roomId", room.roomId)
                }
            }
            LocalBackend.page(people, req.int("page", 1), req.int("size", 20))
        }
    }

    /**
     * Tells the room's IM group (named by the room's decimal id) of [send] as the gift notice 502: giver,
     * receiver, units, and the combo this send belongs to (units and diamonds of this gift the giver sent
     * the receiver in the room within the last [COMBO_MS]).
     */
    private fun announce(send: RoomGift, giver: User, receiver: User) {
        val combo = roomGifts.filter {
            it.roomId == send.roomId && it.fromUserId == send.fromUserId && it.toUserId == send.toUserId &&
                it.giftId == send.giftId && send.time - it.time < COMBO_MS
        }
        val notice = JSONObject().apply {
            put("giveNickname", giver.nickname); put("receiveNickname", receiver.nickname); put("receiveRoomId", send.roomId)
            put("iconUrl", ""); put("baseNum", send.num); put("batterTotalQuantity", combo.sumOf { it.num })
            put("diamondNumTotal", combo.sumOf { it.diamonds }); put("wholeWheatMark", 0)
            put("mysteryFlag", giver.info.getIntValue("mysteryFlag"))
        }
        val chat = JSONObject().apply {
            put("type", 502); put("userId", send.roomId.toString()); put("isGroupMessage", true); put("data", notice.toJSONString())
        }
        LocalIm.postGroupMessage(NOTICE_ACCOUNT, send.roomId.toString(), chat.toJSONString())
    }

    /**
     * Givers of the room ranked by diamonds (rankTypeVp 1: by units, the popularity rank) over the
     * period of rankType: 1 today, 2 the last 7 days, 3 the last 30 days, 4 this live (all kept).
     */
    private fun rank(req: Request): JSONObject {
        val roomId = req.long("roomId")
        val byUnits = req.int("rankTypeVp", 0) == 1
        val since = when (req.int("rankType", 1)) {
            1 -> System.currentTimeMillis() / DAY_MS * DAY_MS
            2 -> System.currentTimeMillis() - 7 * DAY_MS
            3 -> System.currentTimeMillis() - 30 * DAY_MS
            else -> 0L
        }
        val gifts = synchronized(roomGifts) { roomGifts.filter { it.roomId == roomId && it.time >= since } }
        val totals = gifts.groupBy { it.fromUserId }
            .mapValues { (_, list) -> if (byUnits) list.sumOf { it.num.toLong() } else list.sumOf { it.diamonds } }
            .entries.sortedByDescending { it.value }
        val rows = totals.mapIndexed { index, (userId, value) ->
            val user = LocalBackend.users[userId]
            JSONObject().apply {
                put("rankNum", index + 1); put("userId", userId); put("diamondNum", value)
                put("nickname", user?.nickname ?: ""); put("numId", user?.numId ?: 0L)
                put("headimgUrl", user?.info?.getString("headimgUrl") ?: ""); put("mysteryFlag", 0)
            }
        }
        return JSONObject().apply {
            put("properties", JSONObject().apply { put("diamondTotal", gifts.sumOf { it.diamonds }) })
            put("result", rows)
            put("totalCount", rows.size)
        }
    }
}
