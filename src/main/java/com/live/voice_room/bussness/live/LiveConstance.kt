/*
 * Keeps the live room's fixed encoder sizes and the PK preview size in one place.
 */
package com.live.voice_room.bussness.live

import io.agora.rtc.video.VideoEncoderConfiguration.VideoDimensions

/** Fixed video sizes of the live room. */
object LiveConstance {
    /** Encoder sizes from low to high; the standard video setting uses index 2. */
    val videoDimensions = arrayOf(VideoDimensions(640, 360), VideoDimensions(960, 540), VideoDimensions(1280, 720))

    /**
     * The list is width first, then height: 720 wide by 1280 high.
     */
    object PreviewSizes {
        /** Width and height of the PK preview. */
        val highResolutionSize: List<Int> = listOf(720, 1280)
    }
}
