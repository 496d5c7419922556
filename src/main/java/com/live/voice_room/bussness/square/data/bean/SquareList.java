/*
 * Wraps a list of Square posts in a BaseBean response, and result is null until it is set.
 */
package com.live.voice_room.bussness.square.data.bean;

import java.util.List;

import base.BaseBean;

public class SquareList extends BaseBean {

    public List<Square> result;

    public List<Square> getResult() {
        return result;
    }

    public void setResult(List<Square> result) {
        this.result = result;
    }
}
