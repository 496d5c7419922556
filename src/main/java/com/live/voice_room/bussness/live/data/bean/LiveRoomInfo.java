/*
 * Carries the room-entry payload as a Serializable bean with plain getters and setters, so it can
 * be passed whole through Java serialization. Any nested object that is set must itself be
 * Serializable, or serialization throws; NobleConfig and VipInfo are. isVideoLive is the only
 * derived value. String fields start empty, while object and list fields stay null until the
 * server payload fills them.
 */
package com.live.voice_room.bussness.live.data.bean;

import androidx.annotation.Keep;

import com.live.voice_room.bussness.live.data.imresult.NobleConfig;
import com.live.voice_room.bussness.user.userInfo.data.bean.BubbleInfo;
import com.live.voice_room.bussness.user.userInfo.data.bean.HeadimgInfo;
import com.live.voice_room.bussness.user.userInfo.data.bean.Medal;

import java.io.Serializable;
import java.util.List;

/**
 * The room as the server hands it over on entering: owner, type (1 video, 2 voice), attribution
 * (2 guild), tag (8 lover room), the user's rights in it and the RTC token.
 */
@Keep
public class LiveRoomInfo implements Serializable {
    /**
     * The room's own id, kept apart from userId, which names the owner.
     */
    private long roomId;
    private long userId;
    private String roomName = "";
    private String coverImg = "";
    /**
     * isVideoLive treats only 1 as video. A voice room's 2, and the default 0 left when the
     * payload has no type, both count as not video.
     */
    private int roomType;
    private int roomAttribution;
    /**
     * An int code; the default 0 means the payload carried no tag.
     */
    private int roomTag;
    /**
     * roomManager and roomGuardian are int codes for the user's rights in this room. Both stay 0
     * until set.
     */
    private int roomManager;
    private int roomGuardian;
    /**
     * A long that stays 0 when the payload carries no guard end time.
     */
    private long guardianOverTime;
    private int nobleType;
    private NobleConfig nobleConfig;
    private HeadimgInfo headimgInfo;
    private BubbleInfo bubbleInfo;
    private Medal userMedal;
    /**
     * Kept as text, not a number. It starts as an empty string, so code that parses it has to
     * allow for that.
     */
    private String diamondAalance = "";
    /**
     * Starts empty rather than null and is serialized with the rest of the object.
     */
    private String password = "";
    /**
     * False by default when the payload omits it.
     */
    private boolean horizontalScreen;
    /**
     * Null until set, so readers must check for null before indexing. A missing list is not the
     * same as an empty one.
     */
    private List<Integer> pcResolutionArray;
    private LiveAnchorInfo liveUserInfo;
    /**
     * The RTC token named in the class comment. It is null until set, so code using it needs a
     * null check.
     */
    private AgoraToken swTokenResult;
    /**
     * Defaults to 0 when the payload does not carry it.
     */
    private long firstEnterRoomTime;
    /**
     * Null until set, so getVipInfo().getVipMark() throws NullPointerException for a room without
     * VIP data.
     */
    private VipInfo vipInfo;

    /** Room type 1 is a video room. */
    public boolean isVideoLive() {
        // Reads roomType alone: roomType 1 gives true, while 2 or an unset 0 gives false.
        return roomType == 1;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public int getRoomAttribution() {
        return roomAttribution;
    }

    public void setRoomAttribution(int roomAttribution) {
        this.roomAttribution = roomAttribution;
    }

    public int getRoomTag() {
        return roomTag;
    }

    public void setRoomTag(int roomTag) {
        this.roomTag = roomTag;
    }

    public int getRoomManager() {
        return roomManager;
    }

    public void setRoomManager(int roomManager) {
        this.roomManager = roomManager;
    }

    public int getRoomGuardian() {
        return roomGuardian;
    }

    public void setRoomGuardian(int roomGuardian) {
        this.roomGuardian = roomGuardian;
    }

    public long getGuardianOverTime() {
        return guardianOverTime;
    }

    public void setGuardianOverTime(long guardianOverTime) {
        this.guardianOverTime = guardianOverTime;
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

    public Medal getUserMedal() {
        return userMedal;
    }

    public void setUserMedal(Medal userMedal) {
        this.userMedal = userMedal;
    }

    public String getDiamondAalance() {
        return diamondAalance;
    }

    public void setDiamondAalance(String diamondAalance) {
        this.diamondAalance = diamondAalance;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isHorizontalScreen() {
        return horizontalScreen;
    }

    public void setHorizontalScreen(boolean horizontalScreen) {
        this.horizontalScreen = horizontalScreen;
    }

    public List<Integer> getPcResolutionArray() {
        return pcResolutionArray;
    }

    public void setPcResolutionArray(List<Integer> pcResolutionArray) {
        this.pcResolutionArray = pcResolutionArray;
    }

    public LiveAnchorInfo getLiveUserInfo() {
        return liveUserInfo;
    }

    public void setLiveUserInfo(LiveAnchorInfo liveUserInfo) {
        this.liveUserInfo = liveUserInfo;
    }

    public AgoraToken getSwTokenResult() {
        return swTokenResult;
    }

    public void setSwTokenResult(AgoraToken swTokenResult) {
        this.swTokenResult = swTokenResult;
    }

    public long getFirstEnterRoomTime() {
        return firstEnterRoomTime;
    }

    public void setFirstEnterRoomTime(long firstEnterRoomTime) {
        this.firstEnterRoomTime = firstEnterRoomTime;
    }

    public VipInfo getVipInfo() {
        return vipInfo;
    }

    public void setVipInfo(VipInfo vipInfo) {
        this.vipInfo = vipInfo;
    }

    @Keep
    public static class VipInfo implements Serializable {
        private int vipMark;

        public int getVipMark() {
            return vipMark;
        }

        public void setVipMark(int vipMark) {
            this.vipMark = vipMark;
        }
    }
}
