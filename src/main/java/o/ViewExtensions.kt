/*
 * Kotlin extensions for views: visibility changes that only act from the matching state, enable
 * and disable helpers that set both flags, click wrapping, colour and text appearance from
 * resources, and dp conversion. The file also renders a view to a bitmap, which saveViewAsImage
 * writes into a folder under the public Pictures directory.
 */
package o

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Extension function to hide a view.
 */
fun View.hideIfVisible() {
    if (visibility == View.VISIBLE) {
        visibility = View.GONE
    }
}

/**
 * Same effect as hideIfVisible: only a VISIBLE view becomes GONE, and INVISIBLE views are left as
 * they are.
 */
fun View.hideIfVisibleAgain() {
    if (visibility == View.VISIBLE) {
        visibility = View.GONE
    }
}

/**
 * Extension function to show a view.
 */
fun View.showIfHidden() {
    if (visibility == View.GONE || visibility == View.INVISIBLE) {
        visibility = View.VISIBLE
    }
}

/**
 * Extension function to invisible a view.
 */
fun View.invisibleIfVisible() {
    if (visibility == View.VISIBLE) {
        visibility = View.INVISIBLE
    }
}

fun View.setOnSafeClickListener(onSafeClick: (View) -> Unit) {
    val safeClickListener = SafeClickListener {
        onSafeClick(it)
    }
    setOnClickListener(safeClickListener)
}

fun View.enableView() {
    isEnabled = true
    isClickable = true
}

fun View.disableView() {
    isEnabled = false
    isClickable = false
}

fun View.saveViewAsImage(context: Context): File {
    val root: File =
        File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            "/Demo Images",
        )
    if (!root.isDirectory) {
        root.mkdirs()
    }

    // Names each file from the current time in milliseconds, as IMG_<milliseconds>.jpeg.
    val file = File(root, File.separator + "IMG_" + System.currentTimeMillis() + ".jpeg")

    val bitmap = this.viewToBitmap()
    try {
        if (!file.exists()) {
            file.createNewFile()
        }
        val ostream = FileOutputStream(file)
        // Writes the bitmap in PNG format with quality 100. PNG is lossless, so the quality value
        // has no effect.
        bitmap?.compress(Bitmap.CompressFormat.PNG, 100, ostream)
        ostream.flush()
        ostream.close()
    } catch (e: IOException) {
        e.printStackTrace()
        file.delete()
        return file
    }

    // Runs only when writing did not throw; after a failed write the returned file does not exist.
    ImageSaveHelper.onImageSaved(context, file.absolutePath)

    return file
}

fun View.viewToBitmap(): Bitmap {
    // Width and height must be above zero, so the view needs to be laid out first or createBitmap
    // throws IllegalArgumentException.
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // A null background is replaced by a white fill, so transparent areas do not stay transparent
    // in the saved image.
    background?.draw(canvas) ?: canvas.drawColor(Color.WHITE)
    draw(canvas)
    return bitmap
}

fun View.applyBackgroundRes(res: Int) {
    setBackgroundResource(res)
}

fun ImageView.applyImageRes(res: Int) {
    setImageResource(res)
}

fun TextView.applyTextColor(color: Int) {
    setTextColor(color)
}

fun TextView.setTextColorRes(@ColorRes colorRes: Int) {
    setTextColor(context.resources.getColor(colorRes))
}

fun View.setBackgroundColorRes(@ColorRes colorRes: Int) {
    setBackgroundColor(context.resources.getColor(colorRes))
}

fun TextView.setTextAppearanceCompat(@StyleRes id: Int) {
    // API 23 and later take the style id alone, while older versions need the context overload.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        setTextAppearance(id)
    } else {
        setTextAppearance(context, id)
    }
}

fun View.hide() {
    if (visibility == View.VISIBLE)
        visibility = View.GONE
}

fun View.show() {
    if (visibility == View.GONE || visibility == View.INVISIBLE)
        visibility = View.VISIBLE
}

fun dpToPx(dp: Int): Int {
    // Uses the system display density and truncates the result. For example, 3 dp at density 2.625
    // gives 7.875 and returns 7.
    return (dp * Resources.getSystem().displayMetrics.density).toInt()
}
