/*
 * Holds the anchor a follow button targets, which is the anchor's id, nickname and header image
 * source, plus a room id. The constructor fills only the three anchor fields, so roomId stays 0
 * until setRoomId is called.
 */
package com.live.voice_room.bussness.live.data.imresult;

import androidx.annotation.Keep;

@Keep
public final class AttentionAnchorButton {
    private long roomId;
    /**
     * Boxed Long, so getAnchorId can return null when null was passed in; unboxing it into a long
     * throws in that case.
     */
    private Long anchorId;
    private String anchorNickname;
    private String anchorHeaderSrc;

    /**
     * The header image source comes before the nickname in the argument list, the reverse of the
     * field order, so mixing the two string arguments silently swaps them.
     */
    public AttentionAnchorButton(Long anchorId, String anchorHeaderSrc, String anchorNickname) {
        this.anchorId = anchorId;
        this.anchorHeaderSrc = anchorHeaderSrc;
        this.anchorNickname = anchorNickname;
    }

    public final String getAnchorHeaderSrc() {
        return anchorHeaderSrc;
    }

    public final Long getAnchorId() {
        return anchorId;
    }

    public final String getAnchorNickname() {
        return anchorNickname;
    }

    public final long getRoomId() {
        return roomId;
    }

    public final void setAnchorHeaderSrc(String anchorHeaderSrc) {
        this.anchorHeaderSrc = anchorHeaderSrc;
    }

    public final void setAnchorId(Long anchorId) {
        this.anchorId = anchorId;
    }

    public final void setAnchorNickname(String anchorNickname) {
        this.anchorNickname = anchorNickname;
    }

    public final void setRoomId(long roomId) {
        this.roomId = roomId;
    }

}
