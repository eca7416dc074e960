package com.belsarel.android.createpost.workmanager

import android.net.Uri
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.gson.Gson
import com.belsarel.android.social.upload.repository.network.request.AddPostReq
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

// The create job's video step: the edited video is compressed into the output path and the worker hands the
// upload worker the file, the media key and the request with the video entry.
@RunWith(RobolectricTestRunner::class)
class VideoCompressorWorkerTest {

    private val context get() = RuntimeEnvironment.getApplication()

    private fun compress(output: File): ListenableWorker.Result {
        val edited = File(context.cacheDir, "edited.mp4").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(edited.path)), ShadowMediaPlayer.MediaInfo(60000, 0))
        val input = Data.Builder()
            .putString("editedUrl", edited.path)
            .putString("outputPath", output.path)
            .putString("body", Gson().toJson(AddPostReq()))
            .putString("postData", "{}")
            .putString("mediaId", "media-7")
            .putString("uploadStorage", "posts-bucket")
            .build()
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(
            UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 1, executor,
            WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> SettableFuture.create<Void>() }, { _, _, _ -> SettableFuture.create<Void>() }
        )

        return VideoCompressorWorker(context, params).startWork().get(10, TimeUnit.SECONDS)
    }

    @Test
    fun theCompressedVideoGoesOnToTheUploadWithItsMediaKey() {
        val output = File(context.cacheDir, "compressed.mp4")
        val result = compress(output)

        assertTrue(result is ListenableWorker.Result.Success)
        val out = result.outputData
        assertEquals(output.path, out.getString("filePath"))
        assertEquals("posts-bucket", out.getString("uploadStorage"))
        assertTrue(output.exists())
        val files = Gson().fromJson(out.getString("body"), AddPostReq::class.java).files!!
        assertEquals("video", files.single().type)
        assertEquals("media-7", files.single().key)
    }

    @Test
    fun aFailedCompressionEndsTheWork() {
        val result = compress(File(context.cacheDir, "no/such/dir/compressed.mp4"))

        assertTrue(result is ListenableWorker.Result.Failure)
    }
}
