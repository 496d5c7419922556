/*
 * Plain public fields; @Keep on both classes stops code shrinking from renaming or removing them.
 */
package com.live.voice_room.bussness.login.data.bean;

import androidx.annotation.Keep;

import java.util.List;

/** The countries a phone number may be registered in (LoginApi.getCode): name and dialling code. */
@Keep
public class Code {
    public List<Country> list;

    @Keep
    public static class Country {
        public String name;
        public String isoNum;
    }
}
