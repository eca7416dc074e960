package com.belsarel.android.createpost.workmanager

import android.os.Looper
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.belsarel.standin.server.StandInServer
import java.net.URL
import o.NetworkConfig
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

// The create job's upload step: the compressed video goes to the media store under the post's bucket and media key, and the
// server serves it at the media address of that key.
@RunWith(RobolectricTestRunner::class)
class FileUploadWorkerTest {
    private val server = StandInServer.start()

    @After
    fun stop() {
        System.clearProperty(NetworkConfig.API_URL)
        server.stop()
    }

    @Test
    fun theVideoIsStoredUnderItsBucketAndMediaKey() {
        System.setProperty(NetworkConfig.API_URL, server.url + "/")
        val context = RuntimeEnvironment.getApplication()
        val video = File(context.cacheDir, "compressed.mp4").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        val input = Data.Builder()
            .putLong("requestId", 5L)
            .putString("mediaId", "media-7")
            .putString("uploadStorage", "posts-bucket")
            .putString("filePath", video.path)
            .build()
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(
            UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, executor,
            WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> SettableFuture.create<Void>() }, { _, _, _ -> SettableFuture.create<Void>() }
        )

        val future = FileUploadWorker(context, params).startWork()
        for (i in 0 until 50) {
            if (future.isDone) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertTrue(future.get(1, TimeUnit.SECONDS) is ListenableWorker.Result.Success)
        val stored = TransferUtility.builder().context(context).build().storedFile("posts-bucket", "media-7")
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), stored.readBytes())
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), URL(server.url + "/media/media-7").readBytes())
    }
}
