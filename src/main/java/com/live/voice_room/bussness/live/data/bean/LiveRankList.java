/*
 * Holds one ranking result: a list of Rank entries, a totalCount, and a Properties object with a
 * single diamondTotal int. Each Rank carries a position, a diamond amount, a mysteryFlag int and
 * user identity fields. All of them are stored as given with no ordering or range check, so
 * nothing here sorts entries by rankNum or sums diamondNum into diamondTotal. All three classes
 * carry androidx @Keep.
 */
package com.live.voice_room.bussness.live.data.bean;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import androidx.annotation.Keep;

@Keep
public final class LiveRankList {
    /**
     * Null until setProperties runs, so reaching getDiamondTotal needs a null check on this
     * reference first.
     */
    private Properties properties;
    /**
     * result is null until set, and totalCount is not derived from the list's size.
     */
    private List<Rank> result;
    private int totalCount;

    @Keep
    public static final class Properties {
        private int diamondTotal;

        public final int getDiamondTotal() {
            return this.diamondTotal;
        }

        public final void setDiamondTotal(int diamondTotal) {
            this.diamondTotal = diamondTotal;
        }
    }

    @Keep
    public static final class Rank {
        private int diamondNum;
        private int id;
        /**
         * Kept as a raw int; this class gives its values no meaning.
         */
        private int mysteryFlag;
        private long numId;
        /**
         * Stored as given. The position of an entry in result is never checked against its
         * rankNum.
         */
        private int rankNum;
        private long userId;
        /**
         * nickname and headimgUrl start empty, and their setters pass through Intrinsics.checkNotNullParameter before
         * assigning.
         */
        private String nickname = "";
        private String headimgUrl = "";

        public final int getDiamondNum() {
            return this.diamondNum;
        }

        public final String getHeadimgUrl() {
            return this.headimgUrl;
        }

        public final int getId() {
            return this.id;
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

        public final int getRankNum() {
            return this.rankNum;
        }

        public final long getUserId() {
            return this.userId;
        }

        public final void setDiamondNum(int diamondNum) {
            this.diamondNum = diamondNum;
        }

        public final void setHeadimgUrl(String headimgUrl) {
            Intrinsics.checkNotNullParameter(headimgUrl, "<set-?>");
            this.headimgUrl = headimgUrl;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setMysteryFlag(int mysteryFlag) {
            this.mysteryFlag = mysteryFlag;
        }

        public final void setNickname(String nickname) {
            Intrinsics.checkNotNullParameter(nickname, "<set-?>");
            this.nickname = nickname;
        }

        public final void setNumId(long numId) {
            this.numId = numId;
        }

        public final void setRankNum(int rankNum) {
            this.rankNum = rankNum;
        }

        public final void setUserId(long userId) {
            this.userId = userId;
        }
    }

    public final Properties getProperties() {
        return this.properties;
    }

    public final List<Rank> getResult() {
        return this.result;
    }

    public final int getTotalCount() {
        return this.totalCount;
    }

    public final void setProperties(Properties properties) {
        this.properties = properties;
    }

    public final void setResult(List<Rank> result) {
        this.result = result;
    }

    public final void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
