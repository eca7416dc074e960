package o

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.ExploreView
import app.MerchantsExploreFragment
import app.PlacesExploreFragment
import app.SearchablePage
import com.belsarel.R
import com.google.android.material.tabs.TabLayout

/**
 * The explore search (started for result 1019 by the main screen's search button, `Navigator.openSearch`, with the page to open
 * under "tag"): a search field over tabs of search pages. The pages are driven through their contracts ([ExploreContract],
 * [SearchablePage], [ExploreView]): the page shown gets the keyword as it changes (an empty one lists its suggestions and recent
 * entries), pages are told when they are shown, hidden or tapped again, the results of the screens they open come back to them, and
 * on leaving a page may set this screen's result.
 */
class SearchActivity : AppCompatActivity() {

    private class Page(val title: Int, val tag: String, val create: () -> Fragment)

    private val pages = listOf(
        Page(R.string.explore_search_tab_tags, TagsExploreFragment.getTag()) { TagsExploreFragment() },
        Page(R.string.explore_search_tab_places, PlacesExploreFragment.TAG) { PlacesExploreFragment() },
        Page(R.string.explore_search_tab_merchants, MerchantsExploreFragment.TAG) { MerchantsExploreFragment() },
    )

    private val fragments = arrayOfNulls<Fragment>(pages.size)
    private var current = -1
    private var keyword = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)

        val transaction = supportFragmentManager.beginTransaction()
        pages.forEachIndexed { index, page ->
            val fragment = supportFragmentManager.findFragmentByTag(page.tag)
                ?: page.create().also { transaction.add(R.id.searchPages, it, page.tag) }
            transaction.hide(fragment)
            fragments[index] = fragment
        }
        transaction.commitNow()

        val tabs = findViewById<TabLayout>(R.id.searchTabs)
        pages.forEach { tabs.addTab(tabs.newTab().setText(it.title), false) }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = select(tab.position)

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) = reselect(tab.position)
        })

        findViewById<EditText>(R.id.searchET).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString()?.trim().orEmpty()
                if (text == keyword) return
                keyword = text
                fragments.getOrNull(current)?.let {
                    if (text.isEmpty()) (it as? ExploreContract)?.onViewCleared()
                    search(it)
                }
            }
        })
    }

    /** The pages' views are made once the activity has started: the first page is shown then. */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        fragments.filterIsInstance<ExploreView>().forEach { it.onInitialize() }
        val requested = pages.indexOfFirst { it.tag == intent.getStringExtra("tag") }.coerceAtLeast(0)
        findViewById<TabLayout>(R.id.searchTabs).getTabAt(requested)?.select()
    }

    private fun select(index: Int) {
        val previous = fragments.getOrNull(current)
        val next = fragments[index] ?: return
        supportFragmentManager.beginTransaction().apply { previous?.let { hide(it) } }.show(next).commitNow()
        current = index
        previous?.let {
            (it as? SearchablePage)?.onPageHidden()
            (it as? ExploreView)?.onTabUnselected()
        }
        (next as? SearchablePage)?.onPageVisible()
        (next as? ExploreView)?.onTabSelected()
        search(next)
    }

    private fun reselect(index: Int) {
        val page = fragments[index] ?: return
        (page as? SearchablePage)?.onPageReselected()
        (page as? ExploreContract)?.onNavigationChanged()
    }

    private fun search(page: Fragment) {
        (page as? ExploreContract)?.onSearchQueryChanged(keyword)
        (page as? SearchablePage)?.onSearch(keyword)
        (page as? ExploreView)?.onSearchQuery(keyword)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragments.forEach {
            (it as? ExploreContract)?.onTagResult(requestCode, data)
            (it as? SearchablePage)?.onResultReceived(requestCode, data)
            (it as? ExploreView)?.onResultReceived(requestCode, data)
        }
    }

    override fun finish() {
        fragments.filterIsInstance<ExploreView>().forEach { it.deliverResult() }
        super.finish()
    }
}
