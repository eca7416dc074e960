/*
 * Uploads one local file to an S3 bucket through a fluent builder: create registers the
 * network-loss handler, the set calls fill in bucket, key, file and callback, and upload starts
 * the transfer. Transfer events are relayed to the UploadCallback as progress percentages, status,
 * completion, failure or error. A failed transfer is resumed up to twice before failure is
 * reported. Each progress event also checks the stored access token.
 */
package o

import android.content.Context
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import java.io.File

/**
 * Utility class to upload multiple file types (image, video) to Amazon S3
 */
class S3FileUploader(
    private val context: Context
) {

    /**
     * Stays empty unless setBucket is called before upload.
     */
    private var bucket: String = ""
    private var fileType: FileType = FileType.IMAGE
    private var key: String? = null
    private var localFile: File? = null
    private var callback: UploadCallback? = null


    companion object {
        private const val TAG = "AWSFileS3Builder"
        fun create(context: Context): S3FileUploader {
            // Runs before the uploader exists, so the handler is registered before any transfer
            // starts.
            TransferNetworkLossHandler.getInstance(context)
            return S3FileUploader(context)
        }
    }

    enum class FileType {
        IMAGE, VIDEO, MULTIPLE_IMAGE, LINK
    }

    fun setBucket(uploadStorage: String): S3FileUploader {
        bucket = uploadStorage
        return this
    }

    fun setKey(remoteKey: String): S3FileUploader {
        key = remoteKey
        return this
    }

    fun setFile(localFile: File): S3FileUploader {
        this.localFile = localFile
        return this
    }

    fun setCallback(uploadCallback: UploadCallback): S3FileUploader {
        callback = uploadCallback
        return this
    }

    /**
     * Without a file nothing is sent and the callback only gets onError with id -1.
     */
    fun upload() {
        localFile?.let { theFile ->
            val tranfsferUtility = TransferUtilityProvider.transferUtility(context) // Setup transfer util.
            val observer = tranfsferUtility.upload(bucket, key, theFile)
            observer.setTransferListener(object : TransferListener {
                private var attempts = 0

                override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                    // For example, 512 of 2048 bytes gives 25.0, reported as 25.
                    val percent = (bytesCurrent.toFloat() / bytesTotal.toFloat()) * 100
                    callback?.onProgress(percent.toInt())
                    // The token check runs on every progress event, not once per upload.
                    this@S3FileUploader.logAuthToken()
                }

                override fun onStateChanged(id: Int, state: TransferState?) {
                    Logger.d(TAG, "STATE: $state")
                    when (state) {
                        TransferState.WAITING_FOR_NETWORK -> callback?.onStatus(
                            id,
                            "WAITING_FOR_NETWORK"
                        )
                        TransferState.COMPLETED -> callback?.onComplete()
                        TransferState.CANCELED -> callback?.onFailure(id, "Cancelled failed")
                        TransferState.FAILED -> {
                            // Once this transfer's count reaches 2, FAILED is reported; until then,
                            // the transfer is resumed and the count goes up by one.
                            if (attempts == 2) {
                                callback?.onFailure(id, "Upload failed")
                            } else {
                                attempts++
                                TransferUtilityProvider.transferUtility(context).resume(id)
                                // Re-registering this same listener object keeps the attempts
                                // count across resumes; after two resumes the next FAILED is
                                // reported.
                                observer.setTransferListener(this)
                            }
                        }
                        else -> {
                        }
                    }
                }

                override fun onError(id: Int, ex: Exception?) {
                    // A null exception or message falls back to the fixed text.
                    callback?.onError(id, ex?.localizedMessage ?: "Something went wrong.")
                    Logger.d(TAG, "error: ${ex?.localizedMessage}")
                }
            })
        } ?: callback?.onError(-1, "File not found.")
    }

    /**
     * Logs the result of the access token check and, when it passes, registers [TokenUpdater]
     * to store new tokens.
     */
    private fun logAuthToken() {
        // The check runs twice, once for the log line and once for the decision.
        Logger.d(TAG, "AWS Token :: ${AuthTokens.check(AuthSession.accessToken)}")
        if (AuthTokens.check(AuthSession.accessToken)) {
            SessionManager.instance()
                .setTokenListener(TokenUpdater)
        }
    }
}
