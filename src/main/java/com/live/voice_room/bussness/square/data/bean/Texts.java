/*
 * Wraps a list of Text entries in a BaseBean response, and result is null until it is set.
 */
package com.live.voice_room.bussness.square.data.bean;

import java.util.List;

import base.BaseBean;

public class Texts extends BaseBean {

    public List<Text> result;

    public List<Text> getResult() {
        return result;
    }

    public void setResult(List<Text> result) {
        this.result = result;
    }
}
