/*
 * Holds two lists of LiveInfo entries, before and after, where each entry is a room id with an
 * image string. Both lists are null until set and are returned as the same instances, not copies.
 */
package com.live.voice_room.bussness.live.data.bean;

import java.util.List;

import androidx.annotation.Keep;

@Keep
public final class LiveHandoverList {
    private List<LiveInfo> after;
    private List<LiveInfo> before;

    public final List<LiveInfo> getAfter() {
        return this.after;
    }

    public final List<LiveInfo> getBefore() {
        return this.before;
    }

    public final void setAfter(List<LiveInfo> after) {
        this.after = after;
    }

    public final void setBefore(List<LiveInfo> before) {
        this.before = before;
    }

    @Keep
    public static final class LiveInfo {
        private long roomId;
        /**
         * Starts as "" so a fresh entry reads empty, not null.
         */
        private String img = "";


        public final String getImg() {
            return this.img;
        }

        public final long getRoomId() {
            return this.roomId;
        }

        public final void setImg(String img) {
            this.img = img;
        }

        public final void setRoomId(long roomId) {
            this.roomId = roomId;
        }
    }
}
