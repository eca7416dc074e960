/*
 * Shows the user's hidden posts in a swipe-to-refresh list inside SettingsActivity and unhides one
 * after the user confirms. initViews builds the adapter and paging listener, starts a load and
 * installs two callbacks on SettingsCallbacks. The view model's load and unhide results come back
 * only through those shared callbacks, which onDestroyView sets back to null. The reset flag in a
 * load result decides whether the page replaces the list or is appended to it. Resume, pause and
 * destroy are forwarded to the adapter before the base class handles them.
 */
package app

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ToastMessage.Type.FAILED
import app.ToastMessage.Type.SUCCESS
import com.belsarel.R
import com.belsarel.android.settings.viewmodel.SettingsViewModel
import com.belsarel.core_lib.model.BlockPostDataModel
import kotlinx.android.synthetic.main.fragment_default_recycler.*
import o.PostAdapter
import o.ScreenName
import o.SettingsActivity
import o.SettingsCallbacks
import o.trackScreen

class HiddenPostFragment : BaseFragment(),
    SwipeRefreshLayout.OnRefreshListener,
    PostAdapter.OnPostClickListener {
    companion object {
        private const val TAG = "HiddenPostFragment"
    }

    private lateinit var layoutManager: LinearLayoutManager
    private var postAdapter: PostAdapter? = null
    private var scrollListener: EndlessScrollListener? = null

    /**
     * The cast runs on first use and throws ClassCastException if the host context is not a
     * SettingsActivity.
     */
    private val settingsActivity: SettingsActivity by lazy {
        context as SettingsActivity
    }
    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so it is not shared with the
     * activity or other fragments.
     */
    private val viewModel: SettingsViewModel by lazy {
        ViewModelProvider(this).get(SettingsViewModel::class.java)
    }

    override fun initViews() {
        settingsActivity.setTitle(getString(R.string.settings_hidden_post_title))
        settingsActivity.setMenuVisible(false)
        trackScreen(this, ScreenName.HIDDEN_POSTS)

        // setupRecyclerView must come first because attachScrollListener reads layoutManager, a
        // lateinit that would throw if unset.
        setupRecyclerView()
        attachScrollListener()
        onRefresh()
        registerCallbacks()
    }

    private fun setupRecyclerView() {
        // With no context the adapter stays null, and every later postAdapter call does nothing.
        context?.let { postAdapter = PostAdapter(it) }
        defaultSRL?.setOnRefreshListener(this)
        layoutManager = LinearLayoutManager(context)
        postAdapter?.listener = this
        defaultRV.layoutManager = layoutManager
        defaultRV.adapter = postAdapter
    }

    /**
     * Refresh calls the no-argument load, while paging passes false.
     */
    override fun onRefresh() {
        defaultSRL?.isRefreshing = true
        viewModel.loadBlockedPosts()
    }

    // Handles loaded pages of hidden posts and the result of unhiding a post.
    private fun registerCallbacks() {
        // Example: success, reset false and empty data shows model.message as a failure toast and
        // leaves the list unchanged; success, reset true and null data clears the list.
        SettingsCallbacks.blockedPostsCallback = { success, reset, model ->
            val append = !reset
            defaultSRL?.isRefreshing = false
            when {
                success && model != null -> {
                    if (append) {
                        if (model.data?.isNotEmpty() == true)
                            postAdapter?.addItems(model.data ?: emptyList())
                        else
                            ToastMessage.show(
                                context,
                                model.message,
                                FAILED
                            )
                    } else {
                        postAdapter?.setItems(model.data ?: emptyList())
                    }
                }
                else -> {
                    ToastMessage.show(
                        context,
                        model?.message ?: getString(R.string.error_something_went_wrong),
                        FAILED
                    )
                }
            }
        }
        // The loading dialog opened by unhidePost is dismissed first, whatever the outcome.
        SettingsCallbacks.unhidePostCallback = { success, model, feedbackMessage ->
            LoadingDialog.dismiss()
            when {
                success && model != null -> {
                    ToastMessage.show(
                        context,
                        feedbackMessage?.message,
                        SUCCESS
                    )
                    // Only the unhidden post is removed by id; the list is not reloaded.
                    postAdapter?.removeItem(
                        model.id
                    )
                }
                else -> {
                    ToastMessage.show(
                        context,
                        feedbackMessage?.message
                            ?: getString(R.string.error_something_went_wrong),
                        FAILED
                    )
                }
            }
        }
    }

    private fun attachScrollListener() {
        scrollListener = PagingScrollListener(
            layoutManager
        )
        defaultRV.addOnScrollListener(scrollListener!!)
    }

    override fun onPostClick(post: BlockPostDataModel) {
        // Example: title "" and content "Hi" gives "Are you sure you want to unhide Hi?"; with
        // both empty or null the title says "Post".
        ConfirmDialog.newInstance().apply {
            setTitle(
                "Are you sure you want to unhide " +
                        (post.title?.takeIf {
                            it.isNotEmpty()
                        } ?: post.content?.takeIf {
                            it.isNotEmpty()
                        } ?: "Post") + "?"
            )
            setMessage("You may see this post once you unhide it.")
            setPositiveText("Unhide")
            setNegativeText("Cancel")
            setOnPositiveClick {
                unhidePost(post)
            }
            show(childFragmentManager)
        }
    }

    private fun unhidePost(model: BlockPostDataModel) {
        // Without a connection no dialog opens and no request is made, so unhidePostCallback does
        // not run.
        if (context.isNetworkAvailable()) {
            LoadingDialog.show(
                context,
                "Loading...",
                false
            )
            LoadingDialog.setIndeterminate(true)
            viewModel.unhidePost(model)
        } else {
            ToastMessage.show(
                context,
                "No Internet Connection.",
                FAILED
            )
        }
    }

    inner class PagingScrollListener(manager: LinearLayoutManager) :
        EndlessScrollListener(manager) {
        /**
         * Each scroll-triggered load passes false, unlike onRefresh.
         */
        override fun onLoadMore(dx: Int, dy: Int) {
            viewModel.loadBlockedPosts(false)
        }
    }

    override fun onResume() {
        postAdapter?.onResume()
        super.onResume()
    }

    override fun onPause() {
        postAdapter?.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        postAdapter?.onDestroy()
        super.onDestroy()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_default_recycler
    }

    /**
     * Clearing the shared callbacks stops later results from touching this fragment's destroyed
     * views.
     */
    override fun onDestroyView() {
        SettingsCallbacks.blockedPostsCallback = null
        SettingsCallbacks.unhidePostCallback = null
        super.onDestroyView()
    }
}
