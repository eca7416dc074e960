package com.belsarel.explore

import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.paging.PagedList
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ExploreVideoView
import app.TrendingActivity
import app.VideoPlayerView
import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.explore.common.video.ExploreVideoSupportRecyclerView
import com.belsarel.standin.server.StandInServer
import com.google.android.exoplayer2.ui.PlayerView
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import o.CategoryItem
import o.HiddenLookupException
import o.NetworkConfig
import o.PreferencesStore
import o.TrendingCategory
import o.TrendingCategoryAdapter
import o.TrendingCategoryListener
import o.TrendingPost
import o.TrendingPostRepository
import o.TrendingPostViewModel
import o.ViewModelFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shared.ExploreRouter

// The trending job: the explore list's trending section opens app.TrendingActivity, which stops at its start-up lookup;
// its categories and posts, through the app's explore services and models against the stand-in backend (the explore list
// runs in MainExploreTest).
@RunWith(RobolectricTestRunner::class)
class ExploreJobsTest {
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

    private inline fun <reified T> service(): T = NetworkConfig.retrofit(server.url + "/").create(T::class.java)

    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
    }

    @Test
    fun theTrendingViewModelListsAllFirstAndPagesTheChosenCategorysPosts() {
        // Its one maker, o.ViewModelFactory, stops as it names its API client's address (a hidden string, CipherState).
        assertThrows(HiddenLookupException::class.java) { ViewModelFactory().create(TrendingPostViewModel::class.java) }
        val config = PagedList.Config.Builder().setEnablePlaceholders(false).setInitialLoadSizeHint(12).setPageSize(12).build()
        val viewModel = TrendingPostViewModel(TrendingPostRepository(service(), config))
        var posts: PagedList<TrendingPost>? = null
        var topics: PagedList<CategoryItem>? = null
        viewModel.posts.observeForever { posts = it }
        viewModel.topics.observeForever { topics = it }
        waitFor { (topics?.size ?: 0) > 0 && (posts?.size ?: 0) > 0 }
        assertEquals(listOf("ALL", "FOOD", "TRAVEL"), topics!!.map { it.slug })
        assertTrue(topics!![0]!!.isSelected)
        // The category strip (o.TrendingCategoryAdapter): a tapped row becomes the selected one and picks its category.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val strip = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false) }
        activity.setContentView(strip)
        lateinit var adapter: TrendingCategoryAdapter
        adapter = TrendingCategoryAdapter(object : DiffUtil.ItemCallback<TrendingCategory>() {
            override fun areItemsTheSame(old: TrendingCategory, new: TrendingCategory) = old.code == new.code
            override fun areContentsTheSame(old: TrendingCategory, new: TrendingCategory) = old.code == new.code
        }, object : TrendingCategoryListener {
            override fun onCategorySelected(category: TrendingCategory) {
                adapter.updateSelection(category.code)
                viewModel.selectCategory(category.code)
            }
        })
        strip.adapter = adapter
        adapter.submitList(topics)
        strip.measure(2000, 400)
        strip.layout(0, 0, 2000, 400)
        assertEquals("Food", strip.getChildAt(1).findViewById<TextView>(R.id.categoryName).text.toString())
        strip.getChildAt(1).performClick()
        assertEquals(listOf(false, true, false), topics!!.map { it.isSelected })
        waitFor { posts?.map { it.post.id } == listOf(1L, 3L) }
        assertEquals(listOf(1L, 3L), posts!!.map { it.post.id })
        viewModel.onCleared()
    }

    // A video list (ExploreVideoSupportRecyclerView) scrolled back up to a row that has no player yet, above the rows that
    // have one: refreshing its playback keeps the video it started playing and stops only the extra one.
    @Test
    fun aRefreshedVideoListKeepsItsStartedVideoWhenARowAboveHasNoPlayerYet() {
        class Row(view: FrameLayout) : RecyclerView.ViewHolder(view), VideoPlayerView.Holder {
            override val videoContainer = view
            override val playerView = view
            override val container = view
            override val listener: ExploreVideoView.PlayerListener? = null
            override val sourceUrl: String? = null
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = ExploreVideoSupportRecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = object : RecyclerView.Adapter<Row>() {
                override fun getItemCount() = 5
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    Row(FrameLayout(activity).apply { layoutParams = RecyclerView.LayoutParams(-1, 50) })
                override fun onBindViewHolder(holder: Row, position: Int) {}
            }
            scrollToPosition(1)
        }
        // Three rows show (1 to 3); a second after they attach each gets a player and the first, row 1, starts.
        activity.setContentView(list, ViewGroup.LayoutParams(-1, 150))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        list.scrollBy(0, -50)

        list.refreshPlayback()
        val row1 = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertNotNull(row1.findViewById<PlayerView>(com.belsarel.R.id.playerView).player)
    }

    @Test
    fun theTrendingScreenOpensFromExploreAndStopsAtItsStartUpLookup() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ExploreRouter.trendingSectionActivity(activity)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(TrendingActivity::class.java.name, intent.component!!.className)
        val stop = assertThrows(Throwable::class.java) { Robolectric.buildActivity(TrendingActivity::class.java, intent).setup() }
        assertTrue(generateSequence(stop) { it.cause }.flatMap { it.stackTrace.asSequence() }
            .any { it.className == TrendingActivity::class.java.name && it.methodName == "attachBaseContext" })
    }
}
