package com.belsarel.live

import android.content.Intent
import android.os.Looper
import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.live.datamodel.LiveStreamConfiguration
import com.belsarel.live.datamodel.LiveStreamType
import com.belsarel.live.ui.streamer.StreamerHostActivity
import com.belsarel.standin.server.StandInServer
import com.belsarel.standin.server.long
import com.belsarel.standin.server.str
import o.HiddenLookupException
import o.LiveStreamManager
import o.NetworkConfig
import o.PreferencesStore
import o.StreamHostViewModel
import o.UploadStep
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Going live alone: the host screen stops at its hidden start-up lookup (attachBaseContext); the view model the live
// component hands it announces the stream on the server once the SDK reports the stream started (its slug).
@RunWith(RobolectricTestRunner::class)
class LiveSoloHostTest {
    private val server = StandInServer.start()

    @After
    fun stop() {
        System.clearProperty(NetworkConfig.API_URL)
        server.stop()
    }

    @Test
    fun startedStreamIsAnnouncedOnTheServer() {
        System.setProperty(NetworkConfig.API_URL, server.url + "/")
        val lea = server.store.table("users").first { it.get("username").asString == "lea" }
        PreferencesStore.saveTokenData(TokenData(accessToken = server.store.tokens.issue(lea).get("accessToken").asString))
        val config = LiveStreamConfiguration(title = "Night run", type = LiveStreamType.SINGLE)
        val intent = Intent(RuntimeEnvironment.getApplication(), StreamerHostActivity::class.java).putExtra("stream_config", config)
        assertThrows(HiddenLookupException::class.java) { Robolectric.buildActivity(StreamerHostActivity::class.java, intent).create() }

        val host = StreamerHostActivity()
        LiveStreamManager.getComponent().inject(host)
        val viewModel = host.streamHostViewModelFactory.create(StreamHostViewModel::class.java)
        viewModel.setStreamConfiguration(config.copy(slug = "slug-night-run"))
        viewModel.startPostCreation()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.getUploadState().value?.step == UploadStep.SUCCESS) break
            Thread.sleep(50)
        }
        viewModel.stopTimers()
        val stream = server.store.table("streams").single { it.str("streamKey") == "slug-night-run" }
        assertEquals("Night run", stream.str("title"))
        assertEquals(lea.long("id"), stream.long("hostId"))
        assertEquals(stream.str("id"), viewModel.getStreamId())
    }
}
