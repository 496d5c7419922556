// Stand-in for the app's REST backend (see LocalBackend.kt): its live-room routes.
package backend

import backend.LocalBackend.ApiError
import backend.LocalBackend.CODE_FAIL
import backend.LocalBackend.Request
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * Rooms and entering them (password, blacklist), seats, the seat application queue, the room
 * blacklist and room control (managers), the free gift, watch time, stream addresses, guild room
 * info and the lover room. Rooms are made with [createRoom]; each keeps its state in memory.
 */
object LiveRoutes : LocalBackend.RouteFile {
    const val PASSWORD_REQUIRED = 1001
    const val PASSWORD_WRONG = 1002
    const val BLACKLISTED = 1003
    const val NOT_ALLOWED = 403
    const val NOT_ON_SEAT = 430
    const val SEAT_COUNT = 8

    class Room(val roomId: Long, val ownerId: Long) {
        var roomName = ""
        var coverImg = ""
        /** 1 video, 2 voice. */
        var roomType = 2
        /** 2 guild room. */
        var roomAttribution = 1
        /** 8 lover room. */
        var roomTag = 0
        var password = ""
        /** seat number -> user id. */
        val seats = sortedMapOf<Int, Long>()
        val applies = linkedSetOf<Long>()
        val blacklist = linkedSetOf<Long>()
        val managers = linkedSetOf<Long>()
        val audience = linkedSetOf<Long>()
        /** user id -> ms of valid watching reported. */
        val watched = mutableMapOf<Long, Long>()

        fun canControl(userId: Long) = userId == ownerId || userId in managers
        fun seatOf(userId: Long) = seats.entries.firstOrNull { it.value == userId }?.key
    }

    class FreeGift(var userFreeGiftNum: Int = 0)

    class Marry(val marryId: Long) {
        /** chooser -> chosen. */
        val choices = mutableMapOf<Long, Long>()
        var processType = 0
        var seatId = 0
    }

    val rooms = ConcurrentHashMap<Long, Room>()
    private val freeGifts = ConcurrentHashMap<Long, FreeGift>()
    private val marries = ConcurrentHashMap<Long, Marry>()
    private val nextRoomId = AtomicLong(2001)
    private val nextMarryId = AtomicLong(1)
    const val FREE_GIFT_MAX = 5
    const val FREE_GIFT_DURATION_MS = 180_000L

    /** Opens a room owned by [ownerId]; [setup] sets its name, type, password... */
    fun createRoom(ownerId: Long, setup: Room.() -> Unit = {}): Room {
        val room = Room(nextRoomId.getAndIncrement(), ownerId)
        room.roomName = "room${room.roomId}"
        room.setup()
        rooms[room.roomId] = room
        return room
    }

    fun room(req: Request, name: String = "roomId"): Room =
        rooms[req.long(name)] ?: throw ApiError(CODE_FAIL, "no room ${req.param(name)}")

    private fun caller(req: Request): Long? = req.token?.let { LocalBackend.tokens[it] }

    private fun requireControl(room: Room, req: Request) {
        if (!room.canControl(req.user().id)) throw ApiError(NOT_ALLOWED, "not the room's anchor or manager")
    }

    private fun userJson(id: Long): Map<String, Any?> {
        val user = LocalBackend.users[id]
        return mapOf("userId" to id, "nickname" to (user?.nickname ?: "user$id"), "numId" to (user?.numId ?: id),
            "headimgUrl" to (user?.info?.getString("headimgUrl") ?: ""))
    }

    private fun seatJson(room: Room, seat: Int, userId: Long) =
        userJson(userId) + mapOf("roomId" to room.roomId, "seatNum" to seat, "controlLianmai" to 1, "roomManager" to if (userId in room.managers) 1 else 0)

    private fun takeSeat(room: Room, userId: Long, wanted: Int) {
        if (userId in room.blacklist) throw ApiError(BLACKLISTED, "on the room's blacklist")
        if (room.seatOf(userId) != null) throw ApiError(CODE_FAIL, "already on a seat")
        val seat = if (wanted in 1..SEAT_COUNT) wanted else (1..SEAT_COUNT).firstOrNull { it !in room.seats }
            ?: throw ApiError(CODE_FAIL, "no free seat")
        if (seat in room.seats) throw ApiError(CODE_FAIL, "seat $seat is taken")
        room.applies.remove(userId)
        room.seats[seat] = userId
        LocalBackend.log("room ${room.roomId}: user $userId on seat $seat")
    }

    private fun leaveSeat(room: Room, req: Request, userId: Long) {
        if (userId != req.user().id) requireControl(room, req)
        val seat = room.seatOf(userId) ?: throw ApiError(NOT_ON_SEAT, "not on a seat")
        room.seats.remove(seat)
        LocalBackend.log("room ${room.roomId}: user $userId left seat $seat")
    }

    /** What a seat call answers: the seats and the queue after it. */
    private fun state(room: Room) = mapOf("seats" to room.seats.map { (seat, user) -> seatJson(room, seat, user) }, "applies" to room.applies.toList())

    private fun marry(req: Request): Marry = marries[req.long("marryId")] ?: throw ApiError(CODE_FAIL, "no lover round")

    override fun register() {
        LocalBackend.post("live/room/enter") { req ->
            val room = room(req)
            val me = caller(req)
            if (me != null && me in room.blacklist) throw ApiError(BLACKLISTED, "you are on this room's blacklist")
            if (room.password.isNotEmpty() && me != room.ownerId) {
                val given = req.opt("password") ?: throw ApiError(PASSWORD_REQUIRED, "this room needs a password")
                if (given != room.password) throw ApiError(PASSWORD_WRONG, "wrong password")
            }
            if (me != null) room.audience.add(me)
            mapOf("roomId" to room.roomId, "userId" to room.ownerId, "roomName" to room.roomName, "coverImg" to room.coverImg,
                "roomType" to room.roomType, "roomAttribution" to room.roomAttribution, "roomTag" to room.roomTag,
                "roomManager" to if (me != null && me in room.managers) 1 else 0,
                "password" to if (me == room.ownerId) room.password else "",
                "diamondAalance" to (me?.let { LocalBackend.users[it]?.info?.getLong("diamondBalance") } ?: 0L).toString(),
                "liveUserInfo" to userJson(room.ownerId),
                "swTokenResult" to mapOf("swToken" to UUID.randomUUID().toString(), "exPentTime" to System.currentTimeMillis() + 86_400_000L))
        }
        LocalBackend.post("live/room/exit") { req ->
            val room = room(req)
            val me = req.user().id
            room.audience.remove(me); room.applies.remove(me); room.seatOf(me)?.let { room.seats.remove(it) }
            null
        }
        LocalBackend.get("live/room/handover") { req ->
            val id = req.long("roomId")
            fun info(r: Room) = mapOf("roomId" to r.roomId, "img" to r.coverImg)
            val others = rooms.values.filter { it.roomId != id && it.password.isEmpty() }.sortedBy { it.roomId }
            mapOf("before" to others.filter { it.roomId < id }.reversed().map(::info), "after" to others.filter { it.roomId > id }.map(::info))
        }
        LocalBackend.get("live/guild/roomInfo") { req ->
            val room = room(req)
            if (room.roomAttribution != 2) throw ApiError(CODE_FAIL, "not a guild room")
            mapOf("controlPaimai" to 0, "durationOver" to 0, "hostUserInfo" to userJson(room.ownerId), "paimaiAnchorUserInfo" to userJson(room.ownerId))
        }
        LocalBackend.get("live/freeGift/info") { req ->
            val gift = freeGifts.getOrPut(req.user().id) { FreeGift() }
            mapOf("status" to 1, "maxNum" to FREE_GIFT_MAX, "userFreeGiftNum" to gift.userFreeGiftNum, "duration" to FREE_GIFT_DURATION_MS,
                "canGet" to if (gift.userFreeGiftNum < FREE_GIFT_MAX) 1 else 0, "canGetNum" to FREE_GIFT_MAX - gift.userFreeGiftNum, "name" to "free gift")
        }
        LocalBackend.post("live/freeGift/add") { req ->
            val gift = freeGifts.getOrPut(req.user().id) { FreeGift() }
            if (gift.userFreeGiftNum >= FREE_GIFT_MAX) throw ApiError(CODE_FAIL, "no free gift left today")
            gift.userFreeGiftNum = minOf(FREE_GIFT_MAX, gift.userFreeGiftNum + maxOf(1, req.int("num", 1)))
            mapOf("userFreeGiftNum" to gift.userFreeGiftNum)
        }
        LocalBackend.post("live/watch/validDuration") { req ->
            val room = room(req)
            val me = req.user().id
            room.watched[me] = maxOf(room.watched[me] ?: 0L, req.long("duration"))
            null
        }
        LocalBackend.get("live/stream/publishUrl") { req -> "rtmp://127.0.0.1/live/${room(req).roomId}" }
        LocalBackend.get("live/stream/pullUrl") { req ->
            val id = room(req).roomId
            mapOf("rtmpPullStreamUrl" to "rtmp://127.0.0.1/live/$id", "flvPullStreamUrl" to "http://127.0.0.1/live/$id.flv",
                "hlsPullStreamUrl" to "http://127.0.0.1/live/$id.m3u8")
        }

        // seats and the application queue
        LocalBackend.get("live/voice/seat/list") { req ->
            val room = room(req)
            room.seats.map { (seat, user) -> seatJson(room, seat, user) }
        }
        LocalBackend.post("live/voice/apply") { req ->
            val room = room(req)
            val user = req.long("lianmaiUserId")
            if (user != req.user().id || req.int("isInvite", 0) == 1) requireControl(room, req)
            if (user in room.blacklist) throw ApiError(BLACKLISTED, "on the room's blacklist")
            if (room.seatOf(user) != null) throw ApiError(CODE_FAIL, "already on a seat")
            room.applies.add(user)
            state(room)
        }
        LocalBackend.post("live/voice/apply/cancel") { req ->
            val room = room(req)
            val user = req.long("lianmaiUserId")
            if (user != req.user().id) requireControl(room, req)
            if (!room.applies.remove(user)) throw ApiError(CODE_FAIL, "no application")
            state(room)
        }
        LocalBackend.post("live/voice/apply/clear") { req ->
            val room = room(req)
            requireControl(room, req)
            room.applies.clear()
            state(room)
        }
        LocalBackend.post("live/voice/link") { req ->
            val room = room(req)
            requireControl(room, req)
            val user = req.long("lianmaiUserId")
            if (user !in room.applies) throw ApiError(CODE_FAIL, "user $user has not applied")
            takeSeat(room, user, req.int("seatNum", 0))
            state(room)
        }
        LocalBackend.post("live/voice/autoLink") { req ->
            val room = room(req)
            requireControl(room, req)
            takeSeat(room, req.long("lianmaiUserId"), 0)
            state(room)
        }
        LocalBackend.post("live/voice/seat/up") { req ->
            val room = room(req)
            requireControl(room, req)
            takeSeat(room, req.long("lianmaiUserId"), req.int("seatNum", 0))
            state(room)
        }
        LocalBackend.post("live/voice/seat/apply") { req ->
            val room = room(req)
            val user = req.long("lianmaiUserId")
            if (user != req.user().id) requireControl(room, req)
            takeSeat(room, user, req.int("seatNum", 0))
            state(room)
        }
        LocalBackend.post("live/voice/seat/down") { req -> room(req).also { leaveSeat(it, req, req.long("lianmaiUserId")) }.let(::state) }
        LocalBackend.post("live/voice/down") { req -> room(req).also { leaveSeat(it, req, req.long("lianmaiUserId")) }.let(::state) }

        // blacklist and control
        LocalBackend.post("live/blacklist/add") { req ->
            val room = room(req)
            requireControl(room, req)
            val user = req.long("userId")
            if (user == room.ownerId) throw ApiError(NOT_ALLOWED, "the anchor cannot be blacklisted")
            room.blacklist.add(user)
            room.audience.remove(user); room.applies.remove(user); room.seatOf(user)?.let { room.seats.remove(it) }
            null
        }
        LocalBackend.post("live/blacklist/remove") { req ->
            val room = room(req)
            requireControl(room, req)
            if (!room.blacklist.remove(req.long("userId"))) throw ApiError(CODE_FAIL, "not on the blacklist")
            null
        }
        LocalBackend.post("live/control/add") { req ->
            val room = room(req)
            if (req.user().id != room.ownerId) throw ApiError(NOT_ALLOWED, "only the anchor names managers")
            room.managers.add(req.long("userId"))
            null
        }
        LocalBackend.post("live/control/remove") { req ->
            val room = room(req)
            if (req.user().id != room.ownerId) throw ApiError(NOT_ALLOWED, "only the anchor names managers")
            if (!room.managers.remove(req.long("userId"))) throw ApiError(CODE_FAIL, "not a manager")
            null
        }

        // lover room
        LocalBackend.post("live/marry/chooseLove") { req ->
            req.user()
            val first = req.long("firstId")
            val second = req.long("secondId")
            val round = marries.values.maxByOrNull { it.marryId } ?: Marry(nextMarryId.getAndIncrement()).also { marries[it.marryId] = it }
            round.choices[first] = second
            mapOf("marryId" to round.marryId, "userId" to first, "loveUserId" to second)
        }
        LocalBackend.post("live/marry/publishLove") { req ->
            req.user()
            val round = marry(req)
            val a = req.long("memberA")
            val b = req.long("memberB")
            if (round.choices[a] != b || round.choices[b] != a) throw ApiError(CODE_FAIL, "$a and $b did not choose each other")
            mapOf("marryId" to round.marryId, "memberA" to a, "memberB" to b)
        }
        LocalBackend.post("live/marry/process") { req ->
            req.user()
            val round = marry(req)
            round.processType = req.int("processType", round.processType)
            mapOf("marryId" to round.marryId, "processType" to round.processType)
        }
        LocalBackend.post("live/marry/seat") { req ->
            req.user()
            val round = marry(req)
            round.seatId = req.int("seatId", round.seatId)
            mapOf("marryId" to round.marryId, "seatId" to round.seatId)
        }
    }

    override fun reset() {
        rooms.clear(); freeGifts.clear(); marries.clear()
        nextRoomId.set(2001); nextMarryId.set(1)
    }
}
