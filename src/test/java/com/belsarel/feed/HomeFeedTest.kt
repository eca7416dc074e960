package com.belsarel.feed

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.HomeFeedListener
import app.HomeFragment
import app.SocialFeedAdapter
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.R
import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.core_lib.model.MomentDataModel
import com.belsarel.core_lib.model.Post
import com.belsarel.core_lib.model.User
import com.belsarel.core_lib.service.repository.post.PostResponseParser
import com.belsarel.service.LykaService
import com.belsarel.service.repository.post.PostRemoteDataSource
import com.belsarel.standin.server.StandInServer
import com.google.gson.JsonParser
import common.FeedState
import java.net.HttpURLConnection
import java.net.URL
import o.NetworkConfig
import o.PreferencesStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The home feed job as far as it runs: the feed's pages (recent, then random verified and unverified) come from the
// stand-in through LykaService and the post parser and show in the home tab's list, a post already shown only once.
// (HomeViewModel builds its query through a hidden lookup and PostRemoteDataSource has a hidden base URL: the home tab
// itself stops there.)
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {
    private val server = StandInServer.start()

    @Before
    fun logIn() {
        System.setProperty(NetworkConfig.API_URL, server.url + "/")
        val c = URL(server.url + "/useraccounts/login").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write("""{"username":"maria","password":"Maria12345"}""".toByteArray()) }
        val token = JsonParser.parseString(c.inputStream.use { it.readBytes().decodeToString() })
            .asJsonObject.getAsJsonObject("data").getAsJsonObject("token")
        PreferencesStore.saveTokenData(TokenData(token.get("accessToken").asString, token.get("refreshToken").asString))
    }

    @After
    fun stop() {
        System.clearProperty(NetworkConfig.API_URL)
        server.stop()
    }

    @Test
    fun theHomeListShowsTheRecentPostsThenTheRandomOnesEachOnce() {
        val service = NetworkConfig.retrofit(server.url + "/").create(LykaService::class.java)
        val query = mapOf<String, Any?>("pageIndex" to "1", "pageSize" to "10")
        val parser = PostResponseParser()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val adapter = SocialFeedAdapter(activity, null, false)
        val list = RecyclerView(activity).also { it.layoutManager = LinearLayoutManager(activity); it.adapter = adapter }
        activity.setContentView(list)

        adapter.addPosts(parser.parseData(service.getFeedRecentPosts(params = query).blockingGet().data!!.data!!, FeedState.RECENT))
        adapter.addPosts(parser.parseData(service.getFeedVerifiedRandomPosts(params = query).blockingGet().data!!.data!!, FeedState.RANDOM_VERIFIED))
        adapter.addPosts(parser.parseData(service.getFeedUnVerifiedRandomPosts(params = query).blockingGet().data!!.data!!, FeedState.RANDOM_UNVERIFIED))
        // the moments strip (row 0) takes HomeViewModel, which stops at its hidden lookup: the list opens at the first post
        (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(1, 0)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)

        // maria follows jonas and kapetindahan: their posts and hers, newest first; then lea's, the one unverified owner left
        assertEquals(listOf(5L, 3L, 2L, 1L, 4L), adapter.items.mapNotNull { it.post?.id })
        val first = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("La Union waves #travel #surf", first.findViewById<TextView>(R.id.descriptionTXT).text.toString())

        adapter.removePostWithId(3L)
        assertEquals(listOf(5L, 2L, 1L, 4L), adapter.items.mapNotNull { it.post?.id })
    }

    @Test
    fun theRandomPostsOpenUnderOneDividerAndARepostLeavesWithItsOriginal() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val adapter = SocialFeedAdapter(activity, null, false)

        // a page of recent posts (one a repost of the other), then one of random posts that repeats a post already shown
        adapter.addPosts(listOf(Post(id = 1L), Post(id = 2L, parentId = 1L)))
        adapter.addPosts(listOf(Post(id = 3L, postType = "random"), Post(id = 4L, postType = "random"), Post(id = 1L)))

        assertEquals(listOf("MOMENT", "POST_NORMAL_IMAGE", "POST_RE_POST_IMAGE", "COMPONENT_DIVIDER", "POST_NORMAL_IMAGE", "POST_NORMAL_IMAGE"),
            adapter.items.map { it.type!!.name })
        adapter.removePostWithId(1L)
        assertEquals(listOf(3L, 4L), adapter.items.mapNotNull { it.post?.id })
    }

    @Test
    fun aMomentTappedInTheStripOpensTheViewerAtThatMoment() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // the home feed's moments strip (row 0) with the home tab's listener: the add button, then two users' moments
        val strip = SocialFeedAdapter(activity, HomeFeedListener(activity), false).items[0].moment!!
        strip.setData(mutableListOf(MomentDataModel(id = 1L, user = User(id = 2L)), MomentDataModel(id = 2L, user = User(id = 3L))))
        val list = RecyclerView(activity).also { it.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false); it.adapter = strip }
        activity.setContentView(list)
        list.scrollToPosition(2)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 400)

        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals("o.MomentsPreviewActivity", started.component!!.className)
        assertEquals(listOf(1L, 2L), started.getParcelableArrayListExtra<MomentDataModel>("Moment_Data")!!.map { it.id })
        assertEquals(1, started.getIntExtra("Position_Start", -1))
    }

    @Test
    fun theHomeTabStopsWhereItsViewModelMakesThePostDataSource() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val stop = assertThrows(Throwable::class.java) {
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, HomeFragment()).commitNow()
        }
        // PostRemoteDataSource decodes its hidden base URL as it is made (HomeViewModel makes it)
        assertTrue(generateSequence(stop) { it.cause }.flatMap { it.stackTrace.asSequence() }
            .any { it.className.startsWith(PostRemoteDataSource::class.java.name) })
    }
}
