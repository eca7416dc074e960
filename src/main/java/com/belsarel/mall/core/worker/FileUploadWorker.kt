package com.belsarel.mall.core.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.belsarel.mall.repository.MediaFileUploadRepository
import java.io.File
import logging.Logger

class FileUploadWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    companion object {
        private val TAG = FileUploadWorker::class.java.simpleName
        const val FILE_PATH = "FilePath"
        const val UPLOAD_SIGNED_URL = "SignedUrl"
    }

    /**
     * The upload runs asynchronously, so success is reported before it finishes and upload errors
     * are dropped.
     */
    override fun doWork(): Result {
        val filePath = inputData.getString(FILE_PATH)
        val signedUrl = inputData.getString(UPLOAD_SIGNED_URL)
        Logger.getInstance().i(TAG, "doWork signedUrl:: $signedUrl ")
        // With no signed URL, nothing is uploaded and the work still succeeds.
        signedUrl?.let {
            MediaFileUploadRepository.uploadFile(File(filePath), signedUrl)
                .subscribe(
                    { Logger.getInstance().i(TAG, "doWork: $signedUrl") },
                    { }
                )
        }
        return Result.success()
    }
}
