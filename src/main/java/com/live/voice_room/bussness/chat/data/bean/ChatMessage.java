/*
 * A fastjson bean for one public-screen message. It holds the room it targets as a String userId,
 * the numeric sendUserId of its sender, and the sender's profile, levels, roles and decorations.
 * String fields start empty and the role flags start at "0", so keys absent from the JSON never
 * leave them null. The nested objects, by contrast, stay null when absent. ChatAtMessage extends
 * it, and userType tells the receiver which kind of message it holds.
 */
package com.live.voice_room.bussness.chat.data.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.live.voice_room.bussness.live.data.imresult.NobleConfig;
import com.live.voice_room.bussness.user.userInfo.data.bean.BubbleInfo;
import com.live.voice_room.bussness.user.userInfo.data.bean.HeadimgInfo;
import com.live.voice_room.bussness.user.userInfo.data.bean.Medal;

import androidx.annotation.Keep;

/**
 * A room public-screen chat message (userType 2) sent to the room userId, with the sender's profile.
 */
@Keep
public class ChatMessage {
    /**
     * The room id as text; a numeric id must be converted, as ChatAtMessage's long setter does.
     */
    private String userId = "";
    private int userType;
    /**
     * The sender as a number, which ChatAtMessage.isSend compares with the session user.
     */
    private long sendUserId;
    private String nickname = "";
    private String headimgUrl = "";
    private long numId;
    private int sex;
    private int platformLevel;
    private int wealthLevel;
    private int charmLevel;
    /**
     * Starts empty, so an absent mess reads as "".
     */
    private String mess = "";
    private String redNameIcon = "";
    /**
     * Read from the JSON key "isManager" and held as text, not a boolean; it is "0" when absent.
     */
    @JSONField(name = "isManager")
    private String roomManager = "0";
    /**
     * Same pattern as above: key "isRoomGuardian", a text value, and "0" when absent.
     */
    @JSONField(name = "isRoomGuardian")
    private String roomGuardian = "0";
    /**
     * An int, so an absent nobleType reads as 0.
     */
    private int nobleType;
    /**
     * This object and the ones below are null until the JSON supplies them, so callers must check
     * before use.
     */
    private NobleConfig nobleConfig;
    private Medal userMedal;
    private HeadimgInfo headimgInfo;
    private BubbleInfo bubbleInfo;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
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
}
