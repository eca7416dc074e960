package com.belsarel.feed

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.MainActivity
import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.core_lib.model.MomentDataModel
import com.belsarel.explore.R
import com.belsarel.explore.ui.explore.ExploreListFragment
import com.belsarel.explore.ui.hashtag.HashtagPostActivity
import com.belsarel.standin.server.StandInServer
import com.google.gson.JsonParser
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

// The main screen and its explore tab for a logged-in user. MainActivity stops as it is attached (its EncodedClassTable
// lookup); its explore tab, hosted as MainActivity hosts it, lists the stand-in's sections with their items.
@RunWith(RobolectricTestRunner::class)
class MainExploreTest {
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

    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
    }

    @Test
    fun theMainScreenStopsAtItsStartUpLookup() {
        val stop = assertThrows(Throwable::class.java) { Robolectric.buildActivity(MainActivity::class.java).setup() }
        assertTrue(generateSequence(stop) { it.cause }.flatMap { it.stackTrace.asSequence() }
            .any { it.className == MainActivity::class.java.name && it.methodName == "attachBaseContext" })
    }

    @Test
    fun theExploreTabListsTheSectionsWithTheirItemsAndAHeaderOpensItsPage() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        var shown = 0
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ExploreListFragment { shown++ }).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        fun rows() = (0 until list.childCount).map { list.getChildAt(it) }
        fun layOut() {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
        }
        waitFor { list.adapter!!.itemCount == 4 }
        layOut()
        assertEquals(listOf("Trending", "People to follow", "Moments", "Live now"),
            rows().map { it.findViewById<TextView>(R.id.headerTextView).text.toString() })

        // the people section lists the other users, not maria herself
        val people = rows()[1].findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { people.adapter != null }
        people.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        people.layout(0, 0, 1080, 200)
        val names = (0 until people.childCount).map { (people.getChildAt(it) as TextView).text.toString() }
        assertEquals(setOf("Jonas Reyes", "Kape Tindahan", "Lea Cruz"), names.toSet())
        assertEquals(1, shown)

        // a tapped moment opens the moments viewer on the section's moments at that one
        val moments = rows()[2].findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { moments.adapter != null }
        moments.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        moments.layout(0, 0, 1080, 200)
        moments.getChildAt(1).performClick()
        val viewer = shadowOf(activity).nextStartedActivity
        assertEquals("o.MomentsPreviewActivity", viewer.component!!.className)
        assertEquals(setOf(1L, 2L), viewer.getParcelableArrayListExtra<MomentDataModel>("Moment_Data")!!.map { it.id }.toSet())
        assertEquals(1, viewer.getIntExtra("Position_Start", -1))

        rows()[0].findViewById<TextView>(R.id.headerTextView).performClick()
        assertEquals(HashtagPostActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Recreated by the system (a rotation), the screen makes the explore list again.
        controller.recreate()
        assertTrue(controller.get().supportFragmentManager.findFragmentById(android.R.id.content) is ExploreListFragment)
    }
}
