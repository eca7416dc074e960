package o

import com.belsarel.android.social.upload.api.SocialFileUploadService
import com.belsarel.android.social.upload.repository.network.request.MediaMultiUploadReq
import com.belsarel.android.social.upload.repository.network.response.MediaIdentityPoolRes
import com.belsarel.android.social.upload.repository.network.response.MediaMultiUploadRes
import com.belsarel.android.social.upload.repository.network.response.MediaTokenRes
import io.reactivex.Single
import retrofit2.Response

/** The upload service's calls for MediaRepository: upload targets and the identity pool as resources, the media token as sent. */
class MediaRemote : BaseRepository() {

    private val service: SocialFileUploadService = retrofit.create(SocialFileUploadService::class.java)

    fun uploadMedia(req: MediaMultiUploadReq): Single<Resource<MediaMultiUploadRes>> =
        service.getMultiUpload(req).map { Resource(it.body(), it.isSuccessful) }

    fun getMediaIdentityPool(): Single<Resource<MediaIdentityPoolRes>> =
        service.getMediaIdentityPoolId().map { Resource(it.body(), it.isSuccessful) }

    fun getMediaToken(): Single<Response<MediaTokenRes>> = service.getMediaToken()
}
