/*
 * Runs video compression as a WorkManager job that reads edited_path and output_path from its
 * input data. It starts VideoCompressor.compress with a listener and blocks on a latch until
 * success or failure counts it down. The wait polls each second so a stopped worker can return. A
 * missing input key throws at the !! checks.
 */
package com.belsarel.service.uploader

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import common.AppLogger
import common.CompressionEvents
import common.VideoCompressor
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

public class CompressionWorker(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {
    public override fun doWork(): Result {
        val dataString = inputData.getString("edited_path")
        val outputPath = inputData.getString("output_path")
        val done = CountDownLatch(1)
        // The latch's countDown and await order the callback's write before the read at the end.
        var failed = false
        VideoCompressor.compress(dataString!!, outputPath!!, object : CompressionEvents.Listener {
            // Success only releases the latch and leaves failed false.
            override fun onSuccess(error: String) {
                done.countDown()
            }
            override fun onStart() {
            }
            override fun onFailure(error: String) {
                AppLogger.error("COMPRESS_VIDEO", "failedCompress: $error")
                failed = true
                done.countDown()
            }
        }, {})
        // compress only starts the run; its result is awaited, and a stopped worker gives up.
        while (!done.await(1, TimeUnit.SECONDS)) {
            if (isStopped) return Result.failure()
        }
        // Compression failures are logged and reported as a failed result.
        return if (failed) Result.failure() else Result.success()
    }
    public companion object {
    }
}
