/*
 * Describes one tool entry with an id, an icon, a display name and a jump link, all stored as
 * given and kept through shrinking by @Keep.
 */
package com.live.voice_room.bussness.live.data.bean;

import androidx.annotation.Keep;

@Keep
public final class LiveToolsItemVo {
    /**
     * Public String constants of the same type as jumpLink, so they can be compared against
     * getJumpLink().
     */
    public static final String LINK_TYPE_LOVE_MAIN = "hihi:adLove";
    public static final String LINK_TYPE_PERSONALIZE = "openPage:Personalize";
    /**
     * These Strings start empty, but their setters have no null check, so setEntryIcon(null) makes
     * getEntryIcon() return null.
     */
    private String entryIcon = "";
    private String entryName = "";
    private int id;
    private String jumpLink = "";

    public final String getEntryIcon() {
        return this.entryIcon;
    }

    public final String getEntryName() {
        return this.entryName;
    }

    public final int getId() {
        return this.id;
    }

    public final String getJumpLink() {
        return this.jumpLink;
    }

    public final void setEntryIcon(String entryIcon) {
        this.entryIcon = entryIcon;
    }

    public final void setEntryName(String entryName) {
        this.entryName = entryName;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }
}
