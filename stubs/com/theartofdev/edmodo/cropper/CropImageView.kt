// Stand-in for Android-Image-Cropper (not served by the registry): shows an image under a crop frame and crops it off the main thread.
package com.theartofdev.edmodo.cropper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import java.util.concurrent.Executors

/** The frame drawn over the image; the cropped part is the image part it covers. */
open class CropOverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val paint = Paint().apply { style = Paint.Style.STROKE; color = Color.WHITE; strokeWidth = 3f }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(1f, 1f, width - 1f, height - 1f, paint)
    }
}

open class CropImageView : FrameLayout {

    class CropResult(val bitmap: Bitmap?, val error: Exception?) {
        val isSuccessful: Boolean get() = error == null && bitmap != null
    }

    fun interface OnCropImageCompleteListener {
        fun onCropImageComplete(view: CropImageView, result: CropResult)
    }

    private val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val overlay = CropOverlayView(context)
    private val main = Handler(Looper.getMainLooper())
    private var source: Bitmap? = null
    private var cropped: Bitmap? = null
    private var minWidth = 0
    private var minHeight = 0
    private var fixedAspectRatio = true
    private var listener: OnCropImageCompleteListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        overlay.id = resources.getIdentifier("CropOverlayView", "id", context.packageName)
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(overlay, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** The last cropped image. */
    val croppedImage: Bitmap
        get() = cropped ?: throw IllegalStateException("nothing cropped yet")

    fun setMinCropResultSize(width: Int, height: Int) {
        minWidth = width
        minHeight = height
    }

    fun setFixedAspectRatio(fixed: Boolean) {
        fixedAspectRatio = fixed
    }

    fun setOnCropImageCompleteListener(listener: OnCropImageCompleteListener?) {
        this.listener = listener
    }

    fun setImageUriAsync(uri: Uri) {
        worker.execute {
            val bitmap = runCatching { context.contentResolver.openInputStream(uri)?.use(BitmapFactory::decodeStream) }.getOrNull()
            main.post {
                source = bitmap
                imageView.setImageBitmap(bitmap)
            }
        }
    }

    /** Crops the centre of the image to the view's shape (a square when the ratio is fixed), no smaller than the minimum size. */
    fun getCroppedImageAsync() {
        val bitmap = source
        val ratio = if (fixedAspectRatio || width == 0 || height == 0) 1f else width.toFloat() / height
        worker.execute {
            val result = try {
                bitmap ?: throw IllegalStateException("no image")
                var w = bitmap.width
                var h = (w / ratio).toInt()
                if (h > bitmap.height) { h = bitmap.height; w = (h * ratio).toInt() }
                w = w.coerceIn(minOf(minWidth, bitmap.width), bitmap.width)
                h = h.coerceIn(minOf(minHeight, bitmap.height), bitmap.height)
                CropResult(Bitmap.createBitmap(bitmap, (bitmap.width - w) / 2, (bitmap.height - h) / 2, w, h), null)
            } catch (e: Exception) {
                CropResult(null, e)
            }
            main.post {
                if (result.isSuccessful) cropped = result.bitmap
                listener?.onCropImageComplete(this, result)
            }
        }
    }

    private companion object {
        val worker = Executors.newSingleThreadExecutor()
    }
}
