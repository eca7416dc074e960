package o

import android.content.Context
import android.media.MediaScannerConnection

/** Makes a picture the app saved show in the gallery: the media scanner indexes the file. */
object ImageSaveHelper {
    fun onImageSaved(context: Context, path: String) {
        MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
    }
}
