package o

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** True when the permission is granted; otherwise asks for it (from an activity) and answers false. */
fun Context?.request(permission: String, requestCode: Int): Boolean {
    this ?: return false
    if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) return true
    (this as? Activity)?.let { ActivityCompat.requestPermissions(it, arrayOf(permission), requestCode) }
    return false
}

/** Logs a tap on one of the fragment's buttons. */
fun Fragment.logClick(name: String) {
    AppLogger.d(javaClass.simpleName, "click: $name")
}
