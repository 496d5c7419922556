/*
 * Carries a user's profile and account state in public fields: identity, avatar, levels, balances,
 * room and noble details, medals and a youth-mode bean. Nested NobleConfig and BackdropAnimationVo
 * hold noble feature statuses and backdrop animations tagged with a noble type. The constructor
 * sets projectSource to 1, which isThisAppUser tests, so a new instance counts as this app's user
 * until projectSource is overwritten. getSingleHeadUrl reduces a comma-separated headimgUrl to its
 * first entry.
 */
package com.live.voice_room.bussness.user.userInfo.data.bean;

import com.live.voice_room.bussness.juvenile.data.bean.JuvenileModeBean;

import java.util.List;

public class UserInfo {
    public int activeNum;
    public int addressCity;
    public int addressProvince;
    public int age;
    public int approachStatus;
    public int attentionTotal;
    public String birthday;
    public String birthdayLong;
    public int blacklistStatus;
    public int bubbleStatus;
    public int cardStatus;
    public int charmLevel;
    public int charmNum;
    public String constellation;
    public String coverImg;
    public long diamondBalance;
    public int emotionStatus;
    public int existPass;
    public int fanTotal;
    public HeadimgInfo headimgInfo;
    public int headimgStatus;
    public String headimgUrl;
    public int height;
    public long id;
    public String imPassword;
    public int isAttention;
    public int isBuddy;
    public String jobs;
    public String liangTypeIcon;
    public String likeGames;
    public int medalStatus;
    public String nickname;
    public NobleConfig nobleConfig;
    public int nobleType;
    public long numId;
    public String password;
    public String personalSign;
    public long phone;
    public int platformLevel;
    public int promoterBindStatus;
    public float rechargeAmount;
    /**
     * All four room fields are strings and start as null.
     */
    public String roomId, roomName, roomType, roomStatus;
    public String roomNum;
    public int sex;
    public String token;
    public int userType;
    public int userVerifiedStatus;
    public int vipStatus;
    public long userFollowTag;
    public int wealthLevel;
    public int wealthNum;
    public float withdrawAmount;
    public Medal userMedal;
    public int isoNum;  //区号
    public JuvenileModeBean youthModeResp;//青少年模式
    public int projectSource;
    /**
     * Starts as "", while the other string fields start as null.
     */
    public String callCountry = "";

    public int getNobleType() {
        return nobleType;
    }

    /**
     * A non-static inner class, so creating one needs an enclosing UserInfo instance. Its status
     * fields share names with the top-level approachStatus, bubbleStatus and others but are stored
     * separately.
     */
    public class NobleConfig {
        public int approachStatus;
        public List<BackdropAnimationVo> backdropAnimations;
        public int bubbleStatus;
        public int cardStatus;
        public int headimgStatus;
        public int medalStatus;
        public int vipStatus;

        public int getApproachStatus() {
            return approachStatus;
        }

        public void setApproachStatus(int approachStatus) {
            this.approachStatus = approachStatus;
        }

        public int getCardStatus() {
            return cardStatus;
        }

        public void setCardStatus(int cardStatus) {
            this.cardStatus = cardStatus;
        }

        public int getVipStatus() {
            return vipStatus;
        }

        public void setVipStatus(int vipStatus) {
            this.vipStatus = vipStatus;
        }

        public int getBubbleStatus() {
            return bubbleStatus;
        }

        public void setBubbleStatus(int bubbleStatus) {
            this.bubbleStatus = bubbleStatus;
        }

        public int getHeadimgStatus() {
            return headimgStatus;
        }

        public void setHeadimgStatus(int headimgStatus) {
            this.headimgStatus = headimgStatus;
        }

        public List<BackdropAnimationVo> getBackdropAnimations() {
            return backdropAnimations;
        }

        public void setBackdropAnimations(List<BackdropAnimationVo> backdropAnimations) {
            this.backdropAnimations = backdropAnimations;
        }

        public int getMedalStatus() {
            return medalStatus;
        }

        public void setMedalStatus(int medalStatus) {
            this.medalStatus = medalStatus;
        }
    }

    /**
     * A static nested class, so it can be created without a UserInfo; it pairs an animation string
     * with a nobleType.
     */
    public static class BackdropAnimationVo {
        // 背景特效详细信息
        private String backdropSnimation;

        private int nobleType;

        public String getBackdropSnimation() {
            return backdropSnimation;
        }

        public void setBackdropSnimation(String backdropSnimation) {
            this.backdropSnimation = backdropSnimation;
        }

        public int getNobleType() {
            return nobleType;
        }

        public void setNobleType(int nobleType) {
            this.nobleType = nobleType;
        }
    }

    public UserInfo() {
        // The only field given a value at construction; isThisAppUser returns true until
        // projectSource is changed.
        this.projectSource = 1;
    }

    // First entry of a comma-separated avatar list, or "" when there is none.
    public String getSingleHeadUrl() {
        if (this.headimgUrl == null || this.headimgUrl.isEmpty())
            return "";
        // Cuts at the first comma: "a.png,b.png" gives "a.png", "a.png," gives "a.png", and
        // ",b.png" gives "".
        if (this.headimgUrl.contains(","))
            return this.headimgUrl.substring(0, this.headimgUrl.indexOf(","));
        return this.headimgUrl;
    }

    public long getUserFollowTag() {
        return this.userFollowTag;
    }

    public boolean isThisAppUser() {
        // Any value other than 1, including 0, returns false.
        return this.projectSource == 1;
    }

    public void setUserFollowTag(long userFollowTag) {
        this.userFollowTag = userFollowTag;
    }
}
