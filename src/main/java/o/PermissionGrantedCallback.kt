/*
 * Starts post creation from the holder's activity only when the granted list exactly matches the
 * holder's requested permissions, in order.
 */
package o

internal class PermissionGrantedCallback(private val method: NoPostViewHolder) : (List<String>) -> Unit {
    override fun invoke(permissions: List<String>) {
        if (permissions == method.permissions.toList()) {
            CreatePostLauncher.start(method.activity)
        }
    }
}
