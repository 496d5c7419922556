/*
 * Carries a post's media extras as strings: video width and height, which default to "0", or an
 * audio background colour, which defaults to empty. Each constructor sets only its own group.
 */
package com.live.voice_room.bussness.square.data.bean;

public class VideoExt {

    public String videoHeight = "0";
    public String videoWidth = "0";
    public String audioBgColor = "";

    public VideoExt() {
    }

    public VideoExt(String audioBgColor) {
        this.audioBgColor = audioBgColor;
    }

    public VideoExt(String videoWidth, String videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

}
