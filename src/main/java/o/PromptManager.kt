package o

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/**
 * Asks for the notification permission the app needs to show pushes. Created while the activity
 * is being created, so its request can be registered.
 */
class PromptManager(private val activity: ComponentActivity) {

    private var onResult: (Boolean, Boolean) -> Unit = { _, _ -> }

    private val request = activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        onResult(granted, !granted && shouldExplain())
    }

    /**
     * onResult gets (granted, should explain why); onGranted runs when nothing needs asking.
     */
    fun show(onResult: (Boolean, Boolean) -> Unit, onGranted: () -> Unit) {
        if (Build.VERSION.SDK_INT < 33 ||
                ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) ==
                PackageManager.PERMISSION_GRANTED) {
            onGranted()
            return
        }
        this.onResult = onResult
        request.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun shouldExplain(): Boolean =
        Build.VERSION.SDK_INT >= 33 && activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
}
