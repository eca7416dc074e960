package com.belsarel.feed

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.Navigator
import com.belsarel.R
import com.belsarel.core_lib.service.storage.model.PlaceDataModel
import com.belsarel.service.repository.explore.ExploreDefaultDataSource
import com.google.android.material.tabs.TabLayout
import com.belsarel.core_lib.model.User
import o.HiddenLookupException
import o.PlaceSearchAdapter
import o.SearchActivity
import o.TagsExploreFragment
import o.TagsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shared.toJsonExploreUser

// Search from the main screen's header: Navigator.openSearch starts o.SearchActivity for result 1019; it hosts the search pages
// and hands the shown page the (still empty) keyword, so the tags page asks for its suggestions, which stops as the explore data
// source is made (its hidden base URL).
@RunWith(RobolectricTestRunner::class)
class ExploreSearchTest {

    @Test
    fun theSearchButtonOpensTheTagsPageWhichStopsAsItAsksForSuggestions() {
        val main = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val searchButton = View(main).also { main.setContentView(it) }
        Navigator.openSearch(main, searchButton, "search_people")

        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(SearchActivity::class.java.name, started.intent.component?.className)
        assertEquals(1019, started.requestCode)

        val controller = Robolectric.buildActivity(SearchActivity::class.java, Intent(started.intent))
        val failure = runCatching { controller.setup() }.exceptionOrNull()
        val stop = generateSequence(failure) { it.cause }.firstOrNull { it is HiddenLookupException }
        assertTrue("$failure", stop != null)
        assertTrue(stop!!.stackTrace.any { it.className == ExploreDefaultDataSource::class.java.name })
        assertTrue(stop.stackTrace.any { it.className == TagsViewModel::class.java.name && it.methodName == "search" })

        val search = controller.get()
        assertEquals(0, search.findViewById<TabLayout>(R.id.searchTabs).selectedTabPosition)
        val page = search.supportFragmentManager.findFragmentByTag(TagsExploreFragment.getTag())
        assertTrue(page is TagsExploreFragment && !page.isHidden)
    }

    // A merchant whose profile was opened from the merchants page comes back (1010, "user_Data"); on leaving, the page hands that
    // user back as the search's result, as JSON the explore list reads (ExploreListFragment, request 1019).
    @Test
    fun aMerchantBackFromItsProfileIsTheSearchResult() {
        val controller = Robolectric.buildActivity(SearchActivity::class.java)
        runCatching { controller.setup() }
        val search = controller.get()

        val merchant = User(id = 42L, username = "kapetindahan", fullName = "Kape ti Dahan", isMerchant = true)
        SearchActivity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }
            .invoke(search, 1010, 0, Intent().putExtra("user_Data", merchant))
        search.finish()

        val result = shadowOf(search).resultIntent.getStringExtra("user_Data")!!.toJsonExploreUser()
        assertEquals(42L, result.exploreGroup.id)
        assertEquals("kapetindahan", result.exploreGroup.username)
    }

    // The places page's list, o.PlaceSearchAdapter, as app.PlacesExploreFragment fills it: the suggestions under their header, then
    // a "view more" row; making a place's row stops as its follow button (FollowPlaceButton) makes the explore data source.
    @Test
    fun thePlacesListShowsSuggestionsUnderTheirHeaderAndAPlaceRowStopsAtItsFollowButton() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val adapter = PlaceSearchAdapter(activity).apply {
            setSuggestHeader("Suggested places")
            setFooter("View more")
            addSuggestions(listOf(PlaceDataModel(id = 7L, name = "Plaza")))
        }
        assertEquals(3, adapter.itemCount)
        val list = FrameLayout(activity)
        val header = adapter.onCreateViewHolder(list, adapter.getItemViewType(0)).also { adapter.onBindViewHolder(it, 0) }
        assertEquals("Suggested places", header.itemView.findViewById<TextView>(R.id.peopleSearchHeaderTXT).text.toString())

        val failure = runCatching { adapter.onCreateViewHolder(list, adapter.getItemViewType(1)) }.exceptionOrNull()
        val stop = generateSequence(failure) { it.cause }.firstOrNull { it is HiddenLookupException }
        assertTrue("$failure", stop != null && stop.stackTrace.any { it.className == ExploreDefaultDataSource::class.java.name })
    }
}
