package util.media

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import com.privador.library.bean.ImageItem
import app.common.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object VideoFrameExtractor {

    /**
     * Writes a video frame as JPEG to outPath and stores the video's size in imageItem. Width and
     * height fall back to 0 when the metadata is missing. Returns "" when a path is empty, the
     * video is missing, or the write throws IOException.
     */
    fun getImagePath(videoPath: String, outPath: String, imageItem: ImageItem): String {
        if (videoPath.length == 0 || outPath.length == 0 || !FileUtils.isFileExist(videoPath)) return ""
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(videoPath)
        val frame = retriever.frameAtTime
        imageItem.width =  retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
        imageItem.height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
        retriever.release()
        val imageFile = File(outPath)
        if (imageFile.exists()) {
            imageFile.delete()
        }
        try {
            // The stream is closed also when writing throws.
            FileOutputStream(imageFile).use { fos ->
                // If no frame was read, the file is still created empty and outPath is returned.
                frame?.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return ""
        }
        return outPath
    }
}
