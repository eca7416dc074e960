/*
 * Fluent builder that gathers a permission list and a PermissionsCallback, then passes them with
 * one fixed options object to PlaybackStateCompat.State.value and returns its result. The setters
 * can run in any order before build. The options' lambdas read callback only when they fire, so a
 * callback set after construction is still reached.
 */
package o

import android.content.Context

// Collects permissions and a callback, then runs the permission request
class PermissionRequestBuilder private constructor(private val context: Context) {

    companion object {
        fun create(context: Context): PermissionRequestBuilder {
            return PermissionRequestBuilder(context)
        }
    }

    fun permissions(permissions: Array<String>): PermissionRequestBuilder {
        this.permissions = permissions
        return this
    }

    fun requestCode(requestCode: Int): PermissionRequestBuilder {
        this.requestCode = requestCode
        return this
    }

    fun callback(callback: PermissionsCallback): PermissionRequestBuilder {
        this.callback = callback
        return this
    }

    fun build(): Any {
        val request = request
        // A builder with no permissions set passes an empty array instead of null.
        val permissions = permissions.orEmpty()
        return PlaybackStateCompat.State.value(context, *permissions, options = request) {
            callback?.onGranted()
        }
    }

    interface PermissionsCallback {
        fun onGranted()
        fun onRationale(req: PlaybackStateCompat.RepeatMode)
        fun onDenied(req: PlaybackStateCompat.RepeatMode)
    }

    private var callback: PermissionsCallback? = null
    /**
     * Created once per builder; rationale and permanent-denial events go to whatever callback is
     * current at that moment.
     */
    private val request = PlaybackStateCompat.ShuffleMode(
        showRationaleDialog = false,
        deniedCloseButtonText = "Custom permanently denied message",
        onRationale = { req -> callback?.onRationale(req) },
        onPermanentlyDenied = { req -> callback?.onDenied(req) }
    )
    private var permissions: Array<String>? = null
    private var requestCode: Int = 0
}
