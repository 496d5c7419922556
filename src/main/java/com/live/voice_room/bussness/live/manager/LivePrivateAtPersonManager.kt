/*
 * Keeps two capped, recency-ordered lists of people who sent @ messages in a live room, keyed by
 * user id, in one shared instance. addAtMsgPerson ignores messages the user sent, builds a
 * LivePerson from the message, and files it in privateAtMsgPersonMap when the current user is the
 * anchor, otherwise in anchorAtMsgPersonMap. Each add moves a repeat sender to the end and, when
 * the cap (300 or 10) is reached, evicts the oldest entry. onDestroy empties both maps.
 */
package com.live.voice_room.bussness.live.manager

import androidx.annotation.Keep
import com.live.voice_room.bussness.chat.data.bean.ChatAtMessage
import com.live.voice_room.bussness.live.data.bean.LivePersonList

@Keep
class LivePrivateAtPersonManager private constructor() {
    // private key is user id
    val privateAtMsgPersonMap = LinkedHashMap<Long, LivePersonList.LivePerson>()
    /**
     * This map is filled only when the current user is not the anchor, and it is capped at 10
     * entries.
     */
    val anchorAtMsgPersonMap = LinkedHashMap<Long, LivePersonList.LivePerson>()

    companion object {

        fun getInstance(): LivePrivateAtPersonManager = SingletonHolder.instance.getManager()

    }

    object SingletonHolder {

        val instance = SingletonHolder
        private var manager = LivePrivateAtPersonManager()

        fun getManager(): LivePrivateAtPersonManager {
            return manager
        }
    }

    fun addAtMsgPerson(chatAtMessage: ChatAtMessage) {
        if (chatAtMessage.isSend) {
            return
        }
        val person = LivePersonList.LivePerson()
        person.userId = chatAtMessage.sendUserId
        person.nickname = chatAtMessage.nickname
        person.headimgUrl = chatAtMessage.headimgUrl
        person.numId = chatAtMessage.numId
        if (LiveRoomManager.getInstance().isAnchor()) {
            addPrivateAtMsgPerson(person)
        } else {
            addAnchorAtMsgPerson(person)
        }
    }

    fun addPrivateAtMsgPerson(person: LivePersonList.LivePerson?) {
        person ?: return
        // Assigning to an existing key would not change its place in a LinkedHashMap, so the entry
        // is removed and re-added to move the sender to the newest position.
        if (privateAtMsgPersonMap.containsKey(person.userId)) {
            privateAtMsgPersonMap.remove(person.userId)
        }
        // The lambda returns the removed, non-null value for the first entry, so only the oldest
        // entry is evicted. For example, 300 entries become 299, then 300 again after the put.
        if (privateAtMsgPersonMap.size >= 300) {
            // 移除最早加入的一项
            privateAtMsgPersonMap.firstNotNullOf { entry ->
                privateAtMsgPersonMap.remove(entry.key)
            }
        }
        privateAtMsgPersonMap[person.userId] = person
    }

    fun addAnchorAtMsgPerson(person: LivePersonList.LivePerson?) {
        person ?: return
        if (anchorAtMsgPersonMap.containsKey(person.userId)) {
            anchorAtMsgPersonMap.remove(person.userId)
        }
        // Same eviction with a cap of 10: when an 11th distinct sender arrives, the earliest one
        // is dropped.
        if (anchorAtMsgPersonMap.size >= 10) {
            // 移除最早加入的一项
            anchorAtMsgPersonMap.firstNotNullOf { entry ->
                anchorAtMsgPersonMap.remove(entry.key)
            }
        }
        anchorAtMsgPersonMap[person.userId] = person
    }

    fun onDestroy() {
        privateAtMsgPersonMap.clear()
        anchorAtMsgPersonMap.clear()
    }
}
