/*
 * Shows the reported-user list on the settings screen, with pull-to-refresh, endless scrolling and
 * per-user unreporting. The view model starts loads, and results come back through the shared
 * SettingsCallbacks.reportedUsersCallback into handleResult. That callback is installed when the
 * view is ready and cleared when the view is destroyed. Unreporting goes through a confirmation
 * dialog and then a view-model call whose callback updates the adapter.
 */
package o

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belsarel.R
import com.belsarel.android.settings.viewmodel.SettingsViewModel
import com.belsarel.core_lib.model.BlockedUserListResponse
import com.belsarel.core_lib.model.User
import kotlinx.android.synthetic.main.fragment_default_recycler.*

class ReportedUsersFragment: BaseFragment(),
    SwipeRefreshLayout.OnRefreshListener,
    ReportedUserAdapter.OnUserActionListener {

    // Lazy, so the cast of context to SettingsActivity happens on first use; a host of another
    // type throws ClassCastException there.
    private val activityProperty by lazy { getActivityProperty() }
    // Internal so ReportedUsersScrollListener can request further pages; it is scoped to this
    // fragment through ViewModelProvider(this).
    internal val viewModelProperty by lazy { getViewModelProperty() }

    @JvmName("settingsActivity")
    private fun getActivityProperty(): SettingsActivity = context as SettingsActivity
    private fun getViewModelProperty() =
            ViewModelProvider(this).get(SettingsViewModel::class.java)

    private val pages: SettingsActivity get() = activityProperty

    override fun onViewReady() {
        pages.setTitle(getString(R.string.settings_reported_users_title))
        pages.setActionVisible(false)
        FragmentHelper.show(this, SettingsScreen.REPORTED_USERS)
        // setupRecycler must run before setupScroll, because setupScroll reads the lateinit
        // layoutManager that setupRecycler assigns.
        setupRecycler()
        setupScroll()
        onRefresh()
        clearLoader()
    }

    private var adapter: ReportedUserAdapter? = null
    private fun setupRecycler() {
        // The adapter stays null when there is no context, so later uses go through ?. calls.
        context?.let { adapter = ReportedUserAdapter(it) }
        defaultSRL.setOnRefreshListener(this)
        layoutManager = LinearLayoutManager(context)

        adapter?.listener = this

        defaultRV.layoutManager = layoutManager
        defaultRV.adapter = adapter
    }

    override fun onRefresh() {
        defaultSRL.isRefreshing = true
        // Called without arguments, unlike the scroll listener, which passes false.
        viewModelProperty.loadReportedUsers()
    }

    private fun clearLoader() {
        SettingsCallbacks.reportedUsersCallback = { success: Boolean, isRefresh: Boolean, response: BlockedUserListResponse? ->
            handleResult(success, isRefresh, response)
        }
    }

    // Possible paths: a successful refresh with null or empty data shows the response message as a
    // failure and keeps the current rows. A successful non-refresh result appends rows, so null
    // data appends an empty list. Failure or a null response shows the response message, or the
    // generic error string if there is none.
    private fun handleResult(success: Boolean, isRefresh: Boolean, response: BlockedUserListResponse?) {
        defaultSRL.isRefreshing = false
        if (success && response != null) {
            if (isRefresh) {
                if (response.data.isNullOrEmpty()) {
                    MessageToast.show(context, response.message, MessageToast.Type.FAILED)
                } else {
                    adapter?.setItems(response.data ?: emptyList())
                }
            } else {
                adapter?.addItems(response.data ?: emptyList())
            }
        } else {
            MessageToast.show(context,
                    response?.message ?: getString(R.string.error_something_went_wrong),
                    MessageToast.Type.FAILED)
        }
    }

    private lateinit var layoutManager: LinearLayoutManager
    private var scrollListener: EndlessScrollListener? = null

    private fun setupScroll(){
        scrollListener =
            ReportedUsersScrollListener(this, layoutManager)
        // The !! cannot fail here because scrollListener was assigned on the previous line.
        defaultRV.addOnScrollListener(scrollListener!!)
    }

    override fun onUserAction(user: User) {
        val dialog = ConfirmationDialog.newInstance()
        dialog.setTitle("Are you sure you want to unreport ${user.username}?")
        dialog.setMessage("You can still see their account even if it's reported")
        dialog.setPositiveText("Unreport")
        dialog.setNegativeText("Cancel")
        // The user is unreported only after the positive button is chosen; Cancel does nothing
        // further.
        dialog.setOnPositiveClick { unreportUser(user) }
        dialog.show(childFragmentManager)
    }

    private fun unreportUser(user: User){
        // Connectivity is checked before any dialog is shown; offline, only a failure toast
        // appears.
        if (NetworkUtils.isConnected(context)) {
            LoadingDialog.show(context, "Loading...", false)
            LoadingDialog.setIndeterminate(true)

            viewModelProperty.unreportUser(user.id) { success, message ->
                LoadingDialog.dismiss()

                if (success) {
                    MessageToast.show(context, message, MessageToast.Type.SUCCESS)
                    // The row is removed by user id only on success; on failure the list is left
                    // unchanged.
                    adapter?.removeUser(user.id)
                } else {
                    MessageToast.show(context, message ?: getString(R.string.error_something_went_wrong),
                            MessageToast.Type.FAILED)
                }
            }
        } else {
            MessageToast.show(context, "No Internet Connection.", MessageToast.Type.FAILED)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_default_recycler
    }

    override fun onDestroyView() {
        // Clearing the shared callback stops later results from calling handleResult, which
        // touches defaultSRL after the view is gone.
        SettingsCallbacks.reportedUsersCallback = null
        super.onDestroyView()
    }

}
