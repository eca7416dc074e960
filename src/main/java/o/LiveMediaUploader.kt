/*
 * Wraps the upload service for injection. upload is a suspend call that passes the request
 * straight to getMultiUpload and returns its Retrofit response unchanged.
 */
package o

import com.belsarel.live.datamodel.LiveMediaUploadReq
import com.belsarel.live.datamodel.LiveMediaUploadRes
import com.belsarel.live.repository.LiveFileUploadService
import javax.inject.Inject
import retrofit2.Response

class LiveMediaUploader @Inject constructor(
    private val service: LiveFileUploadService,
) {
    suspend fun upload(req: LiveMediaUploadReq): Response<LiveMediaUploadRes> {
        return service.getMultiUpload(req)
    }
}
