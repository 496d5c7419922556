package app.common

import android.content.Context
import android.os.Build
import com.snail.antifake.jni.EmulatorDetectUtil

object EmulatorDetector {

    /* Possible states of the emulator detector */
    const val STATE_UNDETECTED = 0
    const val STATE_REAL_DEVICE = 1
    const val STATE_EMULATOR_DETECTED = 2

    var emulatorState = STATE_UNDETECTED

    /**
     * Returns whether the app runs on an emulator; from Android 8.0 on the device is taken as real.
     */
    fun isEmulator(context: Context): Boolean {
        // From Android 8.0 on, every call overwrites the cached state with STATE_REAL_DEVICE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Detection is skipped from Android 8.0 on
            emulatorState = STATE_REAL_DEVICE
        } else {
            // Pre Oreo
            if (emulatorState == STATE_UNDETECTED) {
                // The native check runs only while the state is still STATE_UNDETECTED. Later
                // calls reuse the cached result.
                emulatorState = if (EmulatorDetectUtil.isEmulator(context)) {
                    STATE_EMULATOR_DETECTED
                } else {
                    STATE_REAL_DEVICE
                }
            }
        }

        return (emulatorState == STATE_EMULATOR_DETECTED)
    }

    /**
     * Like [isEmulator], but leaves the cached state untouched from Android 8.0 on.
     */
    fun isEmulatorPreOreo(context: Context): Boolean {
        // Returns early without writing emulatorState, so a previously cached state stays as it
        // was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return false
        } else {
            if (emulatorState == STATE_UNDETECTED) {
                emulatorState = if (EmulatorDetectUtil.isEmulator(context)) {
                    STATE_EMULATOR_DETECTED
                } else {
                    STATE_REAL_DEVICE
                }
            }

            return when (emulatorState) {
                STATE_EMULATOR_DETECTED -> true
                else -> false
            }
        }
    }
}
