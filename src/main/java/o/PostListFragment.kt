/*
 * Shows campaign posts in a two-column staggered grid and lets the user pick from them, starting
 * from the posts passed in the navigation arguments. The adapter's callback sends its post list to
 * the view model. The view model's posts LiveData enables or disables the action button, and its
 * paged data and network state drive the list, empty view, loader and error view. onCreateView
 * sets the filter and selection before calling refreshAll. Saving writes the view model's posts
 * back into the argument object and pops the back stack.
 */
package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.belsarel.campaigns.R
import com.belsarel.campaigns.datamodel.CampaignPost
import com.belsarel.campaigns.datamodel.CampaignSectionType
import com.belsarel.campaigns.datamodel.CampaignType
import com.belsarel.commons.repository.network.error.ErrorType

class PostListFragment : Fragment() {

    private val viewModel: PostListViewModel by viewModels()
    private val args: PostListArgs by navArgs()

    /**
     * Each list the adapter reports replaces the view model's posts, so the action button state
     * follows changes made in the grid.
     */
    private var adapter = CampaignPostAdapter { posts ->
        viewModel.updatePosts(posts)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<CampaignFragmentPostListBinding>(
            inflater,
            R.layout.campaign_fragment_post_list,
            container,
            false
        )
        with(binding.rvPosts.recyclerView) {
            // Two vertical spans, so items of different heights pack into two columns.
            layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
            adapter = this@PostListFragment.adapter
            addItemDecoration(
                SpacingItemDecoration(
                    resources.getDimensionPixelSize(R.dimen.dimen_4)
                )
            )
            // Padding is applied to the left and right only and adds to the spacing from the item
            // decoration.
            val margin = resources.getDimension(R.dimen.dimen_16).toInt()
            setPadding(margin, 0, margin, 0)
        }
        // Only WATCH_VIDEO campaigns limit the list to videos; every other type shows all posts.
        val campaignType = toCampaignType(args.post.type)
        viewModel.setFilter(
            if (campaignType == CampaignType.WATCH_VIDEO)
                PostFilter.VIDEO
            else
                PostFilter.ALL
        )
        binding.apply {
            lifecycleOwner = this@PostListFragment
            bindListeners(this)
        }
        // The posts observer is already registered by bindListeners, so this seed also sets the
        // button: it is enabled only if the arguments carried at least one post.
        viewModel.updatePosts(args.post.posts)
        // toMutableList makes a new list, so the adapter's selection is separate from the
        // argument's list until save.
        adapter.selectedItems = args.post.posts.toMutableList()
        // OWN_SECTION takes its limit from the view model; every other section allows one selected
        // post.
        adapter.setSelectionLimit(
            if (args.post.sectionType == CampaignSectionType.OWN_SECTION)
                PostListViewModel.ownSectionLimit()
            else 1
        )
        // Runs after the selection and limit are set, so the items drawn first already reflect
        // them.
        adapter.refreshAll()
        return binding.root
    }

    private fun bindListeners(binding: CampaignFragmentPostListBinding) {
        with(binding) {
            actionButton.setOnClickListener { onSaveClick(it) }
            swipeRefresh.setOnRefreshListener { onRefresh() }
            rvPosts.setOnRetryClickListener {
                viewModel.onRetry()
            }
            viewModel.pagedPosts.observe(viewLifecycleOwner) { pagedData ->
                adapter.submitList(pagedData)
            }
            viewModel.posts.observe(viewLifecycleOwner) { updateButton(binding, it) }
            // Only the state and response are used; the response is read only on failure.
            viewModel.state.observeNetworkState(viewLifecycleOwner) { state, _, _, response ->
                // The loader is visible, when
                // 1. Initial call of the API (Initialize)
                // 2. Refresh
                when (state?.loadState) {
                    LoadState.SUCCESS -> {
                        // Initial call of the API is success, so hide the loader
                        swipeRefresh.isRefreshing = false
                        // No posts found
                        if (state.isEmpty()) {
                            rvPosts.visibility = View.GONE
                            emptyListLinearLayout.visibility = View.VISIBLE
                            emptyTitle.text =
                                getString(R.string.campaign_post_list_empty_title)
                            emptyDesc.text =
                                getString(R.string.campaign_post_list_empty_desc)
                        } else {
                            emptyListLinearLayout.visibility = View.GONE
                            rvPosts.showContent()
                        }
                    }
                    LoadState.INITIAL_RUNNING -> {
                        rvPosts.showInitialLoading()
                    }
                    LoadState.RUNNING -> {
                        rvPosts.showLoadingMore()
                    }
                    LoadState.FAILED -> {
                        // Failed to fetch the posts, so show the error view
                        rvPosts.showError(response?.errorType == ErrorType.NETWORK_ERROR.name)
                        // Release the loader lock
                        swipeRefresh.isRefreshing = false
                    }
                    else -> Unit
                }
            }
        }
    }

    private fun onSaveClick(view: View) {
        // If posts is null, the argument keeps its old posts but the screen still closes.
        viewModel.posts.value?.let { args.post.posts = it }
        findNavController().popBackStack()
    }

    private fun onRefresh() {
        viewModel.refresh()
    }

    private fun updateButton(binding: CampaignFragmentPostListBinding, posts: List<CampaignPost>) {
        with(binding.actionButton) {
            // With an empty list, the button is disabled, so nothing can be saved.
            isEnabled = posts.isNotEmpty()
        }
    }
}
