/*
 * A mutable description of one recharge channel: id, display name and logo, sort position,
 * transfer type code, access provider and access code strings, and a checked flag. Strings start
 * empty, ints start at 0 and the flag starts false.
 */
package com.live.voice_room.bussness.pay.data.bean;

public final class RechargeChannelBean {
    private int id;
    /**
     * The accessors are isCheck and setCheck, following bean naming for a boolean field called
     * isCheck.
     */
    private boolean isCheck;
    /**
     * seq is a plain int; any ordering by it happens outside this class.
     */
    private int seq;
    private int transferType;
    private String name = "";
    private String payLogo = "";
    private String accessProvider = "";
    private String accessCode = "";

    public final String getAccessCode() {
        return this.accessCode;
    }

    public final String getAccessProvider() {
        return this.accessProvider;
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPayLogo() {
        return this.payLogo;
    }

    public final int getSeq() {
        return this.seq;
    }

    public final int getTransferType() {
        return this.transferType;
    }

    public final boolean isCheck() {
        return this.isCheck;
    }

    public final void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    public final void setAccessProvider(String accessProvider) {
        this.accessProvider = accessProvider;
    }

    public final void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPayLogo(String payLogo) {
        this.payLogo = payLogo;
    }

    public final void setSeq(int seq) {
        this.seq = seq;
    }

    public final void setTransferType(int transferType) {
        this.transferType = transferType;
    }
}
