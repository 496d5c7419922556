/*
 * Makes a blocking OkHttp call and streams the body into a ".part" file while reporting
 * whole-percent progress, then renames it into place. Every callback runs on the caller's thread,
 * and any exception, including one thrown by a callback, deletes the partial file and reaches
 * onFail.
 */
package download

import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * Downloads a URL into a folder under a name, in the calling thread: the bytes go to a temporary
 * file that is renamed once complete, so a broken download leaves no file under the name.
 */
class Downloader private constructor() {
    private val client = OkHttpClient()

    interface DownloadCallback {
        fun onSuccess(file: File)
        fun onProgress(progress: Int)
        fun onFail(e: Exception?)
    }

    fun download(url: String, dir: String, name: String, callback: DownloadCallback) {
        val target = File(dir, name)
        val part = File(dir, "$name.part")
        try {
            // Its result is ignored; a folder that cannot be made shows up as a failure when the
            // part file is opened.
            File(dir).mkdirs()
            // use closes the response even when reading throws.
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
                val body = response.body ?: throw IOException("no body for $url")
                val total = body.contentLength()
                var done = 0L
                var lastProgress = -1
                body.byteStream().use { input ->
                    part.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            done += n
                            // Without a known length (contentLength -1) progress stays 0; with
                            // 1,000,000 bytes, 8192 read gives 0 and 10,000 read gives 1.
                            val progress = if (total > 0) (done * 100 / total).toInt() else 0
                            // Only changes are reported, so there are at most 101 calls however
                            // small the reads are.
                            if (progress != lastProgress) {
                                lastProgress = progress
                                callback.onProgress(progress)
                            }
                        }
                    }
                }
            }
            if (!part.renameTo(target)) throw IOException("cannot move $part to $target")
            callback.onSuccess(target)
        } catch (e: Exception) {
            // Leaves no partial bytes behind under the part name.
            part.delete()
            callback.onFail(e)
        }
    }

    companion object {
        private val instance = Downloader()

        @JvmStatic
        fun getInstance(): Downloader = instance
    }
}
