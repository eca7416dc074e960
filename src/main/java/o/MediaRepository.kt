/*
 * Passes media uploads and identity-pool lookups to one MediaRemote and returns its Singles
 * unchanged. The token request is subscribed on the io scheduler and reported through a callback
 * instead. getInstance gives a process-wide instance, and CallbackWrapper declares hooks with
 * status codes.
 */
package o

import com.belsarel.android.social.upload.repository.network.request.MediaMultiUploadReq
import com.belsarel.android.social.upload.repository.network.response.MediaIdentityPoolRes
import com.belsarel.android.social.upload.repository.network.response.MediaMultiUploadRes
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class MediaRepository(private val remote: MediaRemote) {

    companion object {
        @Volatile
        private var instance: MediaRepository? = null
        /**
         * The volatile read skips the lock once the instance is set, and the second check inside
         * synchronized stops two threads each creating one.
         */
        fun getInstance(): MediaRepository {
            return instance ?: synchronized(this) {
                instance ?: MediaRepository(MediaRemote()).also { instance = it }
            }
        }
    }

    fun uploadMedia(mediaMultiUploadReq: MediaMultiUploadReq): Single<Resource<MediaMultiUploadRes>> {
        return remote.uploadMedia(mediaMultiUploadReq)
    }

    fun getMediaIdentityPool(): Single<Resource<MediaIdentityPoolRes>> {
        return remote.getMediaIdentityPool()
    }

    /**
     * Reports (token, identityId) on success, or (null, null) on an unsuccessful response, missing
     * data or an error; with no observeOn, the callback runs off the main thread.
     */
    fun getMediaToken(callback: (String?, String?) -> Unit) {
        remote.getMediaToken().subscribeOn(Schedulers.io()).subscribeBy(
            onSuccess = {
                if (it.isSuccessful() && it.body()?.data != null) {
                    it.body()?.data?.also { token ->
                        callback(token.token, token.identityId)
                    }
                } else callback(null, null)
            },
            onError = {
                callback(null, null)
            }
        )
    }

}

interface CallbackWrapper {
    fun onSuccess(code: Int, message: String)
    fun onFailure(code: Int, message: String)
    fun onError(code: Int)
    fun onError(code: Int, message: String)
    fun onCancel()
}
