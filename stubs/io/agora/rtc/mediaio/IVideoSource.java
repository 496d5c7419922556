// Stand-in for the Agora RTC SDK 3.x custom video source; the engine stand-in has no video, so it
// asks nothing of a source.
package io.agora.rtc.mediaio;

public interface IVideoSource {
}
