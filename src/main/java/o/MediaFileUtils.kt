/*
 * Resolves the public Movies folder, builds file paths under a folder, and asks the media scanner
 * to index a file. The folder helpers create missing directories before returning a path. The scan
 * helper is separate, so callers run it once a file has been written.
 */
package o

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import java.io.File

object MediaFileUtils {

    fun moviesDirectory(): String {
        // Before Android 11 the path is built by hand under external storage; from Android 11 on,
        // the platform's public Movies directory is used.
        val directory = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            File(Environment.getExternalStorageDirectory(), "/Movies")
        } else {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
        }

        directory.also {
            if (!it.exists()) {
                // The result of mkdirs is not checked, so the path is returned whether or not
                // creation succeeded.
                it.mkdirs()
            }
        }

        return directory.absolutePath
    }

    fun fileIn(folder: String, fileName: String): File {
        val dirs = File(folder)
        val file: File
        if (!dirs.exists()) {
            dirs.mkdirs()
        }
        // The name is joined with the platform separator, so "a" and "b.mp4" give "a/b.mp4".
        file = File(dirs.path + File.separator + fileName)
        return file
    }

    fun scanFile(path: String, context: Context) {
        val file = File(path)
        try {
            val scanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            val contentUri = Uri.fromFile(file)
            scanIntent.data = contentUri
            // Any exception from building or sending the broadcast is only printed, so the caller
            // never sees a failure.
            context.sendBroadcast(scanIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
