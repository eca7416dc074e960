/*
 * Shows the user's blocked accounts in a swipe-to-refresh list, appends further pages as the list
 * scrolls, and unblocks a user after a confirmation dialog. onScreenReady sets the title, builds
 * the list, attaches the scroll listener, asks for the first page and then subscribes to the view
 * model's result stream. Loading results and unblock results both arrive on that one stream of
 * SettingsResult, and onBlockedUsersResult tells them apart by type. Paging state is kept in the
 * view model, not here.
 */
package o

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belsarel.R
import com.belsarel.android.settings.viewmodel.SettingsViewModel
import com.belsarel.core_lib.model.User
import kotlinx.android.synthetic.main.fragment_default_recycler.*

class BlockedAccountsFragment : BaseRecyclerFragment(), SwipeRefreshLayout.OnRefreshListener,
    UserAdapter.UserActionListener {

    // The cast happens on first use and throws ClassCastException if the host context is not a
    // SettingsActivity.
    private val settingsActivity by lazy { context as SettingsActivity }
    // Scoped to this fragment by androidx viewModels(), so the model survives configuration
    // changes but not removal of the fragment.
    private val viewModel by viewModels<SettingsViewModel>()
    private var adapter: UserAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    private var scrollListener: EndlessScrollListener? = null

    // setupRecyclerView must run before setupScrollListener, which only builds a listener once
    // layoutManager exists.
    override fun onScreenReady() {
        val title = getString(R.string.settings_blocked_accounts_title)
        settingsActivity.setTitle(title)
        settingsActivity.setHomeUpEnabled(false)

        FragmentHelper.show(this, SettingsScreen.BLOCKED_ACCOUNTS)
        setupRecyclerView()
        setupScrollListener()
        onRefresh()
        observeBlockedUsers()
    }

    /* -------------------------------------------------- ADAPTER ---------------------------------------------------- */

    private fun setupRecyclerView() {
        // A pull gesture calls onRefresh, which reloads from the first page.
        defaultSRL.setOnRefreshListener(this)
        layoutManager = LinearLayoutManager(requireContext())
        adapter = UserAdapter(requireContext())
        // Lets row actions reach onAction.
        adapter?.listener = this
        defaultRV.layoutManager = layoutManager
        defaultRV.adapter = adapter
    }

    private fun loadBlockedUsers() = viewModel.loadBlockedUsers()

    override fun onRefresh() {
        if (requireActivity().isFinishing) return

        defaultSRL.isRefreshing = true
        loadBlockedUsers()
    }

    private fun setupScrollListener() {
        // A new listener object is created for the current layout manager.
        if (layoutManager != null) {
            // onLoadMore ignores page and totalItemsCount and just asks the view model for its
            // next page.
            scrollListener = object : EndlessScrollListener(layoutManager!!) {
                override fun onLoadMore(page: Int, totalItemsCount: Int) {
                    viewModel.loadMoreBlockedUsers(false)
                }
            }
        }

        // Stays a no-op when layoutManager was null, since no listener was built.
        scrollListener?.let { defaultRV.addOnScrollListener(it) }
    }

    /* -------------------------------------------------- EVENTS ----------------------------------------------------- */

    private fun observeBlockedUsers() = viewModel.getBlockedUsersResult().observe(viewLifecycleOwner, Observer(::onBlockedUsersResult))

    // Any other SettingsResult type is ignored.
    private fun onBlockedUsersResult(callback: SettingsResult) {
        if (callback is SettingsResult.BlockedUsersLoaded) {
            if (requireActivity().isFinishing) return

            // Cleared on success and on failure, stopping the spinner set in onRefresh.
            defaultSRL.isRefreshing = false

            if (callback.isSuccess) {
                if (callback.isLoadMore) {
                    // An empty next page shows the server message as a failure toast and leaves
                    // the list untouched.
                    if (callback.response()?.data?.isEmpty() == true)
                        ToastHelper.show(requireContext(), callback.response().message, ToastHelper.Type.FAILED)
                    else
                        adapter?.addItems(callback.response()?.data ?: ArrayList())
                } else {
                    // A non-paged result replaces the whole list; a null data list clears it.
                    adapter?.setItems(callback.response()?.data ?: ArrayList())
                }
            } else {
                ToastHelper.show(requireContext(), callback.response()?.message ?: getString(R.string.error_something_went_wrong), ToastHelper.Type.FAILED)
            }
        } else if (callback is SettingsResult.UserUnblocked) {
            if (requireActivity().isFinishing) return

            // Closes the dialog opened in unblockUser, whatever the outcome.
            LoadingDialog.dismiss()
            if (callback.isSuccess) {
                ToastHelper.show(requireContext(), callback.response()?.message, ToastHelper.Type.SUCCESS)
                // A null user falls back to id 0L.
                adapter?.removeUser(callback.user()?.id ?: 0L)
            } else {
                ToastHelper.show(requireContext(), callback.response()?.message ?: getString(R.string.error_something_went_wrong), ToastHelper.Type.FAILED)
            }
        }
    }

    /* -------------------------------------------------- LISTENER IMPLEMENTATION ------------------------------------ */

    override fun onAction(user: User) {
        // Unblocking only runs when the user confirms; cancel does nothing.
        with(ConfirmationDialog.newInstance()) {
            setMessage("Are you sure you want to unblock ${user.username}?")
            setSubtitle("Accounts you unblock may follow you again and see your posts.")
            setPositiveText("Unblock")
            setNegativeText("Cancel")
            setOnConfirm {
                unblockUser(user)
            }

            // The child fragment manager ties the dialog's lifetime to this fragment.
            show(this@BlockedAccountsFragment.childFragmentManager)
        }
    }

    /* -------------------------------------------------- ACTIONS ---------------------------------------------------- */

    private fun unblockUser(user: User) {
        // When online the outcome arrives later as SettingsResult.UserUnblocked in
        // onBlockedUsersResult; when offline no request is sent.
        if (NetworkUtils.isOnline(context)) {
            LoadingDialog.show(requireContext(), "Loading...", false)
            // Runs after show, so the final state is cancelable.
            LoadingDialog.setCancelable(true)
            viewModel.unblockUser(user)
        } else {
            ToastHelper.show(requireContext(), "No Internet Connection.", ToastHelper.Type.FAILED)
        }
    }

    /* -------------------------------------------------- VIEW ------------------------------------------------------- */

    override fun getLayoutId(): Int {
        // This layout supplies defaultSRL and defaultRV used above.
        return R.layout.fragment_default_recycler
    }
}
