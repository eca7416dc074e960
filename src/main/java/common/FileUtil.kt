package common

import android.content.Context
import java.io.File

/** Empties a directory of the app's own files (the photo picker's temporary copies), keeping the directory. */
object FileUtil {
    fun clearDirectory(context: Context, directory: File) {
        directory.listFiles()?.forEach { it.deleteRecursively() }
    }
}
