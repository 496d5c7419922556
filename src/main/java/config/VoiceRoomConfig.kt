/*
 * One shared instance holds a flag that stays false until some code sets it.
 */
package config

/** Voice room switches; enabled: an audience member leaving a seat also leaves the RTC channel. */
class VoiceRoomConfig private constructor() {
    var enabled = false

    companion object {
        val instance = VoiceRoomConfig()
    }
}
