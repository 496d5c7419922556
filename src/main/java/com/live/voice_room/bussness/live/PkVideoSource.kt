package com.live.voice_room.bussness.live

import io.agora.rtc.mediaio.IVideoSource

/** Video source set on the engine while a PK relay is rebuilt. */
class PkVideoSource : IVideoSource
