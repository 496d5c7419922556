// Stand-in for the app's REST backend (see LocalBackend.kt): its private-chat routes.
package backend

import com.tencent.imsdk.v2.LocalIm
import java.util.concurrent.ConcurrentHashMap

/**
 * Whether the caller may message a user, and deleting a friend (which, as the real server does
 * through the IM's server API, removes the two users from each other's IM friend lists). IM
 * accounts are named by the users' decimal ids.
 */
object ChatRoutes : LocalBackend.RouteFile {
    /** Users banned from chatting: a check on them answers isBan 1. */
    val bannedUsers: MutableSet<Long> = ConcurrentHashMap.newKeySet()

    /** Users who take private messages only once they have written first: a check answers verification 0. */
    val replyFirstUsers: MutableSet<Long> = ConcurrentHashMap.newKeySet()

    override fun register() {
        LocalBackend.get("friend/check/chat") { req ->
            req.user()
            val other = req.long("userId")
            mapOf("isBan" to if (other in bannedUsers) 1 else 0, "verification" to if (other in replyFirstUsers) 0 else 1)
        }
        LocalBackend.post("friend/delete") { req ->
            val me = req.user().id.toString()
            val other = req.long("userId").toString()
            if (!LocalIm.isFriend(me, other) && !LocalIm.isFriend(other, me)) {
                throw LocalBackend.ApiError(LocalBackend.CODE_FAIL, "not friends", 4)
            }
            LocalIm.deleteFriend(me, other)
            LocalBackend.log("friend deleted: $me - $other")
            null
        }
    }

    override fun reset() {
        bannedUsers.clear()
        replyFirstUsers.clear()
    }
}
