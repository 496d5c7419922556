// Stand-in for the third-party platforms' sign-in SDKs (WeChat, QQ...): a platform is not reached.
// Signing in answers the platform's id of this device's account (the same for the same device and
// platform every time) and a name for it, as a platform answers after the user agrees.
package signin

import android.content.Context
import android.provider.Settings
import java.util.UUID

object PlatformSignIn {

    /** Signs in on [platform]; [onSignedIn] gets the account's id there and its name. */
    fun signIn(context: Context, platform: Int, onSignedIn: (id: String, name: String) -> Unit) {
        val device = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        // No platform is asked; the id comes from the platform number and the device id.
        val id = UUID.nameUUIDFromBytes("$platform/$device".toByteArray()).toString().replace("-", "")
        onSignedIn(id, "user ${id.take(6)}")
    }
}
