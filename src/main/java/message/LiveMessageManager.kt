/*
 * Remembers the room id passed to joinGroup so that onDestroyManager can quit that group. Only the
 * latest id is kept, and a second onDestroyManager quits nothing.
 */
package message

import chat.send.GroupChatManager
import im.chat.GroupJoinCallback

/** The current room's IM group: joined when the room is entered, quit when the room closes. */
class LiveMessageManager private constructor() {
    private var roomId: String? = null

    fun joinGroup(roomId: String, callback: GroupJoinCallback) {
        this.roomId = roomId
        GroupChatManager.joinGroup(roomId, callback)
    }

    fun onDestroyManager() {
        roomId?.let { GroupChatManager.quitGroup(it) }
        roomId = null
    }

    companion object {
        private val instance = LiveMessageManager()

        @JvmStatic
        fun getInstance(): LiveMessageManager = instance
    }
}
