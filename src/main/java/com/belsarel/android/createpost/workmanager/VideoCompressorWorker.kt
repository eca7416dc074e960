/*
 * Compresses an edited video with compressor and, on success, passes the next work step its input.
 * That input is the output path, the post data, the mediaId, the uploadStorage and the request
 * body with a single video file entry. startWork returns a ResolvableFuture at once, and the
 * compression callbacks complete it later. FFmpeg statistics are turned into percentage progress
 * events against the video duration from MediaPlayer. The WorkerPostData object is shared by
 * PostDataTracker, the progress callback and the success output. onStopped cancels FFmpeg, posts
 * CompressionCancelled and cancels the future.
 */
package com.belsarel.android.createpost.workmanager

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import androidx.concurrent.futures.ResolvableFuture
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.FFmpeg
import com.arthenica.mobileffmpeg.Statistics
import com.google.common.util.concurrent.ListenableFuture
import com.google.gson.Gson
import com.belsarel.R
import com.belsarel.android.social.upload.repository.network.request.AddPostFiles
import com.belsarel.android.social.upload.repository.network.request.AddPostReq
import com.belsarel.lib.base.LykaBaseApplication
import common.PostDataTracker
import upload.UploadStatus as Status
import common.UploadEvent.CompressionCancelled
import common.UploadEvent.CompressionProgress
import common.UploadEvent.ErrorEvent
import common.UploadEventBus
import common.VideoCompression.CompressCallback
import common.VideoSizeReader
import common.compressor
import java.io.File

class VideoCompressorWorker(
    applicationContext: Context,
    workerParams: WorkerParameters
) : ListenableWorker(applicationContext, workerParams) {
    /**
     * Stays 1 because this class never assigns it from input, and every progress, error and cancel
     * event carries it.
     */
    private var requestId = 1L
    /**
     * Completed in onSuccess, onError or onCancel, or cancelled in onStopped.
     */
    private val result = ResolvableFuture.create<Result>()
    override fun startWork(): ListenableFuture<Result> {
        val editedUrl = inputData.getString("editedUrl")
        val outputPath = inputData.getString("outputPath")
        val gson = Gson()
        val req = gson.fromJson(inputData.getString("body"), AddPostReq::class.java)
        val data = gson.fromJson(inputData.getString("postData"), WorkerPostData::class.java)
        val mediaId = inputData.getString("mediaId")
        val uploadStorage = inputData.getString("uploadStorage")
        // Used only to read the duration, which is the denominator for progress percentages.
        val videoInfo = MediaPlayer.create(LykaBaseApplication.getInstance(), Uri.parse(editedUrl))
        val duration = videoInfo.duration
        // Attached before compression starts so the tracker sees the same object that later gets
        // status, progress and compressionId.
        PostDataTracker.instance.attach(data)
        // Registered before compress so statistics from the start of the run feed progress.
        Config.enableStatisticsCallback { newStatistics ->
            publishProgress(duration, data, this@VideoCompressorWorker, newStatistics)
        }
        // Both paths are force-unwrapped, so missing "editedUrl" or "outputPath" throws here
        // before any callback is set up.
        compressor.compress(editedUrl!!, outputPath!!, object : CompressCallback {
            override fun onSuccess(message: String) {
                data.status = Status.COMPRESSING
                val videoFile = File(outputPath)
                val pathName = videoFile.absolutePath
                // The pair is read as width then height, which is why secondValue goes to height
                // below.
                val (firstValue, secondValue) = VideoSizeReader.instance.sizeOf(pathName)
                val files = arrayListOf<AddPostFiles>()
                val item = AddPostFiles().apply {
                    this@apply.height = secondValue
                    this@apply.width = firstValue
                    this@apply.type = "video"
                    this@apply.key = mediaId
                }
                files.add(item)
                req.files = files
                // These keys form the next worker's input, and "body" now carries the single video
                // file entry that replaced any earlier files.
                result.set(
                    Result.success(
                        Data.Builder().apply {
                            putString("uploadStorage", uploadStorage)
                            putString("filePath", outputPath)
                            putString("postData", Gson().toJson(data))
                            putString("mediaId", mediaId)
                            putString("body", gson.toJson(req))
                        }.build()
                    )
                )
            }

            override fun onError(message: String?) {
                UploadEventBus.instance.post(ErrorEvent(requestId, message ?: applicationContext.getString(R.string.something_went_wrong_error_message)))
                result.set(Result.failure())
            }

            override fun onCancel() {
                result.set(Result.failure())
            }
        }, { data.compressionId = it })
        return result
    }

    override fun onStopped() {
        super.onStopped()
        FFmpeg.cancel()
        UploadEventBus.instance.post(CompressionCancelled(requestId))
        // Runs after the FFmpeg cancel and the event post.
        result.cancel(true)
    }

    companion object {
        // Reports compression progress as a percentage of the video duration, capped at 100
        private fun publishProgress(
            duration: Int,
            data: WorkerPostData,
            worker: VideoCompressorWorker,
            it: Statistics
        ) {
            // Example: at time 4500 of a 9000 duration this gives 50. At 12000 it gives 120, which
            // is then capped to 100.
            var percent = ((it.time.toFloat() / duration) * 100).toInt()
            if (percent > 100) percent = 100
            // Written on the shared post data, so the tracker and any later serialization see the
            // latest percentage.
            data.progressUpdate = percent
            UploadEventBus.instance.post(CompressionProgress(worker.requestId, if (percent > 100) 100 else percent))
        }
    }
}
