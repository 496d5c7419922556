// Stand-in for the Agora RTC SDK 3.x engine (a native voice/video engine with a cloud service,
// which cannot run here).
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.video.ChannelMediaRelayConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Channels live in this process: engines that join the same channel name see each other join, leave
 * and change role; the engine reports join success, leave, connection state, speaking volumes (on
 * the main looper, at the interval asked for) and the channel media relay's states (on the main
 * looper, after the call that changed them). There is no microphone or camera: an open, unmuted
 * broadcaster's level is reported as full scale, a muted one or an audience member is not reported;
 * the video calls change nothing.
 */
public class RtcEngine {
    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();
    private static final int FULL_VOLUME = 255;

    private final IRtcEngineEventHandler handler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String channel;
    private int uid;
    private int role = Constants.CLIENT_ROLE_AUDIENCE;
    private boolean audioEnabled = true;
    private boolean localAudioMuted;
    private boolean remoteAudioMuted;
    private int volumeInterval;
    private ChannelMediaRelayConfiguration relayConfiguration;
    private final Runnable volumeTick = new Runnable() {
        @Override
        public void run() {
            reportVolumes();
            if (channel != null && volumeInterval > 0) mainHandler.postDelayed(this, volumeInterval);
        }
    };

    protected RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        // context and appId are ignored here and nothing is thrown, while Agora's create declares
        // throws Exception and fails on an invalid App ID.
        return new RtcEngine(handler);
    }

    /**
     * token is ignored, and no code here calls onRequestToken or onTokenPrivilegeWillExpire, while
     * Agora checks the token and warns before it expires.
     */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.isEmpty()) return Constants.ERR_INVALID_ARGUMENT;
        if (channel != null) return Constants.ERR_REFUSED;
        channel = channelName;
        uid = optionalUid != 0 ? optionalUid : 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
        List<RtcEngine> members;
        synchronized (CHANNELS) {
            members = new ArrayList<>(membersOf(channelName));
            CHANNELS.get(channelName).add(this);
        }
        // These callbacks, and the onUserJoined calls on the other engines, run on the caller's
        // thread before joinChannel returns, while Agora delivers them later on its own callback
        // thread.
        handler.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED, Constants.CONNECTION_CHANGED_JOIN_SUCCESS);
        handler.onJoinChannelSuccess(channelName, uid, 0);
        for (RtcEngine other : members) {
            if (other.role == Constants.CLIENT_ROLE_BROADCASTER) handler.onUserJoined(other.uid, 0);
            if (role == Constants.CLIENT_ROLE_BROADCASTER) other.handler.onUserJoined(uid, 0);
        }
        if (volumeInterval > 0) mainHandler.postDelayed(volumeTick, volumeInterval);
        return Constants.ERR_OK;
    }

    public int leaveChannel() {
        if (channel == null) return Constants.ERR_OK;
        stopChannelMediaRelay();
        mainHandler.removeCallbacks(volumeTick);
        List<RtcEngine> others;
        synchronized (CHANNELS) {
            List<RtcEngine> members = membersOf(channel);
            members.remove(this);
            if (members.isEmpty()) CHANNELS.remove(channel);
            others = new ArrayList<>(members);
        }
        if (role == Constants.CLIENT_ROLE_BROADCASTER) {
            for (RtcEngine other : others) other.handler.onUserOffline(uid, Constants.USER_OFFLINE_QUIT);
        }
        channel = null;
        handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
        handler.onConnectionStateChanged(Constants.CONNECTION_STATE_DISCONNECTED, Constants.CONNECTION_CHANGED_LEAVE_CHANNEL);
        return Constants.ERR_OK;
    }

    public int setClientRole(int newRole) {
        if (newRole != Constants.CLIENT_ROLE_BROADCASTER && newRole != Constants.CLIENT_ROLE_AUDIENCE) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        int oldRole = role;
        role = newRole;
        if (channel != null && oldRole != newRole) {
            for (RtcEngine other : others()) {
                if (newRole == Constants.CLIENT_ROLE_BROADCASTER) other.handler.onUserJoined(uid, 0);
                else other.handler.onUserOffline(uid, 2);
            }
        }
        return Constants.ERR_OK;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        volumeInterval = Math.max(interval, 0);
        mainHandler.removeCallbacks(volumeTick);
        if (channel != null && volumeInterval > 0) mainHandler.postDelayed(volumeTick, volumeInterval);
        return Constants.ERR_OK;
    }

    private void reportVolumes() {
        if (channel == null) return;
        // A single callback lists the local speaker, as uid 0, together with the remote speakers,
        // while Agora 3.x reports local and remote volumes in two separate callbacks.
        List<IRtcEngineEventHandler.AudioVolumeInfo> speakers = new ArrayList<>();
        int total = 0;
        if (speaking()) {
            speakers.add(volumeInfo(0));
            total = FULL_VOLUME;
        }
        if (!remoteAudioMuted) {
            for (RtcEngine other : others()) {
                if (other.speaking()) {
                    speakers.add(volumeInfo(other.uid));
                    total = FULL_VOLUME;
                }
            }
        }
        handler.onAudioVolumeIndication(speakers.toArray(new IRtcEngineEventHandler.AudioVolumeInfo[0]), total);
    }

    private IRtcEngineEventHandler.AudioVolumeInfo volumeInfo(int speakerUid) {
        IRtcEngineEventHandler.AudioVolumeInfo info = new IRtcEngineEventHandler.AudioVolumeInfo();
        info.uid = speakerUid;
        info.volume = FULL_VOLUME;
        return info;
    }

    private boolean speaking() {
        return role == Constants.CLIENT_ROLE_BROADCASTER && audioEnabled && !localAudioMuted;
    }

    public int startChannelMediaRelay(ChannelMediaRelayConfiguration configuration) {
        if (configuration == null || configuration.getSrcChannelMediaInfo() == null
                || configuration.getDestChannelMediaInfos().isEmpty()) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        if (channel == null || role != Constants.CLIENT_ROLE_BROADCASTER) {
            mainHandler.post(() -> handler.onChannelMediaRelayStateChanged(Constants.RELAY_STATE_FAILURE, 1));
            return Constants.ERR_NOT_READY;
        }
        relayConfiguration = configuration;
        mainHandler.post(() -> {
            handler.onChannelMediaRelayStateChanged(Constants.RELAY_STATE_CONNECTING, Constants.RELAY_OK);
            handler.onChannelMediaRelayStateChanged(Constants.RELAY_STATE_RUNNING, Constants.RELAY_OK);
        });
        return Constants.ERR_OK;
    }

    public int updateChannelMediaRelay(ChannelMediaRelayConfiguration configuration) {
        if (relayConfiguration == null) return Constants.ERR_NOT_READY;
        if (configuration == null || configuration.getDestChannelMediaInfos().isEmpty()) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        relayConfiguration = configuration;
        mainHandler.post(() -> handler.onChannelMediaRelayEvent(Constants.RELAY_EVENT_PACKET_UPDATE_DEST_CHANNEL));
        return Constants.ERR_OK;
    }

    public int stopChannelMediaRelay() {
        if (relayConfiguration == null) return Constants.ERR_NOT_READY;
        relayConfiguration = null;
        mainHandler.post(() -> handler.onChannelMediaRelayStateChanged(Constants.RELAY_STATE_IDLE, Constants.RELAY_OK));
        return Constants.ERR_OK;
    }

    public int enableAudio() {
        audioEnabled = true;
        return Constants.ERR_OK;
    }

    public int disableAudio() {
        audioEnabled = false;
        return Constants.ERR_OK;
    }

    public int enableVideo() {
        return Constants.ERR_OK;
    }

    public int enableLocalVideo(boolean enabled) {
        return Constants.ERR_OK;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return Constants.ERR_OK;
    }

    public int muteLocalVideoStream(boolean muted) {
        return Constants.ERR_OK;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        remoteAudioMuted = muted;
        return Constants.ERR_OK;
    }

    public int setVideoSource(IVideoSource source) {
        return Constants.ERR_OK;
    }

    /** Leaves the channel and drops the engine; a new one must be created afterwards. */
    public void release() {
        leaveChannel();
    }

    private List<RtcEngine> others() {
        synchronized (CHANNELS) {
            List<RtcEngine> list = new ArrayList<>(membersOf(channel));
            list.remove(this);
            return list;
        }
    }

    private static List<RtcEngine> membersOf(String name) {
        List<RtcEngine> list = CHANNELS.get(name);
        if (list == null) {
            list = new ArrayList<>();
            CHANNELS.put(name, list);
        }
        return list;
    }
}
