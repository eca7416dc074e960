package com.belsarel.service.uploader

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import common.AppLogger
import common.CompressionEvents
import common.VideoCompressor

public class CompressionWorker(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {
    public override fun doWork(): Result {
        // Both paths are required input; a missing key throws here and the work fails rather than
        // retrying.
        val dataString = inputData.getString("edited_path")
        val outputPath = inputData.getString("output_path")
        VideoCompressor.compress(dataString!!, outputPath!!, object : CompressionEvents.Listener {
            override fun onSuccess(error: String) {
            }
            override fun onStart() {
            }
            override fun onFailure(error: String) {
                AppLogger.error("COMPRESS_VIDEO", "failedCompress: $error")
            }
        }, {})
        // Success is reported regardless of outcome; compression failures are only logged.
        return Result.success()
    }
    public companion object {
    }
}
