/*
 * Mutable holder for a room and user id together with a numeric id, nickname, head image, cover
 * image and two paimai counts; each field has a plain getter and setter, and no setter validates a
 * value or relates one field to another.
 */
package com.live.voice_room.bussness.chat.data.bean.video_wheat;

public final class UpdateAnchorListNotice {
    private long numId;
    private int paimaiDuration;
    private long roomId;
    private long userId;
    /**
     * Strings start empty, not null, so getters return a non-null value unless a setter is handed
     * null.
     */
    private String nickname = "";
    private String headimgUrl = "";
    private String coverImg = "";
    /**
     * Unlike the other ints, this starts at -1, so an instance whose setter never ran reads -1
     * rather than 0.
     */
    private int paimaiAnchorCount = -1;

    public final String getCoverImg() {
        return this.coverImg;
    }

    public final String getHeadimgUrl() {
        return this.headimgUrl;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final long getNumId() {
        return this.numId;
    }

    public final int getPaimaiAnchorCount() {
        return this.paimaiAnchorCount;
    }

    public final int getPaimaiDuration() {
        return this.paimaiDuration;
    }

    public final long getRoomId() {
        return this.roomId;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public final void setHeadimgUrl(String headimgUrl) {
        this.headimgUrl = headimgUrl;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setNumId(long numId) {
        this.numId = numId;
    }

    public final void setPaimaiAnchorCount(int paimaiAnchorCount) {
        this.paimaiAnchorCount = paimaiAnchorCount;
    }

    public final void setPaimaiDuration(int paimaiDuration) {
        this.paimaiDuration = paimaiDuration;
    }

    public final void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }
}
