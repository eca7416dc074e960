package o

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import common.PermissionManager
import common.PermissionResult

// The runtime-permission requests (common.PermissionManager) under the names the digital receipt (o.BuyGemDigitalReceiptActivity)
// gives them.
class MediaSessionCompat private constructor() {

    class MediaSessionImpl private constructor() {

        /** A host that observes the results of the permissions it asks for. */
        interface getActivityToken {
            fun setupObserver(permissionResultLiveData: LiveData<Callback.StubApi21>)
        }

        object TargetApi {
            /** Asks for [permissions] for [activity], a [getActivityToken], under [requestCode]. */
            fun getActivityToken(activity: FragmentActivity, requestCode: Int, vararg permissions: String) =
                PermissionManager.requestPermissions(activity, requestCode, *permissions)
        }
    }

    class Callback private constructor() {

        /** A permission request's result (common.PermissionResult). */
        sealed class StubApi21 {
            /** Granted. */
            class value(private val requestCode: Int) : StubApi21() {
                fun TargetApi(): Int = requestCode
            }

            /** Denied. */
            class getActivityToken(val deniedPermissions: List<String>) : StubApi21()

            /** To be explained before asking again. */
            class TargetApi(private val requestCode: Int) : StubApi21() {
                fun value(): Int = requestCode
            }

            /** Denied for good: only the app's settings can grant it. */
            class SuppressLint(val permanentlyDeniedPermissions: List<String>) : StubApi21()

            companion object {
                fun of(result: PermissionResult): StubApi21 = when (result) {
                    is PermissionResult.Granted -> value(result.requestCode)
                    is PermissionResult.Denied -> getActivityToken(result.deniedPermissions)
                    is PermissionResult.ShowRational -> TargetApi(result.requestCode)
                    is PermissionResult.PermanentlyDenied -> SuppressLint(result.permanentlyDeniedPermissions)
                }
            }
        }
    }
}

/** A view drawn into a picture and added to the device's pictures. */
object ViewImageSaver {
    /** The new picture's address, or null when it can't be saved. */
    fun saveToGallery(view: android.view.View, context: android.content.Context): android.net.Uri? = runCatching {
        val bitmap = android.graphics.Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1),
            android.graphics.Bitmap.Config.ARGB_8888)
        view.draw(android.graphics.Canvas(bitmap))
        val values = android.content.ContentValues().apply {
            put(android.provider.MediaStore.Images.Media.DISPLAY_NAME, "receipt_${System.currentTimeMillis()}.png")
            put(android.provider.MediaStore.Images.Media.MIME_TYPE, "image/png")
        }
        val uri = context.contentResolver.insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        uri?.also { saved -> context.contentResolver.openOutputStream(saved)?.use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) } }
    }.getOrNull()
}
