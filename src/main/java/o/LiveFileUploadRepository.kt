package o

import com.belsarel.live.datamodel.LiveMediaUploadReq
import com.belsarel.live.repository.LiveFileUploadService

/** The host's cover upload: asks the media service for the upload slots of the files it names. */
class LiveFileUploadRepository(private val service: LiveFileUploadService) {

    suspend fun requestMediaUpload(request: LiveMediaUploadReq) = service.getMultiUpload(request)
}
