/*
 * Shows styled top-of-screen toasts, looks up colors, formats dates, prepares a two-button alert
 * dialog builder and answers settings checks on AppSettingsType values. showToast keeps the last
 * toast in object state and cancels it before showing the next, so only the newest stays visible.
 * The visibility checks look up a value in AppSettingsV2Data through getSettings and count only
 * ALLOW as allowed.
 */
package o

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.belsarel.commons.R
import com.belsarel.core_lib.appsettings.model.AppSettingsType
import com.belsarel.core_lib.appsettings.model.AppSettingsV2Data
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Collection of common usage for UI
 */
object UiUtils {

    /**
     * Shared by all calls to showToast; holds the toast most recently shown.
     */
    private var currentToast : Toast? = null

    fun showToast(context: Context?, message: String?, style: ToastStyle?) {

        // A null context returns without showing anything; a non-null context that is not an
        // Activity throws ClassCastException.
        val activity = context as Activity? ?: return
        val inflater = activity.layoutInflater
        val layout = inflater.inflate(
            R.layout.commons_toast_message,
            null
        )
        val textView = layout.findViewById<TextView>(R.id.tv_message)
        textView.text = message
        val topBanner = layout.findViewById<View>(R.id.bg_con)
        val imageView = layout.findViewById<ImageView>(R.id.iv_icon)
        when (style) {
            ToastStyle.SUCCESS -> {
                topBanner.background =
                    ActivityCompat.getDrawable(activity.baseContext, R.drawable.bg_toast_success)
                imageView.setImageDrawable(
                    ActivityCompat.getDrawable(
                        activity.baseContext,
                        R.drawable.commons_icon_success
                    )
                )
            }
            ToastStyle.FAILED -> {
                topBanner.background =
                    ActivityCompat.getDrawable(activity.baseContext, R.drawable.bg_toast_failed)
                imageView.setImageDrawable(
                    ActivityCompat.getDrawable(
                        activity.baseContext,
                        R.drawable.commons_icon_failed
                    )
                )
            }
            // With no style, the layout keeps its own background and icon.
            null -> Unit
        }

        imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE

        // Cancelling first stops a second call from queueing its toast behind the one still
        // showing.
        currentToast?.cancel()
        currentToast = null

        currentToast = Toast(activity.baseContext)
        currentToast?.setGravity(Gravity.TOP or Gravity.FILL_HORIZONTAL, 0, 0)
        currentToast?.duration = Toast.LENGTH_LONG
        currentToast?.view = layout
        currentToast?.show()
    }

    enum class ToastStyle {
        SUCCESS, FAILED
    }

    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    /**
     * Builds a new formatter on each call, using the default locale and time zone; the timestamp
     * is in milliseconds since the epoch, and an invalid pattern throws IllegalArgumentException.
     */
    fun formatDate(timestamp: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timestamp))
}

fun isCampaignsAllowed(appSettings: AppSettingsV2Data?): Boolean {
    // Null settings, a null lookup result or any value other than ALLOW all give false;
    // isChatAllowed below follows the same rule.
    return appSettings?.getSettings(appSettings.campaignsVisibility)?.isAllow() ?: false
}

fun isChatAllowed(appSettings: AppSettingsV2Data?): Boolean {
    return appSettings?.getSettings(appSettings.chatVisibility)?.isAllow() ?: false
}

/**
 * An Object Factory for keeping any common [androidx.appcompat.app.AlertDialog.Builder]
 * to be used where it is necessary.
 */
object DialogFactory {
    /**
     * Returns the builder, not a dialog, so the caller must create or show it. A null title leaves
     * the title unset, and the negative button does nothing beyond closing the dialog.
     */
    fun createDialog(context: Context, title: String?, message: CharSequence, positiveMsg: String,
                     negativeMsg: String, positiveActionListener: DialogInterface.OnClickListener,
                     negativeAction: DialogAction<DialogResult>?) =
            AlertDialog.Builder(context).apply {
                // Title
                title?.let { setTitle(title) }
                setMessage(message)

                setPositiveButton(positiveMsg, positiveActionListener)

                setNegativeButton(negativeMsg) { _, _ -> }
            }
}

fun AppSettingsType.isAllow() : Boolean {
    return this == AppSettingsType.ALLOW
}

/**
 * The receiver is nullable, so a null type gives false without a separate null check.
 */
fun AppSettingsType?.isHidden() : Boolean {
    return this == AppSettingsType.HIDDEN
}

fun AppSettingsType.isComingSoon() : Boolean {
    return this == AppSettingsType.COMING_SOON
}

fun AppSettingsType.isMaintenance() : Boolean {
    return this == AppSettingsType.MAINTENANCE
}

fun AppSettingsType.isUnavailable() : Boolean {
    return this == AppSettingsType.UNAVAILABLE
}
