/*
 * Uploads media files added as upload items and turns each into a moment. Each added item gets an
 * id from the service and is classed as video or image by its file extension. The file is sent
 * through S3FileUploader, using the uploadStorage and mediaId of the first entry in the item's
 * response data as bucket and key. After the transfer completes, an add-moment request with device
 * info and the file's width, height, type and key is posted through MomentRepository. On success
 * the listener gets the created MomentDataModel and the item leaves the list; on failure it is
 * marked FAILED and stays.
 */
package o

import android.content.Context
import com.belsarel.android.social.upload.repository.network.request.AddMomentFiles
import com.belsarel.android.social.upload.repository.network.request.AddMomentReq
import com.belsarel.android.social.upload.repository.network.response.MediaMultiUploadRes
import com.belsarel.core_lib.model.MomentDataModel
import com.belsarel.service.repository.MomentRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import core.JPEGMiniUtils
import java.io.File

class MomentUploader(private val service: UploadService) {
    companion object {
        private const val TAG = "MomentUploader"
    }

    /**
     * Created on first use, which is the first completed file transfer.
     */
    private val repository: MomentRepository by lazy {
        MomentRepository.newInstance()
    }

    /**
     * Kept in insertion order, so findUploading returns the oldest item still uploading.
     */
    private var uploads: MutableList<UploadItem> = mutableListOf()
    private var listener: Listener? = null

    interface ProgressListener {
        fun onProgress(progress: Int)
    }

    interface Listener {
        fun onRemoved(upload: UploadItem)
        fun onUploaded(upload: UploadItem, model: MomentDataModel)
        fun onFailed(upload: UploadItem)
    }

    /**
     * file must be set before add, because add reads it at once; type is filled in by add.
     */
    class UploadItem {

        enum class UploadStatus {
            UPLOADING, SUCCESS, FAILED
        }

        /**
         * Stays 0 until add assigns a service id; removeUpload, markFailed and findItem match
         * items by this value.
         */
        var id: Long = 0
        lateinit var type: String
        var progressListener: ProgressListener? = null
        /**
         * upload does nothing unless this holds non-null data, and only the first entry of data is
         * used.
         */
        var response: MediaMultiUploadRes? = null
        lateinit var file: File
        var status: UploadStatus = UploadStatus.UPLOADING
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * The id and type are set before the item enters the list, so callbacks fired by upload can
     * find it by id.
     */
    fun add(upload: UploadItem) {
        upload.id = service.nextUploadId()
        upload.status = UploadItem.UploadStatus.UPLOADING
        upload.type = if (isVideo(upload.file)) "video" else "image"
        uploads.add(upload)
        upload(upload)
    }

    /**
     * Returns null when no item is UPLOADING; FAILED items are skipped.
     */
    fun findUploading(): UploadItem? {
        return uploads.firstOrNull {
            it.status == UploadItem.UploadStatus.UPLOADING
        }
    }

    /**
     * onRemoved runs while the item is still in the list. The loop stops at the first match, so
     * with duplicate ids only one item is removed.
     */
    private fun removeUpload(id: Long) {
        for (i in 0 until uploads.size) {
            val upload = uploads[i]
            if (upload.id == id) {
                listener?.onRemoved(upload)
                uploads.removeAt(i)
                break
            }
        }
    }

    /**
     * The failed item stays in the list, so it can still be found and reported after the failure.
     */
    private fun markFailed(id: Long) {
        for (i in 0 until uploads.size) {
            val upload = uploads[i]
            if (upload.id == id) {
                upload.status = UploadItem.UploadStatus.FAILED
                uploads[i] = upload
                break
            }
        }
    }

    // Anything that is not a png/jpeg/jpg image is treated as a video
    private fun isVideo(file: File): Boolean {
        // For example, photo.JPG counts as an image because the match ignores case, while a .webp
        // or .gif file counts as a video.
        return !(FileUtils.getExtension(file.absolutePath).equals("png", true)
                || FileUtils.getExtension(file.absolutePath).equals("jpeg", true)
                || FileUtils.getExtension(file.absolutePath).equals("jpg", true))
    }

    /**
     * When response or its data is null, nothing is sent, no listener is called and the item stays
     * UPLOADING.
     */
    private fun upload(upload: UploadItem) {
        val isVideo = isVideo(upload.file)
        val data = upload.response?.data
        Logger.log(TAG, "FILE Extension " + FileUtils.getExtension(upload.file.absolutePath))
        Logger.log(TAG, "isVideo " + " " + isVideo)
        if (data != null) {
            val model = DeviceInfo.getDeviceModel()

            val files = ArrayList<AddMomentFiles>()
            val addMomentRequest = AddMomentReq()
            // When device is null these safe calls set nothing, and the request goes out without
            // device fields.
            addMomentRequest.device?.deviceId = model.deviceId
            addMomentRequest.device?.deviceModel = model.deviceModel
            addMomentRequest.device?.deviceName = model.deviceName
            addMomentRequest.device?.deviceOs = model.deviceOs
            addMomentRequest.device?.osVersion = model.osVersion
            addMomentRequest.device?.isEmulator = model.isEmulator

            val file = AddMomentFiles()
            // Video dimensions come from the file as added. Images are first passed to
            // JPEGMiniUtils, and both the size and the uploaded file come from the first path it
            // returns.
            if (isVideo) {
                val videoFetcher =
                    VideoUtil.getVideoDimensions(upload.file.absolutePath)
                file.width = videoFetcher.first
                file.height = videoFetcher.second
                file.type = "video"
                file.key = data.first().mediaId
                files.add(file)
                addMomentRequest.files = files
                // A null uploadStorage or mediaId becomes an empty bucket or key.
                uploadFile(
                    data.first().uploadStorage ?: "",
                    data.first().mediaId ?: "",
                    upload.file,
                    "video",
                    upload,
                    addMomentRequest
                )
                Logger.log(TAG, "VIDEO " + FileUtils.getExtension(upload.file.absolutePath))
            } else {
                // For images, the request is filled in and the transfer starts only once this
                // callback runs.
                JPEGMiniUtils.optimizeFiles(mutableListOf(upload.file)) { pathList ->
                    val imageFetcher = ImageUtils.getImageSize(
                        pathList.first().absolutePath
                    )
                    file.width = imageFetcher.first
                    file.height = imageFetcher.second
                    file.type = "image"
                    file.key = data.first().mediaId
                    files.add(file)
                    addMomentRequest.files = files
                    uploadFile(
                        data.first().uploadStorage ?: "",
                        data.first().mediaId ?: "",
                        pathList.first(),
                        "image",
                        upload,
                        addMomentRequest
                    )
                    Logger.log(TAG, "IMAGE " + FileUtils.getExtension(upload.file.absolutePath))
                }
            }
        }
    }

    private fun uploadFile(
        bucketName: String,
        fileName: String,
        file: File,
        type: String,
        upload: UploadItem,
        addMomentReq: AddMomentReq
    ) {
        // This cast needs the UploadService instance to be an Android Context; otherwise it throws
        // ClassCastException.
        S3FileUploader
            .create(service as Context)
            .setBucket(bucketName)
            .setKey(fileName)
            .setFile(file)
            .setCallback(object : UploadCallback {
                // Network interrupts are only logged (the transfer resumes with the network); failed
                // transfer states mark the item FAILED; transfer errors are only logged.
                override fun onStatus(id: Int, message: String) {
                    Logger.log(TAG, "onNetworkInterrupt :: $message")
                }

                // Progress goes to the first UPLOADING item in the list, found again on every
                // call.
                override fun onProgress(i: Int) {
                    Logger.log(TAG, "Progress: $i")
                    findUploading()?.progressListener?.onProgress(i)
                }

                override fun onFailure(id: Int, message: String) {
                    Logger.log(TAG, "onTransferStateFailed :: $message")
                    fail(upload.id)
                }

                // Progress 100 is reported before the moment request is posted, and again if it
                // succeeds.
                override fun onComplete() {
                    findUploading()?.progressListener?.onProgress(100)
                    Logger.log(TAG, "onComplete ")
                    if (type == "video") {
                        // subscribeOn moves the network call to the io scheduler, and observeOn
                        // delivers the result, and so the listener calls, on the Android main
                        // thread.
                        repository.uploadMomentVideo(addMomentReq)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribeBy(
                                onError = {
                                    Logger.log(TAG, "response error:: ${it.message}")
                                    fail(upload.id)
                                },
                                onSuccess = {
                                    Logger.log(TAG, "response:: ${it.data}")
                                    val data = it.data?.data
                                    when {
                                        // Success needs both isSuccess() and non-null inner data;
                                        // a response without data counts as a failure.
                                        it.isSuccess() && data != null -> {
                                            findUploading()?.progressListener?.onProgress(100)
                                            complete(upload.id, data)
                                        }
                                        else -> {
                                            fail(upload.id)
                                        }
                                    }
                                }
                            )
                    } else {
                        // Same handling as the video branch, posted through uploadMomentImage.
                        repository.uploadMomentImage(addMomentReq)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribeBy(
                                onError = {
                                    Logger.log(TAG, "response error:: ${it.message}")
                                    fail(upload.id)
                                },
                                onSuccess = {
                                    Logger.log(TAG, "response:: ${it.data}")
                                    val data = it.data?.data
                                    when {
                                        it.isSuccess() && data != null -> {
                                            findUploading()?.progressListener?.onProgress(100)
                                            complete(upload.id, data)
                                        }
                                        else -> {
                                            fail(upload.id)
                                        }
                                    }
                                }
                            )
                    }
                }

                // Only logged, so the item's status does not change here.
                override fun onError(id: Int, message: String) {
                    Logger.log(TAG, "ID : $id == Error Message: $message")
                }
            })
            .upload()
    }

    /**
     * The listener runs before removal, so findItem still returns the stored item rather than a
     * blank one.
     */
    private fun complete(id: Long, model: MomentDataModel) {
        listener?.onUploaded(findItem(id), model)
        removeUpload(id)
    }

    /**
     * markFailed runs first, so the listener sees the item with FAILED status.
     */
    private fun fail(id: Long) {
        markFailed(id)
        listener?.onFailed(findItem(id))
    }

    private fun findItem(id: Long): UploadItem {
        uploads.forEach {
            if (it.id == id) {
                return it
            }
        }
        // With no match, this returns a new UploadItem with id 0 whose file and type are not
        // initialised; reading either throws UninitializedPropertyAccessException.
        return UploadItem()
    }
}
