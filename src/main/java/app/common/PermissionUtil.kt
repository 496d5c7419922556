/*
 * Helpers for runtime permissions. They check grant status through PermissionHelper and send the
 * user to the app's system settings page, where permissions can be changed.
 */
package app.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import permission.PermissionHelper

object PermissionUtil {

    /**
     * Open the application settings page in settings.
     *
     * @param context context used to start the settings screen.
     */
    fun openAppSettings(context: Context) {
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // A "package" URI carrying this app's package name selects its details page. NEW_TASK
            // allows starting from a context that is not an Activity.
            val uri = Uri.fromParts("package", context.packageName, null)
            data = uri
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(this)
        }
    }

    fun hasPermission(activity: Activity, permission: String): Boolean {
        return PermissionHelper.isGranted(activity, permission)
    }

    fun hasAllPermissions(activity: Activity, permissions: Array<String>): Boolean {
        // Stops at the first permission that is not granted. An empty array yields true.
        for (permission in permissions) {
            if (!hasPermission(activity, permission)) {
                return false
            }
        }
        return true
    }
}
