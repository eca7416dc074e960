package o

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide

/** Loads a viewer's avatar (ViewerViewHolder). */
object ImageLoadUtils {
    fun load(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }
}

/** The live viewer list's log line (ViewerAdapter), as BaseDialogFragment.logMessage writes it. */
fun logMessage(message: Any) {
    Lg.log("ViewerAdapter", message)
}

/** A fresh query map for one page request (LiveSeeMoreDataSource adds offset and limit). */
object RequestParams {
    fun value(): MutableMap<String, Any> = HashMap()
}

/** Makes the live profile pop-up's view model on the application. */
class LiveProfileViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = LiveProfileViewModel(application) as T
}

/** The app's numeric user id for a streaming user id (LiveStreamManager's hidden codec). */
fun parseUserId(id: String): Long = LiveStreamManager.decodeUserId(id).toLong()

/** The streaming form of a user id, as the live profile request carries it (LiveStreamManager's hidden codec). */
fun Long.encrypt(): Long = LiveStreamManager.idCodec.encode(toString()).toLong()

/** Asks before leaving the stream for another screen; [positiveCallback] runs on [positiveText]. */
fun Activity.showConfirmDialog(title: String, message: String, negativeText: String, positiveText: String, positiveCallback: () -> Unit, destructive: Boolean = false) {
    AlertDialog.Builder(this).setTitle(title).setMessage(message)
        .setNegativeButton(negativeText, null)
        .setPositiveButton(positiveText) { _, _ -> positiveCallback() }
        .show().getButton(AlertDialog.BUTTON_POSITIVE).apply { if (destructive) setTextColor(Color.RED) }
}

/** A message with an OK button. */
fun Activity.showMessage(title: String? = null, message: String) {
    AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
}
