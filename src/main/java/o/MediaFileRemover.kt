/*
 * Deletes the entries directly inside a directory, then the directory itself, and asks the media
 * scanner to rescan each deleted path so its index drops the removed files.
 */
package o

import android.content.Context
import android.media.MediaScannerConnection
import java.io.File

object MediaFileRemover {
    fun scanPath(context: Context, path: String) {

        MediaScannerConnection.scanFile(context, arrayOf(path), null) { _, _ -> }
    }

    fun deleteDirectory(context: Context, directory: File) {
        if (directory.isDirectory) {
            // A null listing, from an I/O error or a vanished directory, returns with nothing
            // deleted.
            val children = directory.list() ?: return
            for (i in children.indices) {
                File(directory, children[i]).delete()
                scanPath(context, File(directory, children[i]).absolutePath)
            }
            directory.delete()
        }
    }


}
