/*
 * Boots the app under Robolectric for a look by hand rather than a check. It starts the local
 * backend, calls MainRoutes.demo() and builds the chosen activity from an intent whose extras are
 * parsed from a system property. After letting the main looper run, it prints the visible view
 * tree and draws the decor view into a bitmap saved as PNG. Native graphics and the fixed 360x640
 * dp qualifiers give a real drawing of a fixed size.
 */
package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The app's start under Robolectric (not a test: surefire leaves it out unless named with -Dtest=AppStart).
 * Starts the local backend from stubs/, launches MainActivity or -Dactivity=<class> with -Dextras=key=value,...
 * (numbers become Long/Int where they parse, a value in single quotes stays a String), prints the views on
 * screen with their texts and saves a PNG screenshot to -Dscreenshot (default target/screenshot.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class AppStart {

    @Test
    fun start() {
        // No rule runs here, so the backend is started directly, and the URL it returns is
        // printed.
        println("backend: " + testsupport.TestBackend.start())
        backend.MainRoutes.demo()
        val name = System.getProperty("activity")?.takeIf { it.isNotBlank() }
            ?: "com.live.voice_room.main.view.activity.MainActivity"
        val intent = Intent(RuntimeEnvironment.getApplication(), Class.forName(name))
        // Entries without '=' are dropped. Splitting with limit 2 lets a value contain '=', but
        // never a comma, since the list is split on commas first.
        System.getProperty("extras")?.split(',')?.filter { it.contains('=') }?.forEach {
            val (key, value) = it.split('=', limit = 2)
            when {
                // The order decides the type. Quoted values come first, so id='42' stays the
                // String "42". id=42 gives Int 42, id=5000000000 is too large for Int and gives a
                // Long, flag=true a Boolean, and anything else a String. The length check keeps a
                // lone quote from counting as a quoted empty string.
                value.length > 1 && value.startsWith('\'') && value.endsWith('\'') ->
                    intent.putExtra(key, value.substring(1, value.length - 1))
                value.toIntOrNull() != null -> intent.putExtra(key, value.toInt())
                value.toLongOrNull() != null -> intent.putExtra(key, value.toLong())
                value == "true" || value == "false" -> intent.putExtra(key, value.toBoolean())
                else -> intent.putExtra(key, value)
            }
        }
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get()
        // Twenty rounds of idling with 100 ms pauses, about 2 s, let background work post its
        // results before the screen is read.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }
        val root = activity.window.decorView
        println("screen: " + activity.javaClass.name)
        print(root, 0)
        // Bitmap.createBitmap rejects a zero width or height, so a view never laid out still
        // yields a 1x1 image.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("screenshot") ?: "target/screenshot.png")
        // absoluteFile makes parentFile non-null even for a bare name such as shot.png.
        file.absoluteFile.parentFile.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: " + file.absolutePath)
    }

    private fun print(view: View, depth: Int) {
        // Invisible and gone views are skipped together with all their children.
        if (view.visibility != View.VISIBLE) return
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        // getResourceEntryName throws for ids that are not resource ids, and runCatching then
        // leaves the name out.
        val id = if (view.id != View.NO_ID) runCatching { " #" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        println("  ".repeat(depth) + view.javaClass.simpleName + id + text)
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), depth + 1)
    }
}
