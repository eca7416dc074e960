/*
 * Uploads one file to S3 through S3TransferManager as a WorkManager job and finishes the returned
 * future when the transfer completes, is canceled or fails for good. startWork rebuilds the
 * progress data, restoring the transfer id awsId on re-runs, so that upload resumes an existing
 * transfer instead of starting a new one. upload saves that id into the progress data and attaches
 * a listener that turns transfer states into UploadEventBus events and sets the worker result.
 * Errors with status 400 go through initiateRetryAttempt, which calls upload again after a delay.
 * onStopped pauses the transfer unless it was canceled.
 */
package com.belsarel.android.createpost.workmanager

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.amazonaws.AmazonServiceException
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.google.common.util.concurrent.ListenableFuture
import com.belsarel.R
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import core.AppLog
import core.S3TransferManager
import common.UploadEvent
import common.UploadEventBus

class FileUploadWorker(
    private val appContext: Context,
    workerParameters: WorkerParameters
) : ListenableWorker(appContext, workerParameters) {

    /**
     * Falls back to 0 when the input has no request id.
     */
    private val requestId by lazy { inputData.getLong("requestId", 0L) }
    private val mediaId by lazy { inputData.getString("mediaId") }
    private val uploadStorage by lazy { inputData.getString("uploadStorage") }
    private val filePath by lazy { File(inputData.getString("filePath") ?: "/") }

    private val progressData = Data.Builder()
    /**
     * While true, FAILED states post no error event, because a retry is already scheduled.
     */
    private var isRetrying: Boolean = false
    private var isTerminated: Boolean = false
    private var isCompleted: Boolean = false
    private var uploadAttemptCount = 0
    /**
     * -1 means no transfer has been started or restored, so upload starts a fresh one.
     */
    private var awsId = -1

    override fun startWork(): ListenableFuture<Result> {
        // A count above zero means WorkManager is re-running this work, and the last saved
        // progress holds the transfer id of the earlier run.
        if (runAttemptCount > 0) {
            // get() blocks this thread until the WorkInfo lookup finishes.
            val workInfo = WorkManager.getInstance(appContext).getWorkInfoById(id).get()
            progressData.putAll(workInfo.progress)
            awsId = workInfo.progress.getInt("awsId", -1)
        } else {
            // On the first run, the input fields are copied into the progress data so every later
            // progress update still carries them.
            progressData.putAll(inputData)
        }
        setProgressAsync(progressData.build())

        AppLog.d(TAG, "startWork: $requestId/$awsId Try Count: $runAttemptCount")

        // The future stays open until the listener or the retry logic calls completer.set.
        return CallbackToFutureAdapter.getFuture { completer ->
            upload(completer)
        }
    }

    override fun onStopped() {
        AppLog.d(TAG, "onStopped: $requestId/$awsId")
        // A canceled transfer is not paused again.
        if (awsId != -1 && !isTerminated) {
            S3TransferManager.getInstance(appContext).pause(awsId)
        }
        super.onStopped()
    }

    private fun upload(completer: CallbackToFutureAdapter.Completer<Result>) {
        val observer = if (awsId != -1) {
            S3TransferManager.getInstance(appContext).resume(awsId)
        } else {
            S3TransferManager.getInstance(appContext).upload(uploadStorage, mediaId, filePath)
        }

        // Counts upload calls in this run only. The first call makes it 1; a 400 error at 1 or 2
        // schedules another call; at 3 the next 400 error ends the work as failed.
        uploadAttemptCount++
        awsId = observer.id
        // Saving the id in the progress data lets a re-run of this work find the transfer again in
        // startWork.
        progressData.putInt("awsId", awsId)
        setProgressAsync(progressData.build())

        observer.setTransferListener(object : TransferListener {
            override fun onStateChanged(id: Int, state: TransferState?) {
                AppLog.d(TAG, "onStateChanged: $requestId/$awsId GENERAL: $state")
                when (state) {
                    TransferState.IN_PROGRESS, TransferState.RESUMED_WAITING -> {
                        UploadEventBus.instance.post(UploadEvent.ShowLoading(requestId, appContext.getString(R.string.loading_please_wait_label)))
                    }
                    TransferState.PAUSED, TransferState.WAITING_FOR_NETWORK -> {
                        UploadEventBus.instance.post(
                            UploadEvent.UploadPaused(
                                requestId
                            )
                        )
                    }
                    TransferState.COMPLETED -> {
                        // Lets a pending delayed retry see that no further upload is needed.
                        isCompleted = true
                        UploadEventBus.instance.post(
                            UploadEvent.UploadProgress(requestId, 1, 0)
                        )
                        completer.set(Result.success())
                    }
                    TransferState.CANCELED -> {
                        isTerminated = true
                        UploadEventBus.instance.post(
                            UploadEvent.UploadFailed(requestId)
                        )
                        completer.set(Result.failure())
                    }
                    TransferState.FAILED -> {
                        // During a retry the FAILED state is expected, so only onError reports it.
                        if (!isRetrying) {
                            UploadEventBus.instance.post(UploadEvent.UploadError(requestId, "Upload Failed"))
                        }
                    }
                    else -> {}
                }
            }

            override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                // Example: 512 of 2048 bytes gives 0.25 * 100 = 25. When bytesTotal is 0, the
                // division gives NaN or infinity, which toInt turns into 0 or Int.MAX_VALUE.
                val percentage = (bytesCurrent.toFloat() / bytesTotal.toFloat() * 100).toInt()
                AppLog.d(TAG, "onProgressChanged: $requestId/$awsId progress: $percentage")
                UploadEventBus.instance.post(UploadEvent.UploadProgress(requestId, 0, percentage))
            }

            override fun onError(id: Int, ex: Exception?) {
                UploadEventBus.instance.post(UploadEvent.UploadError(requestId, ex?.localizedMessage ?: appContext.getString(R.string.something_went_wrong_error_message)))
                // Only a service error with status 400 is retried; every other error fails the
                // work at once.
                if ((ex is AmazonServiceException) && ex.statusCode == 400) {
                    AppLog.d(TAG, "onError: $requestId/$awsId message: Not Authorized")
                    initiateRetryAttempt(completer)
                } else {
                    AppLog.d(TAG, "onError: $requestId/$awsId message: ${ex?.message} error: $ex")
                    completer.set(Result.failure())
                }
            }
        })
    }

    private fun initiateRetryAttempt(completer: CallbackToFutureAdapter.Completer<Result>) {
        if (uploadAttemptCount < 3) {
            AppLog.d(TAG, "initiateRetryAttempt: $requestId/$awsId Upload retry attempt: $uploadAttemptCount")
            UploadEventBus.instance.post(UploadEvent.ShowLoading(requestId, appContext.getString(R.string.loading_upload_retrying, uploadAttemptCount)))
            isRetrying = true
            // Retry after a 10 second delay unless the upload has completed meanwhile
            GlobalScope.launch {
                // 10000 milliseconds, which is 10 seconds.
                delay(10000)
                // Skips the retry if the transfer completed or WorkManager stopped this worker
                // during the delay.
                if (!isCompleted && !isStopped) {
                    upload(completer)
                }
            }
        } else {
            // Retries are used up, so the failure is final.
            isRetrying = false
            AppLog.d(TAG, "initiateRetryAttempt: $requestId/$awsId Stop retry attempt")
            completer.set(Result.failure())
        }
    }

    companion object {
        private const val TAG = "FileUploadWorker"
    }
}
