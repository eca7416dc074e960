package app

import com.belsarel.android.social.upload.repository.network.response.MediaIdentityPoolRes
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET

/**
 * The media identity pool that uploads sign in with (the call SocialFileUploadService makes).
 */
class MediaIdentityRepository private constructor() : BaseRepository() {

    private interface Service {
        @GET("api/v1/access/aws/media-identity-pool")
        fun getMediaIdentityPoolId(): Single<Response<MediaIdentityPoolRes>>
    }

    private val service: Service = retrofit.create(Service::class.java)

    fun getMediaIdentityPoolId(): Single<Resource<MediaIdentityPoolRes>> =
        service.getMediaIdentityPoolId().map { Resource(it.body(), it.isSuccessful) }

    companion object {
        private val shared by lazy { MediaIdentityRepository() }

        fun getInstance(): MediaIdentityRepository = shared

        fun create(): MediaIdentityRepository = shared

        fun newInstance(): MediaIdentityRepository = shared
    }
}

/** The social service's media identity pool, as the log-in names it. */
typealias SocialRepository = MediaIdentityRepository
