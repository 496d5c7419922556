/*
 * Tests FileUploadUtil.updateFile against the local backend, with UploadRoutes choosing the
 * storage (serverType 1 gives URLs in the OSS bucket, 2 in the COS bucket) and how long the tokens
 * it issues live. setUp clears the token cached in FileUploadUtil and CosUploader's
 * transferManager by reflection, so every test begins by fetching a token. upload() runs one call,
 * waits on the main looper for the callback and returns the URLs. assertStored checks each URL's
 * suffix and downloads it to compare bytes. The token tests count UploadRoutes.issued to see how
 * many tokens the server handed out.
 */
package com.seldalia.module_common_business.upload

import backend.UploadRoutes
import callback.UploadCallback
import upload.CosUploader
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.TestBackend
import testsupport.idleUntil
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FileUploadUtilTest {
    @get:Rule
    val backend = TestBackend(loggedIn = true)

    /**
     * Records whichever callback arrives. onResult is taken as the failure path and keeps code and
     * message in one string, so a failed assertNull shows both.
     */
    private class Result : UploadCallback {
        var urls: List<String>? = null
        var failure: String? = null
        override fun onResult(code: Int, msg: String?) { failure = "$code $msg" }
        override fun onSuccess(urls: List<String>) { this.urls = urls }
    }

    @Before
    fun setUp() {
        // Tokens this short-lived are fetched again by each upload (two-minute margin).
        UploadRoutes.lifetimeMs = 100_000
        // The server forgot its tokens: drop the ones an earlier test left cached.
        FileUploadUtil::class.java.getDeclaredField("token").apply { isAccessible = true }.set(FileUploadUtil, null)
        // The CosUploader singleton's transferManager is cleared along with the token, so no COS
        // state from an earlier test carries over into this one.
        CosUploader::class.java.getDeclaredField("transferManager").apply { isAccessible = true }.set(CosUploader.instance, null)
    }

    private fun files(): List<File> {
        val dir = RuntimeEnvironment.getApplication().cacheDir
        // The first file is 3000 bytes repeating 0..250, a binary body that the byte-for-byte
        // download check can tell apart from the second, text file.
        return listOf(
            File(dir, "photo.one.jpg").apply { writeBytes(ByteArray(3000) { (it % 251).toByte() }) },
            File(dir, "second.png").apply { writeBytes("second file".toByteArray()) },
        )
    }

    private fun upload(files: List<File>): List<String> {
        val result = Result()
        FileUploadUtil.updateFile(files.map { it.path }, "avatar/", backend.user.id, result)
        // Stops on either outcome, so a failure ends the wait at once and is then reported by
        // assertNull rather than by the 15 s timeout.
        idleUntil { result.urls != null || result.failure != null }
        assertNull(result.failure)
        return result.urls!!
    }

    private fun download(url: String): ByteArray =
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }

    private fun assertStored(files: List<File>, urls: List<String>, suffixes: List<String>) {
        assertEquals(files.size, urls.size)
        files.forEachIndexed { i, file ->
            assertTrue(urls[i], urls[i].endsWith(suffixes[i]))
            assertArrayEquals(file.readBytes(), download(urls[i]))
        }
    }

    @Test
    fun twoFilesUploadThroughOssInOrder() {
        UploadRoutes.serverType = 1
        val files = files()
        val urls = upload(files)
        assertTrue(urls.all { it.contains("/files/" + UploadRoutes.OSS_BUCKET + "/avatar/") })
        // The expected suffixes are the index followed by the last extension only: "photo.one.jpg"
        // gives 0.jpg and "second.png" gives 1.png. This proves the URLs come back in the order of
        // the paths.
        assertStored(files, urls, listOf("0.jpg", "1.png"))
    }

    @Test
    fun twoFilesUploadThroughCosInOrder() {
        UploadRoutes.serverType = 2
        val files = files()
        val urls = upload(files)
        assertTrue(urls.all { it.contains("/files/" + UploadRoutes.COS_BUCKET + "/avatar/") })
        assertStored(files, urls, listOf("0.jpg", "1.png"))
    }

    @Test
    fun twoUploadsAtOnceReportEachToItsOwnCaller() {
        val files = files()
        // Both storage types run in one test. setUp is called again each round so the second round
        // does not start with the first round's cached token.
        for (serverType in 1..2) {
            setUp()
            UploadRoutes.serverType = serverType
            // A lifetime of one hour is beyond the two-minute margin, so the token fetched by the
            // warm-up upload stays cached and both calls below start with it.
            UploadRoutes.lifetimeMs = 3_600_000
            upload(files)
            val first = Result()
            val second = Result()
            // Both calls are started before any waiting. Each must report only to its own
            // callback, which the folder in its single URL shows.
            FileUploadUtil.updateFile(listOf(files[0].path), "first/", backend.user.id, first)
            FileUploadUtil.updateFile(listOf(files[1].path), "second/", backend.user.id, second)
            idleUntil { first.urls != null && second.urls != null }
            assertTrue(first.urls!!.single().contains("/first/") && second.urls!!.single().contains("/second/"))
        }
    }

    @Test
    fun anOssTokenExpiredOnTheServerIsFetchedAgainOnceForTheBatch() {
        UploadRoutes.lifetimeMs = 3_600_000
        val files = files()
        upload(files)
        // Sets every issued token's expiry to 0 on the server, while the client still holds its
        // cached copy as valid.
        UploadRoutes.issued.replaceAll { _, token -> UploadRoutes.Issued(token.keyId, token.keySecret, 0) }
        val result = Result()
        FileUploadUtil.updateFile(files.map { it.path }, "avatar/", backend.user.id, result)
        idleUntil { result.urls != null }
        assertStored(files, result.urls!!, listOf("0.jpg", "1.png"))
        // Two means the warm-up token plus a single new one, even though both files of the batch
        // met the expired token.
        assertEquals(2, UploadRoutes.issued.size)
    }

    @Test
    fun tokenNearExpiryIsFetchedAgainAndFreshOneIsKept() {
        val files = files()
        upload(files)
        upload(files)
        // With setUp's 100 s lifetime, below the 120 s margin, each upload fetches a new token: 2
        // after two uploads.
        assertEquals(2, UploadRoutes.issued.size)

        UploadRoutes.lifetimeMs = 3_600_000
        upload(files)
        upload(files)
        // The third upload still replaces the short-lived token, giving 3. That new one lives an
        // hour, so the fourth upload keeps it and the count stays 3.
        assertEquals(3, UploadRoutes.issued.size)
    }
}
