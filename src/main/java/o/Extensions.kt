/*
 * Shared helpers for iterables, click and text listeners, and file and bitmap work in app storage.
 * The iterable helpers run a callback with each matching element's original index.
 * SafeClickListener drops clicks that come too close together, and bind ties a button's visibility
 * to an EditText's content. AndroidUtils writes, copies and scans files, fixes photo rotation from
 * EXIF data and looks up MIME types; its storage methods create missing folders before they are
 * used.
 */
package o

import android.graphics.Bitmap
import android.graphics.Matrix
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.EditText
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.exifinterface.media.ExifInterface
import com.google.gson.Gson
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale

/**
 * Various extension methods to assist the work with [Iterable]
 */
internal inline fun <T> Iterable<T>.forEachMatching(predicate: (T) -> Boolean, action: (IndexedValue<T>) -> Unit) {
    // withIndex keeps positions from the whole iterable, so for [a, b, c] with only c matching,
    // the action receives index 2, not 0.
    for (element in withIndex()) {
        if (predicate(element.value)) action(element)
    }
}

/**
 * This works like forEachMatching, but it returns after the first match, so the action runs at
 * most once.
 */
internal inline fun <T> Iterable<T>.firstMatching(predicate: (T) -> Boolean, action: (IndexedValue<T>) -> Unit) {
    for (element in withIndex()) {
        if (predicate(element.value)) {
            action(element)
            return
        }
    }
}

internal inline fun <T> Iterable<T>.anyMatching(predicate: (T) -> Boolean): Boolean {
    // Returns true on the first matching element; an empty iterable or no match gives false.
    for (element in this) if (predicate(element)) return true
    return false
}

internal fun <T> Iterable<T>.toJson(): String {
    // A new Gson instance is built on every call.
    return Gson().toJson(this)
}

/**
 * Ignores clicks that come within [defaultInterval] ms of the previous one.
 */
class SafeClickListener(
    private var defaultInterval: Int = 400,
    private val onSafeCLick: (View) -> Unit
) : View.OnClickListener {
    /**
     * This is updated only for clicks that get through, so ignored clicks do not extend the
     * blocking window.
     */
    private var lastTimeClicked: Long = 0
    override fun onClick(v: View) {
        // With the default of 400, a click at 1000 ms passes. A click at 1300 ms is dropped
        // because 300 < 400, and a click at 1400 ms passes because 400 is not below 400.
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) {
            return
        }
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeCLick(v)
    }
}

/**
 * Shows [button] only while the text is not empty and forwards text changes to [watcher].
 */
internal fun EditText.bind(button: View, watcher: TextWatcher? = null) {
    // The button starts hidden even if the field already has text, and it is updated only on the
    // next text change.
    button.isVisible = false
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            watcher?.afterTextChanged(s)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            watcher?.beforeTextChanged(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            watcher?.onTextChanged(s, start, before, count)
            // Visibility is set after the forwarded watcher has run.
            button.isVisible = s.toString().isNotEmpty()
        }
    })
}

object AndroidUtils {

    private val TAG = "FileUtils"

    /**
     * The bitmap is saved as a full-quality JPEG with a unique name. If an IOException occurs, the
     * method returns whatever file reference exists: null if the temp file was never created,
     * otherwise a file that may be incomplete.
     */
    fun saveBitmapToCache(bmp: Bitmap): File? {
        var file: File? = null
        try {
            file = File.createTempFile("NimboFilteredCacheImage", ".jpg", storageDir())
            ByteArrayOutputStream().use { bos ->
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos)
                val bitmapData = bos.toByteArray()
                FileOutputStream(file).use { fos ->
                    fos.write(bitmapData)
                    fos.flush()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return file
    }

    private fun storageDir(): File {
        // Before API 30 a fixed folder under the external storage root is used. From API 30 on,
        // the public Pictures directory is used.
        val dir = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            File(Environment.getExternalStorageDirectory(), "Android/media/com.example.pinboard")
        } else {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        }
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    /**
     * Scans the created file so it will be viewed in Gallery.
     */
    fun scanFile(context: Context, path: String) {
        // The completion callback only logs; the URI it receives is not used.
        MediaScannerConnection.scanFile(context, arrayOf(path), null) { scannedPath, uri ->
            logScanned(scannedPath, uri)
        }
    }

    private fun logScanned(path: String?, uri: Uri?) {
        AppLog.logger.en("scanFileInGallery", "Finished scanning file $path")
    }

    @Suppress("DEPRECATION")
    fun scanFileLegacy(path: String, context: Context) {
        val file = File(path)
        try {
            // This asks the system to index the file through a broadcast. Any exception is printed
            // and not thrown.
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = Uri.fromFile(file)
            context.sendBroadcast(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun fixOrientation(bitmap: Bitmap, file: File) : Bitmap {
        val ei = ExifInterface(file.absolutePath)
        val orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)

        // Only the three pure-rotation EXIF values change the angle. Flips, transposes and missing
        // tags map to 0.
        val rotate = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> {
                90
            }
            ExifInterface.ORIENTATION_ROTATE_180 -> {
                180
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> {
                270
            }
            else -> 0
        }
        AppLog.logger.en("fixPhotoOrientation", "rotation: $rotate")

        val matrix = Matrix()
        matrix.postRotate(rotate.toFloat())
        // The whole bitmap is copied through the rotation matrix with filtering. For 90 or 270
        // degrees the result's width and height are swapped.
        return Bitmap.createBitmap(
            bitmap,
            0, 0,
            bitmap.width,
            bitmap.height,
            matrix,
            true
        )
    }

    /**
     * Directories are copied recursively. mkdir creates only the last level, so the target's
     * parent must already exist. Existing target files are overwritten. An IOException on one file
     * is logged and the remaining files are still copied.
     */
    fun copyFileOrDirectory(sourceLocation: File, targetLocation: File) {
        if (sourceLocation.isDirectory) {
            if (!targetLocation.exists()) {
                targetLocation.mkdir()
            }
            val children = sourceLocation.list()
            if (children != null) {
                for (child in children) {
                    copyFileOrDirectory(File(sourceLocation, child), File(targetLocation, child))
                }
            }
        } else {
            try {
                FileInputStream(sourceLocation).use { inp ->
                    FileOutputStream(targetLocation).use { out ->
                        inp.copyTo(out)
                    }
                }
            } catch (ex: IOException) {
                Log.e(TAG, ex.localizedMessage)
            }
        }
    }

    fun createTempFileIn(
        context: Context,
        directoryName: String,
        filename: String,
        suffix: String
    ): File {
        val dir = File(context.cacheDir, directoryName)
        if (!dir.exists()) dir.mkdirs()
        // The name gets a random part between filename and suffix, so repeated calls do not
        // collide. Java requires the filename prefix to be at least three characters.
        return File.createTempFile(filename, suffix, dir)
    }

    fun mimeTypeOf(context: Context, file: File) : String {
        val uri = file.toUri()
        val mimeType: String? = if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            context.contentResolver.getType(uri)
        } else {
            // The extension is lowercased before lookup, so "photo.JPG" becomes "jpg" and then
            // "image/jpeg". Unknown extensions produce null, which is returned as an empty string.
            MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                .lowercase(Locale.getDefault())
                .let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) }
        }
        return mimeType ?: ""
    }
}
