package o

import android.content.Context
import android.os.Environment
import java.io.File

/** Copies a local photo or video (a .mp4) into the app's pictures or movies folder. */
object MediaSaver {
    fun saveToGallery(path: String, context: Context) {
        val source = File(path)
        val type = if (path.contains(".mp4")) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES
        val folder = context.getExternalFilesDir(type) ?: context.filesDir
        source.copyTo(File(folder, "${System.currentTimeMillis()}_${source.name}"), overwrite = true)
    }
}
