/*
 * Shows reported posts in a swipe-to-refresh list inside SettingsActivity and lets the user
 * unreport each one after a confirmation dialog. Loads and unreports are started on
 * SettingsViewModel. Their replies are handled by lambdas this fragment stores in
 * SettingsCallbacks; they are set in initViews and cleared in onDestroyView. A refresh reply
 * replaces the list, a later page is appended, and a successful unreport removes the post by id.
 */
package o

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.belsarel.R
import com.belsarel.android.settings.viewmodel.SettingsViewModel
import com.belsarel.core_lib.model.BlockPostDataModel

import kotlinx.android.synthetic.main.fragment_default_recycler.*

class ReportedPostsFragment : BaseFragment(),
    SwipeRefreshLayout.OnRefreshListener,
    PostAdapter.OnPostClickListener {
    // This stays null if there is no context in initViews, so every use is a safe call.
    private var reportedPostsAdapter: PostAdapter? = null
    private lateinit var layoutManager: LinearLayoutManager
    private var endlessScrollListener: EndlessScrollListener? = null

    // Casts the host context lazily on first use, so it fails if the fragment is hosted by any
    // other activity.
    private val settingsActivity: SettingsActivity by lazy { context as SettingsActivity }
    // ViewModelProvider(this) scopes the view model to this fragment, not to the activity.
    private val viewModel: SettingsViewModel by lazy {
        ViewModelProvider(this).get(SettingsViewModel::class.java)
    }

    override fun getLayoutId(): Int = R.layout.fragment_default_recycler

    override fun initViews() {
        context?.let {
            reportedPostsAdapter = PostAdapter(it)
        }
        settingsActivity.setTitle(getString(R.string.settings_reported_posts_title))
        settingsActivity.setBackEnabled(false)

        FragmentHelper.show(this, SettingsScreen.REPORTED_POSTS)

        // The RecyclerView must be set up before the scroll listener, because setupRecyclerView
        // initialises the lateinit layoutManager that ScrollListener needs.
        setupRecyclerView()
        setupScrollListener()
        onRefresh()
        loadReportedPosts()
    }

    private fun setupRecyclerView() {
        defaultSRL.setOnRefreshListener(this)

        // Setup RecyclerView
        layoutManager = LinearLayoutManager(context)
        reportedPostsAdapter?.listener = this
        defaultRV.layoutManager = layoutManager
        defaultRV.adapter = reportedPostsAdapter
    }

    override fun onRefresh() {
        defaultSRL.isRefreshing = true
        viewModel.loadReportedPosts()
    }

    private fun loadReportedPosts() {
        // On a failed call or a null response, this shows the response message or a generic error.
        // On a refresh with empty data, it shows the server message as a failure and keeps the
        // current items.
        SettingsCallbacks.reportedPostsCallback = { success, isRefresh, response ->
            // [Remove the refresher]
            defaultSRL.isRefreshing = false
            if (success && response != null) {
                if (isRefresh) {
                    if (response.data.isNullOrEmpty())
                        Toaster.show(context, response.message, Toaster.Type.FAILED)
                    else
                        reportedPostsAdapter?.setItems(response.data ?: emptyList())
                } else {
                    // For example, if the list shows 10 posts and a page of 10 arrives, it now
                    // shows 20.
                    reportedPostsAdapter?.addItems(response.data ?: emptyList())
                }
            } else {
                Toaster.show(
                    context,
                    response?.message ?: getString(R.string.error_something_went_wrong),
                    Toaster.Type.FAILED
                )
            }
        }

        // This hides the loading dialog that unreportPost shows, and on success drops the post
        // from the adapter by its id.
        SettingsCallbacks.unreportPostCallback = { success, post, response ->
            LoadingDialog.hide()
            if (success && post != null) {
                Toaster.show(context, response?.message, Toaster.Type.SUCCESS)
                reportedPostsAdapter?.removeItem(post.id)
            } else
                Toaster.show(
                    context,
                    response?.message ?: getString(R.string.error_something_went_wrong),
                    Toaster.Type.FAILED
                )
        }
    }

    private fun setupScrollListener() {
        // The listener is kept in a field only so that the non-null assertion on the next line
        // holds.
        endlessScrollListener = ScrollListener(layoutManager)
        defaultRV.addOnScrollListener(endlessScrollListener!!)
    }

    inner class ScrollListener(layoutManager: LinearLayoutManager) :
        EndlessScrollListener(layoutManager) {
        /**
         * Each onScrolled callback from EndlessScrollListener requests more reported posts with
         * false, the non-refresh path that appends.
         */
        override fun onScrolled(dx: Int, dy: Int) {
            viewModel.loadReportedPosts(false)
        }
    }

    override fun onPostClick(post: BlockPostDataModel) {
        val confirmDialog = ConfirmationDialog.create()
        // Labels the post by title, then content, then "Post"; a null title or content is
        // skipped.
        val postToUnreport = when {
            !post.title.isNullOrEmpty() -> post.title
            !post.content.isNullOrEmpty() -> post.content
            else -> "Post"
        }
        confirmDialog.setMessage("Are you sure you want to unreport $postToUnreport?")
        confirmDialog.setSubtitle("You can still see this post even if it's reported")

        confirmDialog.setPositiveText("Unreport")
        confirmDialog.setNegativeText("Cancel")

        confirmDialog.setOnPositiveClick {
            unreportPost(post)
        }

        confirmDialog.show(childFragmentManager)
    }

    private fun unreportPost(model: BlockPostDataModel) {
        // When offline, no dialog is shown and no request is made; only a toast appears.
        if (NetworkUtils.isConnected(context)) {
            LoadingDialog.show(context, "Loading...", false)
            // The loading dialog is cancelable so the user can dismiss it while waiting for the
            // reply.
            LoadingDialog.setCancelable(true)
            viewModel.unreportPost(model)
        } else
            Toaster.show(context, "No Internet Connection.", Toaster.Type.FAILED)
    }

    override fun onResume() {
        reportedPostsAdapter?.onResume()
        super.onResume()
    }

    override fun onPause() {
        reportedPostsAdapter?.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        reportedPostsAdapter?.onDestroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // These callbacks are cleared so replies that arrive after the view is gone no longer
        // reach this fragment's views.
        SettingsCallbacks.reportedPostsCallback = null
        SettingsCallbacks.unreportPostCallback = null
        super.onDestroyView()
    }
}
