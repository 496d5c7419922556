/*
 * Checks that LiveBlackEmptyFragment, given a background file path, asks Fresco for that file with
 * an image.ImageLoader postprocessor on its sdvBgDark view, reading the request from the drawee
 * controller's description.
 */
package image

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.live.voice_room.bussness.live.view.fragment.LiveBlackEmptyFragment
import com.tvoaudio.ndq.R
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import testsupport.TestBackend

@RunWith(RobolectricTestRunner::class)
class FrescoImageTest {
    @get:Rule
    val backend = TestBackend()

    @Test
    fun theBlackRoomScreenAsksFrescoForTheBlurredRoomBackground() {
        // A SimpleDraweeView cannot be inflated before Fresco is initialized, so this states that
        // precondition before the fragment is added.
        assertTrue(Fresco.hasBeenInitialized())
        val file = File("/data/room/bg.png")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, LiveBlackEmptyFragment.newInstance(file.path)).commitNow()

        // The controller's description names its request: the file, with the blur postprocessor.
        val request = activity.findViewById<SimpleDraweeView>(R.id.sdvBgDark)!!.controller.toString()
        // The trailing comma makes the match end at the file URI, so a longer path that merely
        // starts with it would fail.
        assertTrue(request, request.contains("uri=${Uri.fromFile(file)},"))
        assertTrue(request, request.contains("postprocessor=image.ImageLoader"))
    }
}
