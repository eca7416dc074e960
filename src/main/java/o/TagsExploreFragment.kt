/*
 * A fragment that shows tag exploration in one RecyclerView, with suggested tags, recently viewed
 * tags and keyword search results all fed through a single sectioned adapter. Host query changes
 * drive the view model, and LiveData observers push its completed results into the adapter. Each
 * observer then updates the empty-state text from the adapter's item count, and the suggestion and
 * search observers also stop the refresh spinner. Scrolling drives paging and dismisses the
 * keyboard once per drag.
 */
package o

import android.content.Intent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.Navigator as Operator
import com.belsarel.R
import com.belsarel.core_lib.model.Category
import kotlinx.android.synthetic.main.fragment_explore_tags.*

class TagsExploreFragment : BaseFragment(), ExploreContract, TagsAdapter.Listener {

    private val viewModel: TagsViewModel by viewModels()
    private var adapter: TagsAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    private var scrollListener: EndlessScrollListener? = null

    override fun getLayoutRes(): Int = R.layout.fragment_explore_tags

    // Order matters here: setupScrollListener reads the layout manager created in setupAdapter,
    // and if it ran first, its let block would skip and paging would never be attached.
    override fun onViewReady() {
        setupAdapter()
        setupScrollListener()
        observeData()
    }

    override fun onSearchQueryChanged(keyword: String) {
        // An empty keyword returns to the suggestion-and-recent mode. If the adapter then reports
        // suggestion mode, the list is only cleared; otherwise a keyword-less search starts with
        // the spinner on.
        if (keyword.isEmpty()) {
            adapter?.setMode(SearchMode.Mode.SUGGEST_AND_RECENT)
            if (adapter?.isSuggestionMode == true) {
                adapter?.clearItems()
                updateEmptyView()
            } else {
                exploreSwipeRefreshLayout.isRefreshing = true
                viewModel.search()
            }
        } else {
            // The spinner switched on here is turned off later by whichever result observer sees a
            // completed result.
            adapter?.setMode(SearchMode.Mode.SEARCH)
            exploreSwipeRefreshLayout.isRefreshing = true
            viewModel.search(keyword)
        }
    }

    override fun onViewCleared() {
        // No-op
    }

    override fun onNavigationChanged() {
        // No-op
    }

    override fun onLoadMore() {
        viewModel.loadNextPage()
    }

    override fun onPostChanged() {
        // No-op
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onTagResult(requestCode: Int, data: Intent?) {
        // Only this request code with a non-null result is handled. The tag from the "tag_Data"
        // extra is removed by matching its name, so a different object with the same name is still
        // removed.
        if (requestCode == 1011 && data != null) {
            val removedTag = data.extras?.getParcelable<Category>("tag_Data")
            if (removedTag != null) {
                adapter?.removeMatching(removedTag) { it?.name == removedTag.name }
            }
        }
    }

    private fun setupAdapter() {
        adapter = TagsAdapter(requireContext())
        layoutManager = LinearLayoutManager(requireContext())
        exploreRecyclerView.apply {
            layoutManager = this@TagsExploreFragment.layoutManager
            // The cast throws at setup if TagsAdapter is not a SectionDecoration.Provider.
            addItemDecoration(SectionDecoration(
                exploreRecyclerView,
                this@TagsExploreFragment.adapter as SectionDecoration.Provider
            ))
            adapter = this@TagsExploreFragment.adapter
        }
        adapter?.setListener(this)
        adapter?.setSuggestedHeader(getString(R.string.explore_suggested_tags_header))
        adapter?.setViewMoreLabel(getString(R.string.explore_view_more_label))
        adapter?.setRecentHeader(getString(R.string.explore_recent_header))
        // A pull to refresh re-runs the current search through the view model, and hideRefresh in
        // the observers ends the spinner.
        exploreSwipeRefreshLayout.setOnRefreshListener {
            viewModel.refreshSearch()
        }
    }

    private fun setupScrollListener() {
        layoutManager?.let { manager ->
            scrollListener = ScrollListener(manager)
            exploreRecyclerView.addOnScrollListener(scrollListener!!)
        }
    }

    private fun observeData() {
        observeSearchResults()
        observeSuggestions()
        observeRecent()
        observeSelectedTag()
    }

    private fun observeSuggestions() {
        viewModel.popularTags().observe(viewLifecycleOwner) { result ->
            if (result.isComplete) {
                hideRefresh()
                if (result.hasData) {
                    val tags = result.data ?: emptyList()
                    // On the first page (a new or refreshed list), old suggestions and recents are
                    // cleared first so the new suggestions do not stack on top of them.
                    if (viewModel.isFirstPage()) {
                        adapter?.clearSuggestions()
                        adapter?.clearRecent()
                    }
                    adapter?.setSuggestions(tags)
                }
                updateEmptyView()
            }
        }
    }

    private fun observeSearchResults() {
        viewModel.searchResults().observe(viewLifecycleOwner) { result ->
            if (result.isComplete) {
                hideRefresh()
                if (result.hasData) {
                    val newResults = result.data ?: emptyList()
                    // Results that arrive while no keyword is set are dropped. A keyword search
                    // with no data still switches the adapter to its results section, so an empty
                    // search shows as empty results.
                    if (viewModel.hasKeyword()) {
                        adapter?.setSearchResultText(getString(R.string.explore_search_result, viewModel.currentKeyword()))
                        adapter?.showSearchResults()
                        adapter?.setSearchResults(newResults)
                    }
                } else if (viewModel.hasKeyword()) {
                    adapter?.showSearchResults()
                }
                updateEmptyView()
            }
        }
    }

    private fun observeRecent() {
        viewModel.recentTags().observe(viewLifecycleOwner) { result ->
            if (result.isComplete) {
                if (result.hasData) {
                    val recent = result.data ?: emptyList()
                    // Recents are replaced as a whole list on each delivery rather than appended.
                    adapter?.clearRecent()
                    adapter?.setRecent(recent)
                }
                updateEmptyView()
            }
        }
    }

    private fun observeSelectedTag() {
        viewModel.savedTag().observe(viewLifecycleOwner) { result ->
            if (result.isComplete) {
                if (result.hasData) {
                    result.data?.let { selectedTag -> adapter?.selectTag(selectedTag) }
                }
                // A completed result with no data still refreshes the empty state.
                updateEmptyView()
            }
        }
    }

    override fun onTagSelected(tagDataModel: Category) {
        viewModel.saveViewedTag(tagDataModel)
        Operator.openTag(requireContext(), tagDataModel)
    }

    override fun onRetry() {
        viewModel.loadNextPage()
    }

    private fun hideRefresh() {
        exploreSwipeRefreshLayout.isRefreshing = false
    }

    private fun updateEmptyView() {
        // For example, a null adapter or one holding 0 items shows the no-result text, while any
        // count of 1 or more hides it.
        noResultTextView.visibility = if ((adapter?.itemCount ?: 0) > 0) View.GONE else View.VISIBLE
    }

    private inner class ScrollListener(mLayoutManager: LinearLayoutManager) : EndlessScrollListener(mLayoutManager) {

        private var mHasHiddenKeyboard: Boolean = false

        /**
         * Every scroll event, in any direction, requests the next page whenever canLoadMore is
         * true, so duplicate page loads are prevented only by what the view model reports.
         */
        override fun onScrolled(dx: Int, dy: Int) {
            if (viewModel.canLoadMore()) {
                viewModel.loadNextPage()
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            handleScrollState(newState)
        }

        // Hides the keyboard once per drag gesture
        private fun handleScrollState(newState: Int) {
            // For example, DRAGGING hides the keyboard and sets the flag, SETTLING leaves the flag
            // set, and IDLE clears it so that the next drag hides the keyboard again.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                if (!mHasHiddenKeyboard) {
                    KeyboardUtils.dismissKeyboard(this@TagsExploreFragment)
                    mHasHiddenKeyboard = true
                }
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                mHasHiddenKeyboard = false
            }
        }
    }

    companion object {

        private val TAG = "TagsExploreFragment"

        fun getTag(): String = TAG
    }
}
