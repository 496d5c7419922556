/*
 * Keep protects the class from removal or renaming by code shrinking; name starts as an empty
 * string, not null.
 */
package com.live.voice_room.main.data.bean;

import androidx.annotation.Keep;

/** A room classification label. */
@Keep
public class Label {
    private long id;
    private String name = "";

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
