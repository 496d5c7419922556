/*
 * Wraps two lists of the same nested entry type, pkRoomRanks and roomRanks. Each entry carries
 * user, num and room ids, a nickname, an avatar URL, a diamond total and an int flag. The outer
 * and nested classes are both Serializable and @Keep, so they survive shrinking together. The
 * lists are held by reference, so the list a setter receives is the very one the getters return.
 */
package com.live.voice_room.bussness.live.data.bean;

import java.io.Serializable;
import java.util.List;

import androidx.annotation.Keep;

@Keep
public final class PkTop3InfoVo implements Serializable {
    /**
     * Both lists start null, not empty, and stay null until set.
     */
    private List<PkTopUserInfoVo> pkRoomRanks;
    private List<PkTopUserInfoVo> roomRanks;

    /**
     * Being a static nested class, entries can be built without an outer instance.
     */
    @Keep
    public static final class PkTopUserInfoVo implements Serializable {
        private int diamondTotal;
        /**
         * nickname and headimgUrl start as empty strings, so an unset entry yields "" rather than
         * null unless a setter stores null.
         */
        private String headimgUrl = "";
        /**
         * mysteryFlag defaults to 1 rather than 0, so an entry whose flag is never set reads as 1.
         */
        private int mysteryFlag = 1;
        private String nickname = "";
        private long numId;
        private long roomId;
        private long userId;

        public final int getDiamondTotal() {
            return this.diamondTotal;
        }

        public final String getHeadimgUrl() {
            return this.headimgUrl;
        }

        public final int getMysteryFlag() {
            return this.mysteryFlag;
        }

        public final String getNickname() {
            return this.nickname;
        }

        public final long getNumId() {
            return this.numId;
        }

        public final long getRoomId() {
            return this.roomId;
        }

        public final long getUserId() {
            return this.userId;
        }

        public final void setDiamondTotal(int diamondTotal) {
            this.diamondTotal = diamondTotal;
        }

        public final void setHeadimgUrl(String headimgUrl) {
            this.headimgUrl = headimgUrl;
        }

        public final void setMysteryFlag(int mysteryFlag) {
            this.mysteryFlag = mysteryFlag;
        }

        public final void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public final void setNumId(long numId) {
            this.numId = numId;
        }

        public final void setRoomId(long roomId) {
            this.roomId = roomId;
        }

        public final void setUserId(long userId) {
            this.userId = userId;
        }
    }

    public final List<PkTopUserInfoVo> getPkRoomRanks() {
        return this.pkRoomRanks;
    }

    public final List<PkTopUserInfoVo> getRoomRanks() {
        return this.roomRanks;
    }

    public final void setPkRoomRanks(List<PkTopUserInfoVo> pkRoomRanks) {
        this.pkRoomRanks = pkRoomRanks;
    }

    public final void setRoomRanks(List<PkTopUserInfoVo> roomRanks) {
        this.roomRanks = roomRanks;
    }
}
