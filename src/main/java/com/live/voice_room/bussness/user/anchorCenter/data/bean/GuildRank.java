/*
 * Holds the guild ranking response read by both CenterApi.guild_rank overloads: a Properties block
 * with a diamond total and a list of Rank entries, and it extends BaseBean. Fields are public and
 * also have plain getters and setters with no null checks or defaults, so any reference field may
 * be null.
 */
package com.live.voice_room.bussness.user.anchorCenter.data.bean;

import java.util.List;

import base.BaseBean;

public class GuildRank extends BaseBean {

    public Properties properties;

    public List<Rank> result;

    public Properties getProperties() {
        return properties;
    }

    public List<Rank> getResult() {
        return result;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }

    public void setResult(List<Rank> result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be created without a GuildRank instance; diamondTotal is kept as
     * text, not a number.
     */
    public static class Properties {
        public String diamondTotal;

        public String getDiamondTotal() {
            return diamondTotal;
        }

        public void setDiamondTotal(String diamondTotal) {
            this.diamondTotal = diamondTotal;
        }
    }

    /**
     * One ranked user. rankNum is the position as an int and diamondNum is text. userId is a long
     * while id and numId are ints, so the two kinds of id do not share a type.
     */
    public static class Rank {
        public String diamondNum;
        public String headimgUrl;
        public int id;
        public int mysteryFlag;
        public String nickname;
        public int numId;
        public int rankNum;
        public long userId;

        public String getDiamondNum() {
            return diamondNum;
        }

        public String getHeadimgUrl() {
            return headimgUrl;
        }

        public int getId() {
            return id;
        }

        public int getMysteryFlag() {
            return mysteryFlag;
        }

        public String getNickname() {
            return nickname;
        }

        public int getNumId() {
            return numId;
        }

        public int getRankNum() {
            return rankNum;
        }

        public long getUserId() {
            return userId;
        }

        public void setDiamondNum(String diamondNum) {
            this.diamondNum = diamondNum;
        }

        public void setHeadimgUrl(String headimgUrl) {
            this.headimgUrl = headimgUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMysteryFlag(int mysteryFlag) {
            this.mysteryFlag = mysteryFlag;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setNumId(int numId) {
            this.numId = numId;
        }

        public void setRankNum(int rankNum) {
            this.rankNum = rankNum;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }
}
