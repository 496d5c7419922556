/*
 * Holds one entry made of a giver's id, name and image URL, a receiver id, a type code, a diamond
 * total, and a list of PacketBean details. The only logic is giftPacket(), which tests the type
 * code. diamondTotalNum is stored as given and is never computed from the details or their
 * quantities.
 */
package com.live.voice_room.bussness.live.features.packet.data.bean;

import java.util.List;

import androidx.annotation.Keep;

@Keep
public final class PacketOneResultBean {
    /**
     * This list is null until setDetails runs, so callers must check for null before iterating it.
     * The setter keeps the list reference it is given.
     */
    private List<PacketBean> details;
    private int diamondTotalNum;
    private int giveNumId;
    /**
     * giveUserId and receiveUserId are long, while giveNumId and id are int. Mixing these ids up
     * in an assignment would need an explicit cast from long.
     */
    private long giveUserId;
    private int id;
    private long receiveUserId;
    private int type;
    /**
     * Both strings start as "" rather than null, but their setters accept null.
     */
    private String giveNickname = "";
    private String giveHeadimgUrl = "";

    /**
     * PacketBean is a non-static inner class, so each instance holds a reference to an enclosing
     * PacketOneResultBean. It is created as outer.new PacketBean().
     */
    @Keep
    public final class PacketBean {
        private int giftId;
        private int giftQuantity;
        private int id;
        private int recordId;
        /**
         * giftName and giftIcon start as "" rather than null, but their setters accept null.
         */
        private String giftName = "";
        private String giftIcon = "";

        public final String getGiftIcon() {
            return this.giftIcon;
        }

        public final int getGiftId() {
            return this.giftId;
        }

        public final String getGiftName() {
            return this.giftName;
        }

        public final int getGiftQuantity() {
            return this.giftQuantity;
        }

        public final int getId() {
            return this.id;
        }

        public final int getRecordId() {
            return this.recordId;
        }

        public final void setGiftIcon(String giftIcon) {
            this.giftIcon = giftIcon;
        }

        public final void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public final void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public final void setGiftQuantity(int giftQuantity) {
            this.giftQuantity = giftQuantity;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setRecordId(int recordId) {
            this.recordId = recordId;
        }
    }

    public final List<PacketBean> getDetails() {
        return this.details;
    }

    public final int getDiamondTotalNum() {
        return this.diamondTotalNum;
    }

    public final String getGiveHeadimgUrl() {
        return this.giveHeadimgUrl;
    }

    public final String getGiveNickname() {
        return this.giveNickname;
    }

    public final int getGiveNumId() {
        return this.giveNumId;
    }

    public final long getGiveUserId() {
        return this.giveUserId;
    }

    public final int getId() {
        return this.id;
    }

    public final long getReceiveUserId() {
        return this.receiveUserId;
    }

    public final int getType() {
        return this.type;
    }

    /**
     * Returns true only when type equals 1. The default type of 0, or any other value such as 2,
     * returns false.
     */
    public final boolean giftPacket() {
        return this.type == 1;
    }

    public final void setDetails(List<PacketBean> details) {
        this.details = details;
    }

    public final void setDiamondTotalNum(int diamondTotalNum) {
        this.diamondTotalNum = diamondTotalNum;
    }

    public final void setGiveHeadimgUrl(String giveHeadimgUrl) {
        this.giveHeadimgUrl = giveHeadimgUrl;
    }

    public final void setGiveNickname(String giveNickname) {
        this.giveNickname = giveNickname;
    }

    public final void setGiveNumId(int giveNumId) {
        this.giveNumId = giveNumId;
    }

    public final void setGiveUserId(long giveUserId) {
        this.giveUserId = giveUserId;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setReceiveUserId(long receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
