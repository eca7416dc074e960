package com.belsarel.mall.util.extensions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.ConnectivityManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.facebook.shimmer.ShimmerFrameLayout

/** A button that can't be pressed yet: dimmed and not clickable. */
fun View.disableClicked() {
    isEnabled = false
    isClickable = false
    alpha = 0.5f
}

fun View.enableClicked() {
    isEnabled = true
    isClickable = true
    alpha = 1f
}

/** Ignores taps that come within [debounceTime] ms of the last handled one (double taps open a screen twice). */
fun View.setOnClickWithDebounceListener(debounceTime: Long = 600L, action: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastClick >= debounceTime) {
            lastClick = now
            action(it)
        }
    }
}

fun ShimmerFrameLayout.showShimmerEffect() {
    visibility = View.VISIBLE
    startShimmer()
}

fun ShimmerFrameLayout.hideShimmerEffect() {
    stopShimmer()
    visibility = View.GONE
}

fun copyToClipBoard(context: Context, label: String, text: String, toastMessage: String) {
    (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(label, text))
    Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show()
}

@JvmName("copyToClipBoardFrom")
fun Context.copyToClipBoard(label: String, text: String?, toastMessage: String) = copyToClipBoard(this, label, text.orEmpty(), toastMessage)

@Suppress("DEPRECATION")
fun isNetworkAvailable(context: Context): Boolean =
    (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetworkInfo?.isConnected == true

@JvmName("isNetworkAvailableOn")
fun Context.isNetworkAvailable(): Boolean = isNetworkAvailable(this)

fun EditText.addAfterTextChange(afterTextChanged: (Editable?) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) = afterTextChanged(s)
    })
}

/** Renders the view into a bitmap and saves it as a PNG in the app's pictures folder: the file's Uri, or null when saving fails. */
fun View.saveBitMap(context: Context): android.net.Uri? = try {
    val bitmap = android.graphics.Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), android.graphics.Bitmap.Config.ARGB_8888)
    draw(android.graphics.Canvas(bitmap))
    val folder = context.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES) ?: context.filesDir
    val file = java.io.File(folder, "receipt_${System.currentTimeMillis()}.png")
    file.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    android.net.Uri.fromFile(file)
} catch (e: java.io.IOException) {
    null
}
