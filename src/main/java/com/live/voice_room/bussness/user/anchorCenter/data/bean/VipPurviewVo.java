/*
 * Holds one entry with an id, a name and an icon string. The strings start empty, and their
 * setters throw on null through Kotlin's parameter check, so they cannot be set to null that way.
 */
package com.live.voice_room.bussness.user.anchorCenter.data.bean;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

@Keep
public final class VipPurviewVo {
    private long id;
    private String name = "";
    private String icon = "";

    public final String getIcon() {
        return this.icon;
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final void setIcon(String icon) {
        Intrinsics.checkNotNullParameter(icon, "<set-?>");
        this.icon = icon;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }
}
