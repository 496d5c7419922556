package io.agora.rtc.video;

/** Stand-in for the Agora RTC SDK 3.x channel description used by the channel media relay. */
public class ChannelMediaInfo {
    public String channelName;
    public String token;
    public int uid;

    public ChannelMediaInfo(String channelName, String token, int uid) {
        this.channelName = channelName;
        this.token = token;
        this.uid = uid;
    }
}
