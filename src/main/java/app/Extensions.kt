/*
 * Extension helpers for views, fragments, activities and contexts. They inflate layouts, show and
 * hide the soft keyboard, check connectivity, and read the locale, device id and app version. They
 * also copy text to the clipboard and clear notifications. Each helper looks up the system service
 * it needs at call time and keeps no state of its own.
 */
package app

import android.app.NotificationManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import java.util.Locale

fun ViewGroup.inflate(@LayoutRes layoutId: Int, attachRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutId, this, attachRoot)
}

/**
 * This skips the locking of the default lazy. Read the value from only one thread, or the
 * initializer may run more than once.
 */
fun <T> unsynchronizedLazy(initializer: () -> T) = lazy(LazyThreadSafetyMode.NONE, initializer)

fun AppCompatActivity.hideKeyboard(view: View){
    val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun AppCompatActivity.showKeyboard(view: View){
    val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    if (view.requestFocus()) {
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}

fun Fragment.hideKeyboard() {
    val imm: InputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // With no focused view in the activity there is no window token to use, so the call does
    // nothing.
    val view: View = requireActivity().currentFocus ?: return

    imm.hideSoftInputFromWindow(view.windowToken, 0);
}

fun Fragment.hideKeyboard(view: View) {
    // The !! throws if the fragment is not attached to an activity.
    val imm: InputMethodManager = activity!!.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0);
}

fun Fragment.showKeyboard(view: View) {
    view.requestFocus()
    val imm: InputMethodManager = activity!!.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager
    // Shows rather than toggles, so a keyboard already open stays open.
    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

fun Context?.isNetworkAvailable(): Boolean {
    // A null receiver returns false here, before the try below.
    val cm = this?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    try {
        cm.let { manager ->
            val capabilities: NetworkCapabilities? =
                manager.getNetworkCapabilities(manager.activeNetwork)

            capabilities?.let {
                // Only a validated network counts. A connected network that failed the system's
                // internet check gives false, and so does having no active network, because its
                // capabilities are null.
                return it.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            }
        }
        return false
    } catch (e: java.lang.Exception) {
        AppLogger.logError(
            "isNetworkAvailable",
            e.localizedMessage,
            e
        )

    }

    // A failed lookup is treated as connected
    return true

}

/**
 * Below API 24 this reads the single deprecated locale. From API 24 on it takes the first,
 * highest-priority entry of the locale list.
 */
internal fun AppCompatActivity.currentLocale(): Locale? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) applicationContext?.resources?.configuration?.locales?.get(
        0
    ) else applicationContext?.resources?.configuration?.locale

fun Context.androidId(): String = Settings.Secure.getString(
    contentResolver,
    Settings.Secure.ANDROID_ID
)

fun Context.copyToClipboard(label: String, text: CharSequence?, message: String) {
    val clipboard =
        getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(
        ClipData.newPlainText(
            label,
            text
        )
    )
    // The success toast is shown after the clip is set, whatever text was copied.
    Toaster.show(
        this,
        message,
        Toaster.Type.SUCCESS
    )
}

fun Context?.cancelAllNotifications() {
    (this?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
}

@Throws(PackageManager.NameNotFoundException::class)
internal fun Context?.appVersion(): String {
    this?.packageManager?.let { packageManager ->
        this@appVersion.packageName?.let { packageName ->
            val packageInfo: PackageInfo? = packageManager.getPackageInfo(packageName, 0)
            // From API 28 the long version code is narrowed with toInt, which keeps only its low
            // 32 bits. For example, versionName 2.1 with code 42 gives "2.1 ( 42 )".
            val code = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                packageInfo?.longVersionCode?.toInt()
            else
                packageInfo?.versionCode
            return "${packageInfo?.versionName} ( $code )"
        }
    }

    // A null context, package manager or package name yields an empty string. A package that is
    // not found throws NameNotFoundException from getPackageInfo.
    return ""
}
