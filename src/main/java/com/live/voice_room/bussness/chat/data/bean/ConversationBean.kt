/*
 * A mutable conversation-list row in which userId also acts as a marker: reserved ids flag
 * built-in entries, which the set methods write and the is methods test by exact string match.
 */
package com.live.voice_room.bussness.chat.data.bean

class ConversationBean {
    var conversationId: String? = null
    var userId = ""
    var nickname = ""
    var headimgUrl: String? = null
    var lastMessage: LastMessage? = null
    var mUnreadTotal = 0
    var lastDate: Long = 0
    var noble = 0
    var isGroup = false
    var viewIcon = 0
    var extraConversation = false
    var extraLinker = ""
    var extraInfo = ""
    var sort: Long = 1

    /**
     * Flags the row as extra and gives it the reserved id "-1", which isHelperItem later matches.
     */
    fun setHelperItem() {
        extraConversation = true
        userId = "-1"
    }

    fun setVShowItem() {
        extraConversation = true
        userId = "-2"
    }

    fun isHelperItem(): Boolean {
        return userId == "-1"
    }

    fun isVShowItem(): Boolean {
        return userId == "-2"
    }

    fun isNobleItem(): Boolean {
        return userId == "noble_admin"
    }

    fun isSystemItem(): Boolean {
        return userId == "-3"
    }

    /**
     * True for the helper, VShow, noble and square ids; isCallItem always returns false, and the
     * "-3" system id is not counted.
     */
    val isVShowSystem: Boolean
        get() = isVShowItem() || isHelperItem() || isNobleItem() || isSquareItem() || isCallItem()

    fun isSquareItem(): Boolean {
        return userId == "money_admin"
    }

    fun isCallItem(): Boolean {
        return false
    }

    class LastMessage {
        var type = 0
        var msgInfo = ""
    }
}
