package o

import android.content.Context
import common.FileUtil
import java.io.File

// Emptying the photo picker's temporary directory (common.FileUtil) under the names the ship-item and review screens use.
object TempFileCleaner {
    fun clear(context: Context, directory: File) = FileUtil.clearDirectory(context, directory)
}

object TempFileHelper {
    fun clearTempFiles(context: Context, directory: File) = FileUtil.clearDirectory(context, directory)
}
