package com.belsarel.feed

import android.app.Application
import android.os.Looper
import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.standin.server.StandInServer
import com.belsarel.standin.server.obj
import o.NetworkConfig
import o.PreferencesStore
import o.ProfilePostViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// A user's posts full screen (o.ProfilePostActivity, still out: its adapter o/ProfilePostsAdapter.kt waits on the ultra-rate and
// campaign widgets): when scrolling settles, its view model refreshes each visible post's counts from the server.
@RunWith(RobolectricTestRunner::class)
class ProfilePostsTest {
    private val server = StandInServer.start()

    @After
    fun stop() {
        System.clearProperty(NetworkConfig.API_URL)
        server.stop()
    }

    @Test
    fun aPostsCountsAreRefreshed() {
        System.setProperty(NetworkConfig.API_URL, server.url + "/")
        val maria = server.store.userByName("maria")!!
        PreferencesStore.saveTokenData(TokenData(accessToken = server.store.tokens.issue(maria).get("accessToken").asString))
        server.store.insert("comments", obj("postId" to 2L, "userId" to 3L, "content" to "Lovely", "createDate" to "2026-12-01"))
        val viewModel = ProfilePostViewModel(RuntimeEnvironment.getApplication() as Application)

        viewModel.fetchPostCount(2L)
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.postCount.value != null) return@repeat
            Thread.sleep(25)
        }
        val counts = viewModel.postCount.value!!
        assertEquals(2L, counts.postId)
        assertEquals(3, counts.rate)
        assertEquals(2, counts.comment)
        assertEquals(0, counts.repost)
    }
}
