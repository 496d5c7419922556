package io.agora.rtc.mediaio;

/** Stand-in for the Agora RTC SDK 3.x custom video source: the engine starts it on join, stops it on leave. */
public interface IVideoSource {
    boolean onStart();

    void onStop();

    void onDispose();
}
