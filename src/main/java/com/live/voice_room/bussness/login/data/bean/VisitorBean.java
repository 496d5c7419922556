/*
 * A mutable holder for a visitor account: a numeric user id plus IM password and nickname strings,
 * which start empty rather than null.
 */
package com.live.voice_room.bussness.login.data.bean;

public final class VisitorBean {
    private long userId;
    private String imPassword = "";
    private String nickname = "";

    public final String getImPassword() {
        return this.imPassword;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final void setImPassword(String imPassword) {
        this.imPassword = imPassword;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }
}
