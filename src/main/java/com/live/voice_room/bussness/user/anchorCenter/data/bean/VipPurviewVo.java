package com.live.voice_room.bussness.user.anchorCenter.data.bean;

import er.h_2;

import sq.d_2;

@d_2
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
        h_2.f(icon, "<set-?>");
        this.icon = icon;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setName(String name) {
        h_2.f(name, "<set-?>");
        this.name = name;
    }
}
