/*
 * Helpers for recorded video files. One builds a timestamped .mp4 path in a cache directory,
 * creating the directory if needed. The other reads a video's size and rotation metadata to choose
 * output dimensions.
 */
package o

import android.content.Context
import android.media.MediaMetadataRetriever
import android.os.Environment
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.random.Random

object VideoUtil {
    private val TAG = VideoUtil::class.java.simpleName

    private const val SAMPLE_STEP: Int = 30
    private val SAMPLE_COUNT: Int = (Random.nextInt() - Random.nextInt(SAMPLE_STEP))/SAMPLE_STEP
    private const val MIN_FRAMES: Int = 3
    private val SAMPLE_SEED: Int = Random.nextInt(62)
    private const val MICROS_PER_SECOND: Long = 1000000L
    private const val THUMB_EXTENSION: String = ".jpeg"
    private const val SMALL_VIDEO_DIR: String = "small_video"
    private const val THUMB_DIR: String = "thumb"

    /**
     * Prefers the external cache when external storage is mounted, else the app's internal cache;
     * the name is the prefix plus local time as yyyyMMdd_HHmmss, so calls within the same second
     * yield the same path.
     */
    fun getVideoFilePath(context: Context, dirName: String, fileNamePrefix: String):String{
        return if(Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()){
            ((context.externalCacheDir).toString()  + File.separator + dirName)
        } else {
            ((context.cacheDir).toString()  + File.separator + dirName)
        }.run{
            val file = File(this)
            if(file.exists().not()){
                file.mkdirs()
            }
            "${file.absolutePath}/$fileNamePrefix${SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())}.mp4"
        }
    }

    fun getVideoDimensions(path: String): Pair<Int, Int> {
        val retrieve = MediaMetadataRetriever()
        retrieve.setDataSource(path)
        var outWidth: Int
        var outHeight: Int
        // Missing metadata becomes 0 through the elvis defaults, which the check below turns into
        // the fixed 360 by 640 fallback.
        val height =
            retrieve.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
        val width = retrieve.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
        val rotation =
            retrieve.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)?.toInt() ?: 0
        Logger.d(TAG,"ROTATION > $rotation")
        Logger.d(TAG,"HEIGHT > $height")
        Logger.d(TAG,"WIDTH > $width")

        if (width == 0 || height == 0) {
            return Pair(360, 640)
        }
        // 가로/세로 영상인지 등에 따른 설정
        if (rotation == 0 && width == height) {
            outHeight = height
            outWidth = width
        }
        // 회전된 큰 영상은 회전 값에 따라 크기를 정함
        else if ((width > 720 || height > 1280) && rotation != 0) {
            // Example: a 1920 by 1080 clip at rotation 90 gives 720 by 1280, while at 180 it keeps
            // 1920 by 1080; any other nonzero rotation value gives 0 by 0.
            when (rotation) {
                90, 270 -> {
                    outHeight = 1280
                    outWidth = 720
                }
                180, 360 -> {
                    outHeight = height
                    outWidth = width
                }
                else -> {
                    outHeight = 0
                    outWidth = 0
                }
            }
        }
        else {
            // Unrotated non-square clips, and rotated ones within 720 by 1280, keep their reported
            // size.
            outHeight = height
            outWidth = width
        }
        return Pair(outWidth, outHeight)
    }
}
