package o

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** Whether the app holds every one of [permissions] (the proof-upload dialogs check storage before picking a picture). */
object PermissionUtils {
    fun hasPermissions(context: Context?, permissions: Array<String>): Boolean =
        context != null && permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    fun hasPermission(context: Context?, permission: String): Boolean = hasPermissions(context, arrayOf(permission))
}
