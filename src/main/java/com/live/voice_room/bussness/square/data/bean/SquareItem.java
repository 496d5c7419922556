package com.live.voice_room.bussness.square.data.bean;

import java.io.Serializable;

/** Base of the square's feed items: posts (Square) and comments (Text). */
public class SquareItem implements Serializable {
}
