package o

import android.content.Context
import com.belsarel.lib.base.LykaBaseApplication
import java.io.File

/** Where the editors write their results: a new file under a folder of the app's files. */
object FileStorage {

    fun createOutputPath(context: Context, folder: String, prefix: String): String {
        val dir = File(context.getExternalFilesDir(null) ?: context.filesDir, folder)
        dir.mkdirs()
        return File(dir, prefix + System.currentTimeMillis() + ".mp4").absolutePath
    }
}

/** The app's cache folder, for files kept only until the upload is done. */
object StoragePath {

    fun cacheDir(): String = LykaBaseApplication.getInstance().cacheDir.absolutePath
}

/** The root folder of the app's own files (external when there is one), where uploads keep their work. */
object AppDirectories {

    fun getRootPath(): String {
        val context = LykaBaseApplication.getAppContext()
        return (context.getExternalFilesDir(null) ?: context.filesDir).absolutePath
    }
}
