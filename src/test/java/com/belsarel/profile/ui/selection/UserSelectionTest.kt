package com.belsarel.profile.ui.selection

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.profile.R
import com.belsarel.standin.server.StandInServer
import o.HiddenLookupException
import o.FollowingTabFragment
import o.PeopleTabFragment
import o.PreferencesStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The user picker (UserSelectionActivity: people, followers and following tabs) looks up a hidden class as its context is
// attached, so it stops there before it shows its tabs; its people tab, hosted directly, lists the suggested people.
@RunWith(RobolectricTestRunner::class)
class UserSelectionTest {
    private val server = StandInServer.start()

    @After
    fun stop() = server.stop()

    private fun signedInAsMaria(): AppCompatActivity {
        val maria = server.store.table("users").first { it.get("username").asString == "maria" }
        PreferencesStore.saveTokenData(TokenData(accessToken = server.store.tokens.issue(maria).get("accessToken").asString))
        return Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    private fun rowNames(list: RecyclerView): List<String> {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.usernameTextView).text.toString() }
    }

    @Test
    fun thePickerStopsAtItsStartUpLookup() {
        val failure = runCatching { Robolectric.buildActivity(UserSelectionActivity::class.java).setup() }.exceptionOrNull()
        val stop = generateSequence(failure) { it.cause }.firstOrNull { it is HiddenLookupException }
        assertTrue("$failure", stop != null)
        assertTrue(stop!!.stackTrace.any { it.className == UserSelectionActivity::class.java.name && it.methodName == "attachBaseContext" })
    }

    @Test
    fun thePeopleTabListsTheSuggestedPeopleAndSearchesThem() {
        val activity = signedInAsMaria()
        val tab = PeopleTabFragment.newInstance("Send")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        fun names() = rowNames(list)
        repeat(400) { if ((list.adapter?.itemCount ?: 0) == 0) { Thread.sleep(25); shadowOf(Looper.getMainLooper()).idle() } }
        assertEquals(listOf("lea"), names())

        tab.search("zzz")
        repeat(400) { if ((list.adapter?.itemCount ?: 0) != 0) { Thread.sleep(25); shadowOf(Looper.getMainLooper()).idle() } }
        assertEquals(emptyList<String>(), names())
    }

    // Its following tab, hosted directly, lists the people she follows and narrows them by the search text.
    @Test
    fun theFollowingTabListsWhoSheFollowsAndSearchesThem() {
        val activity = signedInAsMaria()
        val tab = FollowingTabFragment.newInstance("Send")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val list = tab.requireView().findViewById<RecyclerView>(R.id.followingList)
        fun names() = rowNames(list)
        repeat(400) { if ((list.adapter?.itemCount ?: 0) != 2) { Thread.sleep(25); shadowOf(Looper.getMainLooper()).idle() } }
        assertEquals(listOf("jonas", "kapetindahan"), names())

        tab.search("kape")
        repeat(400) { if ((list.adapter?.itemCount ?: 0) != 1) { Thread.sleep(25); shadowOf(Looper.getMainLooper()).idle() } }
        assertEquals(listOf("kapetindahan"), names())
    }
}
