/*
 * Checks EmulatorDetector's cached emulatorState against the fingerprint Robolectric reports.
 * Below Oreo the first answer sticks; at the runner's own SDK level, isEmulator answers false and
 * records STATE_REAL_DEVICE. reset restores SDK_INT and the state, since both are static and would
 * leak into later tests.
 */
package app.common

import android.os.Build
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBuild
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class EmulatorDetectorTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Captured at construction, before any test changes SDK_INT.
     */
    private val sdk = Build.VERSION.SDK_INT

    @After
    fun reset() {
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        EmulatorDetector.emulatorState = EmulatorDetector.STATE_UNDETECTED
    }

    @Test
    fun beforeOreoTheFirstAnswerIsCached() {
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.N)
        ShadowBuild.setFingerprint("generic/sdk_phone/emulator:7.0")
        assertTrue(EmulatorDetector.isEmulator(context))
        // After switching to a device fingerprint the answer stays true, so the first result was
        // kept.
        ShadowBuild.setFingerprint("brand/phone/device:7.0/release-keys")
        assertTrue(EmulatorDetector.isEmulator(context))
        assertTrue(EmulatorDetector.isEmulatorPreOreo(context))
    }

    @Test
    fun fromOreoOnTheDeviceCountsAsReal() {
        ShadowBuild.setFingerprint("generic/sdk_phone/emulator:8.0")
        // isEmulatorPreOreo leaves the preset state alone, but isEmulator overwrites it with
        // STATE_REAL_DEVICE despite the emulator fingerprint.
        EmulatorDetector.emulatorState = EmulatorDetector.STATE_EMULATOR_DETECTED
        assertFalse(EmulatorDetector.isEmulatorPreOreo(context))
        assertEquals(EmulatorDetector.STATE_EMULATOR_DETECTED, EmulatorDetector.emulatorState)
        assertFalse(EmulatorDetector.isEmulator(context))
        assertEquals(EmulatorDetector.STATE_REAL_DEVICE, EmulatorDetector.emulatorState)
    }
}
