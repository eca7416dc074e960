/*
 * Asks Android's media scanner to index one file so it appears in gallery apps. Completion is only
 * logged.
 */
package com.belsarel.mall.util

import android.content.Context
import android.media.MediaScannerConnection
import lib.Logger

object FileUtils {

    /** Runs the media scanner on the specified file */
    fun scanFileInGallery(context: Context, path: String) {

        // Null MIME types let the scanner infer the type from the file.
        MediaScannerConnection.scanFile(context, arrayOf(path), null) { path,  uri ->
            Logger.instance().log("scanFileInGallery", "Finished scanning file $path")
        }

    }
}
