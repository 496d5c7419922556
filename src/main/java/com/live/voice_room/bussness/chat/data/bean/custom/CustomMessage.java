/*
 * A generic wrapper for a custom IM message's JSON. The caller picks T to match c_type when
 * parsing, and data is null until set.
 */
package com.live.voice_room.bussness.chat.data.bean.custom;

import androidx.annotation.Keep;

/**
 * The JSON of a one-to-one custom IM message: c_type tells what data is.
 */
@Keep
public class CustomMessage<T> {
    private int c_type;
    private T data;

    public int getC_type() {
        return c_type;
    }

    public void setC_type(int c_type) {
        this.c_type = c_type;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
