/*
 * Holds one public chat message that @-mentions other users, together with the sender's profile,
 * levels, decorations and room roles, bound to and from JSON by fastjson. Values arrive through
 * setters and leave through getters, with no other logic between them. Two flags are computed from
 * stored state and left out of serialized JSON: isRedName from redNameIcon, and isSend from
 * sendUserId compared with the current session's user id. The String fields start as empty strings
 * or "0", and their setters throw on null, so those getters never return null after setter use.
 */
package com.live.voice_room.bussness.chat.data.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.live.voice_room.bussness.live.data.imresult.NobleConfig;
import com.live.voice_room.bussness.user.userInfo.data.bean.BubbleInfo;
import com.live.voice_room.bussness.user.userInfo.data.bean.HeadimgInfo;
import com.live.voice_room.bussness.user.userInfo.data.bean.Medal;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import user.UserSession;

import androidx.annotation.Keep;

/**
 * Keep stops code shrinking from removing or renaming this class, so its getter, setter and field
 * names stay as written for JSON binding.
 */
@Keep
public final class ChatPublicAtMessage {
    /**
     * No default, so the mentioned-user list is null until set; callers must check before
     * iterating.
     */
    private List<ChatAtMessage.ReceiverUser> atUserList;
    private BubbleInfo bubbleInfo;
    private int charmLevel;
    private HeadimgInfo headimgInfo;
    /**
     * Starts empty rather than null; setHeadimgUrl keeps it non-null by rejecting null.
     */
    private String headimgUrl = "";
    private String mess = "";
    private String nickname = "";
    private NobleConfig nobleConfig;
    private int nobleType;
    private long numId;
    private int platformLevel;
    private String redNameIcon = "";
    /**
     * Bound to the JSON key isRoomGuardian; it stays "0" when the key is absent.
     */
    @JSONField(name = "isRoomGuardian")
    private String roomGuardian = "0";
    /**
     * Bound to the JSON key isManager; it stays "0" when the key is absent.
     */
    @JSONField(name = "isManager")
    private String roomManager = "0";
    private int sex;
    private long userId;
    private Medal userMedal;
    private int userType;
    private int wealthLevel;

    public final List<ChatAtMessage.ReceiverUser> getAtUserList() {
        return this.atUserList;
    }

    public final BubbleInfo getBubbleInfo() {
        return this.bubbleInfo;
    }

    public final int getCharmLevel() {
        return this.charmLevel;
    }

    public final HeadimgInfo getHeadimgInfo() {
        return this.headimgInfo;
    }

    public final String getHeadimgUrl() {
        return this.headimgUrl;
    }

    public final String getMess() {
        return this.mess;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final NobleConfig getNobleConfig() {
        return this.nobleConfig;
    }

    public final int getNobleType() {
        return this.nobleType;
    }

    public final long getNumId() {
        return this.numId;
    }

    public final int getPlatformLevel() {
        return this.platformLevel;
    }

    public final String getRedNameIcon() {
        return this.redNameIcon;
    }

    public final String getRoomGuardian() {
        return this.roomGuardian;
    }

    public final String getRoomManager() {
        return this.roomManager;
    }

    /**
     * Reads sendUserId, which is declared further down beside its setter; it is 0 until set.
     */
    public final long getSendUserId() {
        return this.sendUserId;
    }

    public final int getSex() {
        return this.sex;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final Medal getUserMedal() {
        return this.userMedal;
    }

    public final int getUserType() {
        return this.userType;
    }

    public final int getWealthLevel() {
        return this.wealthLevel;
    }

    /**
     * Excluded from serialized output, so this derived flag is never written back as a JSON
     * property.
     */
    @JSONField(serialize = false)
    public final boolean isRedName() {
        // A null or empty icon string means no red name: "" gives false, any non-empty value gives
        // true.
        CharSequence redNameIcon = this.redNameIcon;
        return !(redNameIcon == null || redNameIcon.length() == 0);
    }

    // True when the logged-in user sent this message.
    @JSONField(serialize = false)
    public final boolean isSend() {
        // This compares sendUserId, not userId; if sendUserId was never set it stays 0 and matches
        // only a session user id of 0.
        return this.sendUserId == UserSession.getUserId();
    }

    public final void setAtUserList(List<ChatAtMessage.ReceiverUser> atUserList) {
        this.atUserList = atUserList;
    }

    public final void setBubbleInfo(BubbleInfo bubbleInfo) {
        this.bubbleInfo = bubbleInfo;
    }

    public final void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public final void setHeadimgInfo(HeadimgInfo headimgInfo) {
        this.headimgInfo = headimgInfo;
    }

    public final void setHeadimgUrl(String headimgUrl) {
        // Throws on a null argument, so headimgUrl never becomes null through this setter; the
        // other String setters below do the same.
        Intrinsics.checkNotNullParameter(headimgUrl, "<set-?>");
        this.headimgUrl = headimgUrl;
    }

    public final void setMess(String mess) {
        Intrinsics.checkNotNullParameter(mess, "<set-?>");
        this.mess = mess;
    }

    public final void setNickname(String nickname) {
        Intrinsics.checkNotNullParameter(nickname, "<set-?>");
        this.nickname = nickname;
    }

    public final void setNobleConfig(NobleConfig nobleConfig) {
        this.nobleConfig = nobleConfig;
    }

    public final void setNobleType(int nobleType) {
        this.nobleType = nobleType;
    }

    public final void setNumId(long numId) {
        this.numId = numId;
    }

    public final void setPlatformLevel(int platformLevel) {
        this.platformLevel = platformLevel;
    }

    public final void setRedNameIcon(String redNameIcon) {
        Intrinsics.checkNotNullParameter(redNameIcon, "<set-?>");
        this.redNameIcon = redNameIcon;
    }

    public final void setRoomGuardian(String roomGuardian) {
        Intrinsics.checkNotNullParameter(roomGuardian, "<set-?>");
        this.roomGuardian = roomGuardian;
    }

    public final void setRoomManager(String roomManager) {
        Intrinsics.checkNotNullParameter(roomManager, "<set-?>");
        this.roomManager = roomManager;
    }

    /**
     * Declared here rather than with the other fields; it is the only field read by isSend.
     */
    private long sendUserId;

    public final void setSendUserId(long sendUserId) {
        this.sendUserId = sendUserId;
    }

    public final void setSex(int sex) {
        this.sex = sex;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }

    public final void setUserMedal(Medal userMedal) {
        this.userMedal = userMedal;
    }

    public final void setUserType(int userType) {
        this.userType = userType;
    }

    public final void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }
}
