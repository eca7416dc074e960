package app

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.R
import o.RateHandler

/**
 * The home tab: the moments strip, then the home feed's posts a page at a time (recent, then random
 * verified, then random unverified: HomeViewModel switches), one post a screen. While the tab shows, a post
 * row's rate, delete, hide and report go to HomeViewModel; deleting, hiding or reporting a post takes it out of the feed.
 * MainActivity asks which page shows (back on a later page returns to the first) and hands it the result
 * of screens opened from the feed.
 */
class HomeFragment : BaseFragment(R.layout.fragment_home) {

    // Read from the fragment's store each time, not kept: MainActivity shows this same fragment again after another tab
    // replaced it, and by then the view model it had was cleared (its feed subscription ended) and a new store is in use.
    private val viewModel: HomeViewModel get() = ViewModelProvider(this)[HomeViewModel::class.java]
    private var adapter: SocialFeedAdapter? = null
    private var layoutManager: LinearLayoutManager? = null

    override fun initViews() {
        val feed = requireView().findViewById<RecyclerView>(R.id.rv_home_feed)
        val homeAdapter = SocialFeedAdapter(requireContext(), HomeFeedListener(requireActivity()), viewModel.isHomeSocialButtonsAllowed())
        homeAdapter.viewModel = viewModel
        adapter = homeAdapter
        layoutManager = LinearLayoutManager(requireContext())
        feed.layoutManager = layoutManager
        feed.adapter = homeAdapter
        PagerSnapHelper().attachToRecyclerView(feed)

        viewModel.getHomePosts()?.observe(viewLifecycleOwner) { homeAdapter.addPosts(it) }
        viewModel.getMomentsData().observe(viewLifecycleOwner) { moments ->
            homeAdapter.updateMoments(viewModel.isMomentsRefreshed(), moments)
        }
        val onRemoved = { success: Boolean, postId: Long, message: String ->
            if (success) homeAdapter.removePostWithId(postId)
            if (message.isNotEmpty()) Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
        PostActionCallbacks.onPostDeleted = onRemoved
        PostActionCallbacks.onPostBlocked = onRemoved
        PostActionCallbacks.onPostReported = onRemoved
        // A moment deleted in the viewer: the strip loads again.
        MomentChangeNotifier.onChange = { changed -> if (changed) viewModel.loadHomeMoment() }

        viewModel.loadHomeLocalData()
        viewModel.fetchHomePosts()
        viewModel.loadHomeMoment()
    }

    fun getCurrentPage(): Int = layoutManager?.findFirstVisibleItemPosition()?.coerceAtLeast(0) ?: 0

    fun resetToFirstPage() {
        layoutManager?.scrollToPosition(0)
    }

    /** A screen opened from the feed came back with a change: the feed loads again from its first page. */
    fun handleResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            adapter?.clearPosts()
            viewModel.fetchHomePosts()
        }
    }

    override fun onDestroyView() {
        PostActionCallbacks.onPostDeleted = null
        PostActionCallbacks.onPostBlocked = null
        PostActionCallbacks.onPostReported = null
        MomentChangeNotifier.onChange = null
        super.onDestroyView()
    }

    // The post rows' hooks are the app's (the profile's post screen calls the rate hook too): the tab holds them while it shows.
    override fun onResume() {
        super.onResume()
        RateHandler.onRatePost = viewModel::ratePost
        RateHandler.onDeletePost = viewModel::deletePost
        RateHandler.onHidePost = viewModel::blockPost
        RateHandler.onReportPost = viewModel::reportPost
    }

    override fun onPause() {
        RateHandler.onRatePost = null
        RateHandler.onDeletePost = null
        RateHandler.onHidePost = null
        RateHandler.onReportPost = null
        super.onPause()
    }
}
