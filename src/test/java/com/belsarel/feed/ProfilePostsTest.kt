package com.belsarel.feed

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.core_lib.model.User
import com.belsarel.standin.server.StandInServer
import com.belsarel.standin.server.obj
import o.HiddenLookupException
import o.NetworkConfig
import o.PreferencesStore
import o.ProfileNavigator
import o.ProfilePostCache
import o.ProfilePostActivity
import o.ProfilePostViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// A user's posts full screen: the profile's feed link opens o.ProfilePostActivity, which stops at its start-up lookup before it
// lists the posts; when scrolling settles, its view model refreshes each visible post's counts from the server.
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

    @Test
    fun theFeedLinkOpensThePostsScreenWhichStopsAtItsStartUpLookup() {
        val profile = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ProfileNavigator.navigateToFeed(profile, User(id = 3L, username = "maria"))

        val started = shadowOf(profile).nextStartedActivity
        assertEquals(ProfilePostActivity::class.java.name, started.component?.className)
        assertEquals(3L, started.getLongExtra("USER_ID", 0))
        assertEquals("maria", ProfilePostCache.load(3L).user.username)
        val failure = runCatching { Robolectric.buildActivity(ProfilePostActivity::class.java, Intent(started)).setup() }.exceptionOrNull()
        val stop = generateSequence(failure) { it.cause }.firstOrNull { it is HiddenLookupException }
        assertTrue(stop!!.stackTrace.any { it.className == ProfilePostActivity::class.java.name && it.methodName == "attachBaseContext" })
    }
}
