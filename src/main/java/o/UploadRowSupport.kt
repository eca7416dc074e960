package o

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide

/** Asks [message] before [onPositive]; cancelling only closes the dialog. */
fun Context.showConfirmDialog(message: String, onPositive: () -> Unit) {
    AlertDialog.Builder(this)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok) { _, _ -> onPositive() }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}

/** Loads an image (a url or a local file path) into the view, cropped to fill it. */
fun ImageView.loadImageCenterCrop(url: String?) {
    Glide.with(this).load(url).centerCrop().into(this)
}
