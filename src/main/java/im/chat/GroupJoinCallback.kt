/*
 * Adds onConfirm to Callback, so implementers handle three methods.
 */
package im.chat

/**
 * Result of GroupChatManager.joinGroup: onSuccess or onError first, then onConfirm with whether
 * the user is now in the room's group.
 */
interface GroupJoinCallback : Callback {
    fun onConfirm(joined: Boolean)
}
