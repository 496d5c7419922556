/*
 * Uploads a small temporary file through the photo API and reads it back from the returned URL to
 * check the bytes arrived unchanged. It then sets that URL as the logged-in user's cover and
 * checks the backend's stored user info.
 */
package com.live.voice_room.bussness.user.userInfo.data

import backend.LocalBackend
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.TestBackend
import testsupport.TestBackend.Companion.result
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class UserUploadPhotoApiTest {
    @get:Rule
    val backend = TestBackend()

    @Test
    fun uploadsAPhotoAndSetsItAsCover() {
        val me = TestBackend.login()
        val photo = File.createTempFile("photo", ".png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71, 0, 1, 2)) }

        val url = result(UserUploadPhotoApi.getInstance().uploadPhoto(photo.path))!!
        assertArrayEquals(photo.readBytes(), URL(url).readBytes())

        // The cover is set from the URL the upload returned, so the stored coverImg must equal it
        // exactly.
        result(UserUploadPhotoApi.getInstance().uploadCoverToServer(url, 1, 2))
        assertEquals(url, LocalBackend.user(me.id).info.getString("coverImg"))
    }
}
