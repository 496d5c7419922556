/*
 * Serializable with public fields, so a whole coupon can be put into an Intent or Bundle.
 */
package com.live.voice_room.bussness.square.data.bean;

import java.io.Serializable;

/** One coupon the user holds. */
public class MyCoupon implements Serializable {
    public long id;
    public String name;
    public long amount;
    public long expireTime;
    public int status;
}
