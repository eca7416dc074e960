package com.belsarel.live

import android.os.Looper
import androidx.lifecycle.LiveData
import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.standin.server.StandInServer
import com.belsarel.standin.server.str
import com.google.gson.Gson
import o.ChatManager
import o.ChatStyleUtil
import o.NetworkConfig
import o.PreferencesStore
import o.RemoteStreamService
import o.StreamViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sg.galreno.lib.core.model.ResultWrapper

// The streaming SDK host's view model (o.StreamViewModel, on o.StreamService): a stream is created, looked up, liked and ended.
@RunWith(RobolectricTestRunner::class)
class LiveSdkStreamTest {
    private val server = StandInServer.start()

    @After
    fun stop() {
        System.clearProperty(NetworkConfig.API_URL)
        server.stop()
    }

    private fun <T> LiveData<ResultWrapper<T>>.answer(): ResultWrapper<T> {
        var last: ResultWrapper<T>? = null
        observeForever { last = it }
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (last != null && last != ResultWrapper.InProgress) break
            Thread.sleep(50)
        }
        return last!!
    }

    @Test
    fun hostCreatesLikesAndEndsAStream() {
        System.setProperty(NetworkConfig.API_URL, server.url + "/")
        val lea = server.store.table("users").first { it.get("username").asString == "lea" }
        PreferencesStore.saveTokenData(TokenData(accessToken = server.store.tokens.issue(lea).get("accessToken").asString))
        val app = RuntimeEnvironment.getApplication()
        val viewModel = StreamViewModel(RemoteStreamService.create(), ChatManager.getInstance(), ChatStyleUtil.getInstance(app), Gson())

        val created = viewModel.startStream("Night run", "", 0, 1, false).answer() as ResultWrapper.Success
        val slug = created.data.slug
        assertEquals("Night run", server.store.get("streams", slug).str("title"))
        assertEquals(0, (viewModel.getStream(slug).answer() as ResultWrapper.Success).data.status)
        assertEquals(1, (viewModel.pushViewerLike(slug).answer() as ResultWrapper.Success).data.likeCount)
        assertTrue(viewModel.endStream(slug).answer() is ResultWrapper.Success)
        assertEquals("ended", server.store.get("streams", slug).str("status"))
    }
}
