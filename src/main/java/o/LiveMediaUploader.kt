package o

import com.belsarel.live.datamodel.LiveMediaUploadReq
import com.belsarel.live.datamodel.LiveMediaUploadRes
import com.belsarel.live.repository.LiveFileUploadService

/**
 * Sends a live media upload request straight to the service and returns its response as is.
 */
class LiveMediaUploader @Injectable constructor(
    private val service: LiveFileUploadService,
) {
    suspend fun upload(req: LiveMediaUploadReq): NetworkResponse<LiveMediaUploadRes> {
        return service.getMultiUpload(req)
    }
}
