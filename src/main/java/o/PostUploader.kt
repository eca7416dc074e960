/*
 * Tracks upload states for the service that runs it. stopAll stops the service, then drops the
 * entries still compressing or uploading. UploadState keeps every post field as a string, with a
 * status that starts as UPLOADING.
 */
package o

import io.reactivex.disposables.CompositeDisposable
import java.io.File
import com.belsarel.service.repository.CreatePostUploadRepository

class PostUploader(
    /**
     * Service in which this uploader is running.
     */
    private val uploadService: UploaderService) {
    private var uploads: MutableList<UploadState> = ArrayList()
    private var disposables = CompositeDisposable()
    /**
     * Created on first access, not when the uploader is built.
     */
    private val queue by lazy { CreatePostUploadRepository.newInstance() }

    fun stopAll() {
        uploadService.stopSelf()
        // Entries in any other status stay in the list after the service is told to stop.
        uploads.removeAll {
            it.getStatus() == UploadStatus.COMPRESSING ||
                    it.getStatus() == UploadStatus.UPLOADING
        }
    }

    class UploadState {
        private var uploadId: String = ""
        private var postType: String = ""
        private var caption: String = ""
        private var description: String = ""
        private var location: String = ""
        private var latitude: String = ""
        private var longitude: String = ""
        private var privacy: String = ""
        private var mediaPath: String = ""
        private var thumbnailPath: String = ""
        /**
         * Defaults to an empty JSON array rather than an empty string.
         */
        private var tagsJson: String = "[]"
        private var campaignId: String = ""
        private var createdAt: String = ""
        private var errorMessage: String = ""
        /**
         * New states start as UPLOADING, so stopAll removes them unless their status changes.
         */
        private var status = UploadStatus.UPLOADING

        fun getStatus(): UploadStatus {
            return status
        }

        companion object
    }

    companion object {
        private const val TAG = "PostUploader"
        /**
         * Computed once when the companion loads and ends with a separator, so file names can be
         * appended directly.
         */
        private val baseDir =
            AppDirectories.getRootPath() + File.separator
        private var currentDir = ""
    }

}
