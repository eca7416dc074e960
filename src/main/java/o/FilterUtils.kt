package o

import android.content.Context
import android.graphics.Bitmap
import java.io.File

/** The post editor's photo filters: ThumbnailGenerator's filtered thumbnails of a photo, and saving the result. */
object FilterUtils {

    interface FiltersCallback {
        fun onFiltersReady(filters: List<FilterItem>)
    }

    val shared get() = this

    fun loadFilters(context: Context, bitmap: Bitmap, callback: FiltersCallback) =
        ThumbnailGenerator.generateThumbs(context, bitmap, object : ThumbnailGenerator.ThumbnailListener {
            override fun onThumbsReady(thumbs: List<FilterItem>?) = callback.onFiltersReady(thumbs.orEmpty())
        })

    fun saveBitmap(bitmap: Bitmap, file: File, quality: Int) = ThumbnailGenerator.saveJpeg(bitmap, file, quality)
}

/** The same, as the multiple-photo filter screen names it. */
object ImageFilterHelper {
    interface FiltersCallback : FilterUtils.FiltersCallback

    val shared get() = FilterUtils
}

/** The photo helpers the post editor and the moment upload call. */
object ImageUtils {
    /** A picture file's width and height (read from its header; 0, 0 when it is not a picture). */
    fun getImageSize(path: String): Pair<Int, Int> {
        val options = android.graphics.BitmapFactory.Options().apply { inJustDecodeBounds = true }
        android.graphics.BitmapFactory.decodeFile(path, options)
        return Pair(maxOf(options.outWidth, 0), maxOf(options.outHeight, 0))
    }

    object ExifRotation {
        val shared get() = this

        fun applyExifRotation(bitmap: Bitmap, file: File) = AndroidUtils.fixOrientation(bitmap, file)
    }
}
