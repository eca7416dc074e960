/*
 * Runs a WorkManager job that uploads one file to a signed URL, both read from the job's input
 * data under FILE_PATH and UPLOAD_SIGNED_URL. doWork subscribes to the repository's upload stream,
 * then blocks on a latch until the success or error callback fires. This way the returned Result
 * reflects how the upload ended instead of being returned early.
 */
package com.belsarel.mall.core.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.belsarel.mall.repository.MediaFileUploadRepository
import java.io.File
import java.util.concurrent.CountDownLatch
import logging.Logger

class FileUploadWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    companion object {
        private val TAG = FileUploadWorker::class.java.simpleName
        const val FILE_PATH = "FilePath"
        const val UPLOAD_SIGNED_URL = "SignedUrl"
    }

    /**
     * Waits for the upload to finish and reports failure when the upload fails.
     */
    override fun doWork(): Result {
        val filePath = inputData.getString(FILE_PATH)
        val signedUrl = inputData.getString(UPLOAD_SIGNED_URL)
        Logger.getInstance().i(TAG, "doWork signedUrl:: $signedUrl ")
        var result = Result.success()
        // With no signed URL, no upload is attempted and the job reports success.
        signedUrl?.let {
            val latch = CountDownLatch(1)
            MediaFileUploadRepository.uploadFile(File(filePath), signedUrl)
                .subscribe(
                    { Logger.getInstance().i(TAG, "doWork: $signedUrl"); latch.countDown() },
                    { error ->
                        Logger.getInstance().i(TAG, "doWork upload failed: ${error.message}")
                        // This is set before countDown, so the waiting thread sees the failure
                        // once await returns.
                        result = Result.failure()
                        latch.countDown()
                    }
                )
            latch.await()
        }
        return result
    }
}
