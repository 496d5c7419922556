// Stand-in for the emulator-detection native library (com.snail.antifake.jni): its native core
// cannot load here, so the check reads the build properties an emulator image carries instead.
package com.snail.antifake.jni;

import android.content.Context;
import android.os.Build;

public final class EmulatorDetectUtil {
    private EmulatorDetectUtil() {
    }

    /** Whether the device's build properties name an emulator image or emulated hardware. */
    public static boolean isEmulator(Context context) {
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String hardware = String.valueOf(Build.HARDWARE);
        String product = String.valueOf(Build.PRODUCT);
        return fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || hardware.contains("goldfish") || hardware.contains("ranchu")
                || product.startsWith("sdk") || product.contains("emulator")
                || String.valueOf(Build.MODEL).contains("Android SDK built for");
    }
}
