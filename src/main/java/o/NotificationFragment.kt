/*
 * Shows a paged list of notifications whose data lives in a NotificationListViewModel scoped to
 * the host activity. setupViews attaches the adapter, observes pagedList and networkState, and
 * forwards retry, manage and pull-to-refresh to the view model. handleLoadState turns each load
 * status into a loading, content, empty or error view and stops the refresh spinner when a load
 * ends. Item taps route by notification type to a profile, post, followers or golden gem screen,
 * then mark the item read. The overflow action sheet offers mark-read and delete.
 */
package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.paging.PagedList
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belsarel.R
import com.belsarel.android.notification.NotificationListView
import com.belsarel.android.notification.model.GoldenGemAd
import com.belsarel.android.notification.model.Post
import com.belsarel.android.notification.model.User

class NotificationFragment : Fragment(), NotificationsAdapter.NotificationListener {

    /**
     * Because the view model is owned by the activity, list state is shared with other fragments
     * of that activity and outlives this fragment's view.
     */
    private val viewModel by viewModels<NotificationListViewModel>(
        ownerProducer = { requireActivity() }
    )

    /**
     * The adapter is created lazily on first use, since requireContext throws before the fragment
     * is attached.
     */
    private val adapter by lazy { NotificationsAdapter(requireContext(), this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_notification_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()

        ScreenTracker.trackScreen(this, ScreenName.NOTIFICATION_LIST)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.notification_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // openSettings returns true, which marks the menu item as handled.
            R.id.options -> openSettings()
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setupViews() {
        requireView().findViewById<NotificationListView>(R.id.notificationListView).recyclerView.adapter = adapter

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not collect duplicate observers.
        viewModel.pagedList.observe(viewLifecycleOwner) { submitList(it) }

        requireView().findViewById<NotificationListView>(R.id.notificationListView).setOnRetryClickListener { viewModel.retry() }

        requireView().findViewById<NotificationListView>(R.id.notificationListView).setOnManageClickListener { openSettings() }

        viewModel.networkState.observe(viewLifecycleOwner) { handleLoadState(it) }

        requireView().findViewById<SwipeRefreshLayout>(R.id.notificationSwipeRefreshLayout).setOnRefreshListener { refresh() }
    }

    private fun submitList(list: PagedList<NotificationItem>) {
        adapter.submitList(list)
    }

    private fun handleLoadState(callback: NetworkState) {
        when (callback.status) {
            NetworkStatus.SUCCESS -> {
                val listView = requireView().findViewById<NotificationListView>(R.id.notificationListView)

                if (!callback.empty) listView.showContent() else listView.showEmpty()

                requireView().findViewById<SwipeRefreshLayout>(R.id.notificationSwipeRefreshLayout).isRefreshing = false
            }
            NetworkStatus.INITIAL_RUNNING -> {
                // The full-screen loader appears only when no rows are shown yet; a reload over
                // existing rows keeps them visible.
                if (adapter.itemCount == 0) {
                    requireView().findViewById<NotificationListView>(R.id.notificationListView).showLoading()
                }
            }
            NetworkStatus.RUNNING -> {
                // A load that is already under way, such as the next page, shows the list with a
                // footer instead of replacing the content.
                requireView().findViewById<NotificationListView>(R.id.notificationListView).showContentAndFooter()
            }
            NetworkStatus.FAILED -> {
                requireView().findViewById<NotificationListView>(R.id.notificationListView).showError()
                requireView().findViewById<SwipeRefreshLayout>(R.id.notificationSwipeRefreshLayout).isRefreshing = false
            }
            else -> {
            }
        }
    }

    private fun refresh() {
        // The spinner stays on until the SUCCESS or FAILED branch of handleLoadState turns it off.
        requireView().findViewById<SwipeRefreshLayout>(R.id.notificationSwipeRefreshLayout).isRefreshing = true
        viewModel.refresh()
    }

    override fun onItemClicked(item: NotificationItem) {
        when (item.type) {
            NotificationType.Follow -> {
                if (item.isGroup) {
                    // Without a signed-in user the item is left untouched
                    val userInfo = SessionHolder.session?.userInfo ?: return
                    FollowersLauncher.launch(
                        requireContext(),
                        userInfo.id.toLong(),
                        userInfo.username
                    )
                } else {
                    openUser(item.user)
                }
            }
            NotificationType.Rate, NotificationType.UltraRate, NotificationType.UltraRateReply, NotificationType.Comment -> {
                // A notification without a post returns here, so refreshItem below is skipped and
                // the item stays unread.
                openPost(item.post ?: return)
            }
            NotificationType.GoldenTicketFollow, NotificationType.GoldenTicketPostRate, NotificationType.GoldenTicketPostWatch -> {
                openGoldenGem(item.type, item.goldenGemAd)
            }
            else -> {
            }
        }
        // This runs for every type, including unhandled ones, unless an earlier return has exited.
        refreshItem(item)
    }

    override fun onUserClicked(user: User?) {
        openUser(user)
    }

    override fun onMenuClicked(item: NotificationItem) {
        showItemMenu(item)
    }

    private fun openUser(user: User?) {
        if (user != null) {
            startActivity(
                ProfileLauncher.getIntent(
                    requireContext(),
                    user.userId?.toLong() ?: 0L,
                    user.userName,
                    user.isMerchant
                )
            )
        }
    }

    private fun openPost(post: Post) {
        startActivity(
            PostLauncher.getIntent(
                requireContext(),
                post.postId?.toLongOrNull() ?: 0L
            )
        )
    }

    private fun openGoldenGem(type: NotificationType, ad: GoldenGemAd?) {
        GoldenGemLauncher.launch(requireContext(), type, ad)
    }

    private fun showItemMenu(item: NotificationItem) {
        val actions = mutableListOf<ActionItem>()

        // Action ids: 1 marks the notification as read, 2 deletes it
        if (!item.isRead) {
            actions.add(ActionItem(1, getString(R.string.notification_mark_as_read_label)).apply {
                setIconColor(R.color.solid_black)
                setTextColor(R.color.solid_black)
            })
        }

        // Delete is always offered; mark-as-read is added only for unread items, so the sheet has
        // one or two actions.
        actions.add(ActionItem(2, getString(R.string.notification_delete_label)).apply {
            setTextColor(R.color.red_text)
        })

        ActionSheet.newInstance(message = item.title).apply {
            setActions(actions)
            setOnActionClickListener { id ->
                when (id) {
                    // Choosing mark-as-read from the sheet uses the same path as a tap, minus the
                    // navigation.
                    1 -> refreshItem(item)
                    2 -> deleteItem(item)
                }
            }
            show(parentFragmentManager)
        }
    }

    private fun refreshItem(item: NotificationItem) {
        // The row is updated in the adapter right away instead of waiting for new paged data from
        // the view model.
        adapter.markRead(item)
        viewModel.markAsRead(item.id)
    }

    private fun deleteItem(item: NotificationItem) {
        // Unlike refreshItem, this leaves the adapter unchanged and only forwards the id to the
        // view model.
        viewModel.deleteNotification(item.id)
    }

    private fun openSettings(): Boolean {
        findNavController().navigate(R.id.action_open_settings)
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
