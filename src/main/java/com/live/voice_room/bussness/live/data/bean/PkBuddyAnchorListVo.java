/*
 * Holds one page of buddy anchors: a result list of PkBuddyAnchorVo entries and a totalPage count,
 * both stored as given. Unlike LivePersonList, it has no total item count. Each entry pairs a
 * userId with the buddy's ids, age, sex and display strings, plus a liveStatus int. Both classes
 * carry @Keep.
 */
package com.live.voice_room.bussness.live.data.bean;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import androidx.annotation.Keep;

@Keep
public final class PkBuddyAnchorListVo {
    /**
     * Null until setResult runs, and totalPage is never checked against the list size.
     */
    private List<PkBuddyAnchorVo> result;
    private int totalPage;

    /**
     * A static nested record whose id is a String starting empty, while userId and buddyUserId are
     * longs.
     */
    @Keep
    public static final class PkBuddyAnchorVo {
        private int buddyAge;
        private long buddyNumId;
        private int buddySex;
        private long buddyUserId;
        /**
         * A raw int stored as given; no status values are defined here.
         */
        private int liveStatus;
        private long userId;
        /**
         * These three Strings start empty, so a fresh entry's getters return "" rather than null.
         */
        private String id = "";
        private String buddyNickname = "";
        private String buddyHeadimgUrl = "";

        public final int getBuddyAge() {
            return this.buddyAge;
        }

        public final String getBuddyHeadimgUrl() {
            return this.buddyHeadimgUrl;
        }

        public final String getBuddyNickname() {
            return this.buddyNickname;
        }

        public final long getBuddyNumId() {
            return this.buddyNumId;
        }

        public final int getBuddySex() {
            return this.buddySex;
        }

        public final long getBuddyUserId() {
            return this.buddyUserId;
        }

        public final String getId() {
            return this.id;
        }

        public final int getLiveStatus() {
            return this.liveStatus;
        }

        public final long getUserId() {
            return this.userId;
        }

        public final void setBuddyAge(int buddyAge) {
            this.buddyAge = buddyAge;
        }

        public final void setBuddyHeadimgUrl(String buddyHeadimgUrl) {
            Intrinsics.checkNotNullParameter(buddyHeadimgUrl, "<set-?>");
            this.buddyHeadimgUrl = buddyHeadimgUrl;
        }

        public final void setBuddyNickname(String buddyNickname) {
            Intrinsics.checkNotNullParameter(buddyNickname, "<set-?>");
            this.buddyNickname = buddyNickname;
        }

        public final void setBuddyNumId(long buddyNumId) {
            this.buddyNumId = buddyNumId;
        }

        public final void setBuddySex(int buddySex) {
            this.buddySex = buddySex;
        }

        public final void setBuddyUserId(long buddyUserId) {
            this.buddyUserId = buddyUserId;
        }

        /**
         * This setter and the two buddy string setters pass through Intrinsics.checkNotNullParameter. The numeric
         * setters do not.
         */
        public final void setId(String id) {
            Intrinsics.checkNotNullParameter(id, "<set-?>");
            this.id = id;
        }

        public final void setLiveStatus(int liveStatus) {
            this.liveStatus = liveStatus;
        }

        public final void setUserId(long userId) {
            this.userId = userId;
        }
    }

    public final List<PkBuddyAnchorVo> getResult() {
        return this.result;
    }

    public final int getTotalPage() {
        return this.totalPage;
    }

    public final void setResult(List<PkBuddyAnchorVo> result) {
        this.result = result;
    }

    public final void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
