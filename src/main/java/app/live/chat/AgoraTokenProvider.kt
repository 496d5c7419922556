package app.live.chat

import com.live.voice_room.bussness.live.data.bean.AgoraToken

/**
 * Agora Token 获取 + 房间切换校验提供者。
 */
object AgoraTokenProvider {

    @JvmField
    val tokenCache = mutableMapOf<String, AgoraToken>()

    /**
     * 获取 Agora token，返回的 token 不带 swToken。
     *
     * @param roomId 房间 ID
     */
    fun fetchToken(
        roomId: String,
        channelName: String? = null,
        listener: (AgoraToken, String) -> Unit
    ) {
        // The listener runs synchronously, before fetchToken returns, with a new token whose
        // swToken is null and an empty message.
        val token = AgoraToken().also { it.swToken = null }
        listener.invoke(token, "")
    }

    /**
     * 房间切换校验：不做任何检查，直接放行。
     */
    fun verifyRoomMove(
        srcRoomId: String, srcChannelName: String?,
        descRoomId: String, descChannelName: String?,
        listener: (Boolean, String) -> Unit
    ) {
        // This always approves synchronously. The room ids and channel names are never read.
        listener.invoke(true, "")
    }
}
