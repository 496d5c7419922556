/*
 * Carries the options for opening the live room from LiveStartHelperNew into LiveNewActivity as a
 * Serializable intent extra. Setting a room fills in its id as well, so the id and the room stay
 * in step. OpenGiftExt is read only when action is 4.
 */
package com.live.voice_room.bussness.live;

import com.live.voice_room.bussness.live.data.bean.LiveBanIM;
import com.live.voice_room.bussness.live.data.bean.LiveRoomInfo;

import java.io.Serializable;

/**
 * How to open the live room: the room id (or the room already entered), whether the user is on the
 * room's blacklist, a ban message to show, and the action to run once inside (1 none, 2 box, 3
 * love, 4 gift panel with openGiftExt).
 */
public class LiveStartConfigBuilder implements Serializable {
    /**
     * A value of 0 or less makes LiveStartHelperNew open the room screen without entering a room
     * first.
     */
    private long roomId;
    /**
     * Non-null means the room is already entered, so the helper opens it at once.
     */
    private LiveRoomInfo roomInfo;
    private boolean blackLive;
    private LiveBanIM liveBanIM;
    /**
     * 0 by default, which is none of the listed actions.
     */
    private int action;
    private OpenGiftExt openGiftExt;

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public LiveRoomInfo getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(LiveRoomInfo roomInfo) {
        this.roomInfo = roomInfo;
        // Null keeps the earlier roomId. For example, a room with id 88 sets roomId to 88 as well.
        if (roomInfo != null) roomId = roomInfo.getRoomId();
    }

    public boolean isBlackLive() {
        return blackLive;
    }

    /**
     * When true, the helper opens the room screen at once instead of entering the room.
     */
    public void setBlackLive(boolean blackLive) {
        this.blackLive = blackLive;
    }

    public LiveBanIM getLiveBanIM() {
        return liveBanIM;
    }

    public void setLiveBanIM(LiveBanIM liveBanIM) {
        this.liveBanIM = liveBanIM;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public OpenGiftExt getOpenGiftExt() {
        return openGiftExt;
    }

    public void setOpenGiftExt(OpenGiftExt openGiftExt) {
        this.openGiftExt = openGiftExt;
    }

    /** The gift panel to open for action 4: which gift, to whom. */
    public static class OpenGiftExt implements Serializable {
        private long giftId;
        private long receiveUserId;
        private String receiveUserHead;
        private String receiveUserName;

        /**
         * Fields are final in practice: there are no setters, so a new instance is needed to
         * change the target.
         */
        public OpenGiftExt(long giftId, long receiveUserId, String receiveUserHead, String receiveUserName) {
            this.giftId = giftId;
            this.receiveUserId = receiveUserId;
            this.receiveUserHead = receiveUserHead;
            this.receiveUserName = receiveUserName;
        }

        public long getGiftId() {
            return giftId;
        }

        public long getReceiveUserId() {
            return receiveUserId;
        }

        public String getReceiveUserHead() {
            return receiveUserHead;
        }

        public String getReceiveUserName() {
            return receiveUserName;
        }
    }
}
