package com.live.voice_room.bussness.chat.data.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.live.voice_room.bussness.live.data.imresult.NobleConfig;
import com.live.voice_room.bussness.user.userInfo.data.bean.BubbleInfo;
import com.live.voice_room.bussness.user.userInfo.data.bean.HeadimgInfo;
import com.live.voice_room.bussness.user.userInfo.data.bean.Medal;

import java.util.List;

import user.UserSession;

import androidx.annotation.Keep;

/**
 * A room @ message (userType 5) sent to the room userId, naming the users in atUserList.
 */
@Keep
public class ChatAtMessage {
    private long userId;
    private int userType;
    private long sendUserId;
    private String nickname = "";
    private String headimgUrl = "";
    private long numId;
    private int sex;
    private int platformLevel;
    private int wealthLevel;
    private int charmLevel;
    private String mess = "";
    private String redNameIcon = "";
    @JSONField(name = "isManager")
    private String roomManager = "0";
    @JSONField(name = "isRoomGuardian")
    private String roomGuardian = "0";
    private int nobleType;
    private NobleConfig nobleConfig;
    private Medal userMedal;
    private HeadimgInfo headimgInfo;
    private BubbleInfo bubbleInfo;
    private List<ReceiverUser> atUserList;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public long getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(long sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgUrl() {
        return headimgUrl;
    }

    public void setHeadimgUrl(String headimgUrl) {
        this.headimgUrl = headimgUrl;
    }

    public long getNumId() {
        return numId;
    }

    public void setNumId(long numId) {
        this.numId = numId;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getPlatformLevel() {
        return platformLevel;
    }

    public void setPlatformLevel(int platformLevel) {
        this.platformLevel = platformLevel;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public String getMess() {
        return mess;
    }

    public void setMess(String mess) {
        this.mess = mess;
    }

    public String getRedNameIcon() {
        return redNameIcon;
    }

    public void setRedNameIcon(String redNameIcon) {
        this.redNameIcon = redNameIcon;
    }

    public String getRoomManager() {
        return roomManager;
    }

    public void setRoomManager(String roomManager) {
        this.roomManager = roomManager;
    }

    public String getRoomGuardian() {
        return roomGuardian;
    }

    public void setRoomGuardian(String roomGuardian) {
        this.roomGuardian = roomGuardian;
    }

    public int getNobleType() {
        return nobleType;
    }

    public void setNobleType(int nobleType) {
        this.nobleType = nobleType;
    }

    public NobleConfig getNobleConfig() {
        return nobleConfig;
    }

    public void setNobleConfig(NobleConfig nobleConfig) {
        this.nobleConfig = nobleConfig;
    }

    public Medal getUserMedal() {
        return userMedal;
    }

    public void setUserMedal(Medal userMedal) {
        this.userMedal = userMedal;
    }

    public HeadimgInfo getHeadimgInfo() {
        return headimgInfo;
    }

    public void setHeadimgInfo(HeadimgInfo headimgInfo) {
        this.headimgInfo = headimgInfo;
    }

    public BubbleInfo getBubbleInfo() {
        return bubbleInfo;
    }

    public void setBubbleInfo(BubbleInfo bubbleInfo) {
        this.bubbleInfo = bubbleInfo;
    }

    public List<ReceiverUser> getAtUserList() {
        return atUserList;
    }

    public void setAtUserList(List<ReceiverUser> atUserList) {
        this.atUserList = atUserList;
    }

    /** True when the logged-in user sent this message. */
    @JSONField(serialize = false)
    public boolean isSend() {
        return sendUserId == UserSession.getUserId();
    }

    /** One user named by an @ message. */
    @Keep
    public static class ReceiverUser {
        private long userId;
        private String nickname = "";

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
