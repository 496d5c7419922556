/*
 * Checks a path for existence and for being a regular file, and picks the app's storage directory.
 */
package app.common

import core.AppContext
import java.io.File

/** Files of the app. */
object FileUtils {
    @JvmStatic
    fun exists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()

    /**
     * The !! below is reached only after exists has ruled out null and empty paths.
     */
    @JvmStatic
    fun isFileExist(path: String?): Boolean = exists(path) && File(path!!).isFile

    /** The app's own storage folder (external files dir when present). */
    @JvmStatic
    fun getBaseDir(): String =
        (AppContext.context.getExternalFilesDir(null) ?: AppContext.context.filesDir).absolutePath
}
