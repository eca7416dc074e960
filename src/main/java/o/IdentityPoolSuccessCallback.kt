/*
 * Saves the identity pool id from a response. If the body, its data or the id is null, the early
 * return skips the save.
 */
package o

import app.IdentityPoolStore
import com.belsarel.android.social.upload.repository.network.response.MediaIdentityPoolRes

internal object IdentityPoolSuccessCallback : (ApiResponse<MediaIdentityPoolRes>) -> Unit {
    override fun invoke(it: ApiResponse<MediaIdentityPoolRes>) {
        IdentityPoolStore.save(it.data?.data?.identityPoolId ?: return)
    }
}
