package common

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import com.bumptech.glide.Glide
import java.io.File

/** Saves a picture, given its address, as a PNG in the app's pictures folder; it is fetched (Glide) off the main thread. */
object ImageSaver {
    fun saveToGallery(context: Context, imageUrl: String) {
        val appContext = context.applicationContext
        Thread {
            runCatching {
                val bitmap = Glide.with(appContext).asBitmap().load(imageUrl).submit().get()
                val folder = appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: appContext.filesDir
                File(folder, "image_${System.currentTimeMillis()}.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }.onFailure { o.AppLogger.getInstance().e("ImageSaver", "save failed: $imageUrl", it) }
        }.start()
    }
}
