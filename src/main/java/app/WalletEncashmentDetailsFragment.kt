/*
 * Shows the details of one encashment and lets the user cancel it while it is pending. On setup it
 * shows a progress dialog and asks EncashmentViewModel for the transaction. One observer of
 * viewModel.result closes the dialog and then branches on Response, Verified or Failure. A
 * successful Verified result, which comes from cancelling, starts the same fetch again. The nested
 * SelectUserFollowingFragment pages a vertical list of followed users and a horizontal list of
 * groups from FollowingViewModel, and reloads the users whenever the selected group or the keyword
 * changes.
 */
package app

import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.belsarel.R
import com.belsarel.android.wallet.ui.encashment.viewmodel.EncashmentViewModel
import com.belsarel.android.wallet.ui.encashment.viewmodel.EncashmentViewModel.Result
import com.belsarel.core_lib.model.Group
import com.belsarel.core_lib.model.User
import com.belsarel.mall.util.extensions.loadFlag
import com.belsarel.service.repository.bank.EncashmentData
import com.belsarel.service.storage.model.TransactionHistoryDataModel
import o.FollowingViewModel
import o.formatPairName
// Both layouts declare defaultRV, so the user list one is aliased.
import kotlinx.android.synthetic.main.fragment_select_user_following.defaultRV as usersRV
import kotlinx.android.synthetic.main.fragment_select_user_following.groupsRV
import kotlinx.android.synthetic.main.fragment_wallet_encashment_details.*

class WalletEncashmentDetailsFragment
    : BaseFragment() {
    // Set only through create; refId is later parsed with toLong when cancelling, so a non-numeric
    // value throws NumberFormatException at that point.
    var refId: String = ""
    var refType: String = ""
    var encashmentId: Long = 0
    // The cast to TransactionActivity runs only on first use, from the error dialog's negative
    // action, so a different host fails only then.
    private val activityLazy = lazy { context as TransactionActivity }
    private val viewModel by viewModels<EncashmentViewModel>()

    private var adapter: TransactionLogAdapter? = null

    companion object Factory {
        fun create(id: Long, refId: String, refType: String) = WalletEncashmentDetailsFragment().also {
            it.encashmentId = id
            it.refId = refId
            it.refType = refType
        }
    }

    // The adapter is created first so that showTransaction has a target for the logs once a result
    // arrives.
    override fun setupViews() {
        setupAdapter()
        submitEncashment()
        observeResult()
        setupCancelButton()
    }

    override fun getLayoutId(): Int = R.layout.fragment_wallet_encashment_details

    private fun setupAdapter() {
        // If context is null the adapter stays null, and later submits through adapter?. show
        // nothing.
        context?.let { adapter = TransactionLogAdapter(it, withStatus = true) }
        defaultRV.layoutManager = LinearLayoutManager(requireContext())
        defaultRV.adapter = adapter
    }

    private fun submitEncashment() {
        // The observer dismisses this dialog on every result, whatever its type.
        ProgressDialogHelper.show(requireContext(), getString(R.string.loading_normal_label), false, 0)
        ProgressDialogHelper.setCancelable(true)
        viewModel.fetchTransactionDetails(encashmentId, refType)
    }

    private fun observeResult() {
        viewModel.result.observe(viewLifecycleOwner) {
            ProgressDialogHelper.dismiss()
            when (it) {
                is Result.Response -> {
                    // A null status is treated the same as false, so the error dialog is shown.
                    if (it.value.status == true)
                        showTransaction(it.value.data)
                    else
                        showError(it.value.message ?: getString(R.string.error_something_went_wrong))
                }

                is Result.Verified -> {
                    // A successful cancel fetches the details again so the screen shows the new
                    // state, then shows the server message.
                    if (it.value.status == true) {
                        submitEncashment()
                        Toaster.show(requireContext(), it.value.message, Toaster.Type.SUCCESS)
                    } else
                        Toaster.show(
                            requireContext(), it.value.message ?: getString(R.string.error_something_went_wrong), Toaster.Type.FAILED
                        )
                }

                is Result.Failure -> {
                    // A Failure only logs and shows a toast; unlike a failed Response, it offers
                    // no retry dialog.
                    AppLogger.log("general", "error " + it.error)
                    Toaster.show(
                        requireContext(), resources.getString(R.string.error_something_went_wrong_try_again), Toaster.Type.FAILED
                    )
                }
            }
        }
    }

    private fun setupCancelButton() {
        ClickHelper.bind(cancelBTN) {
            ConfirmDialog.create().apply {
                setTitle(this@WalletEncashmentDetailsFragment.getString(R.string.wallet_cancel_gem_selling_title))
                setMessage(this@WalletEncashmentDetailsFragment.getString(R.string.wallet_cancel_gem_selling_desc))
                setPositiveText(this@WalletEncashmentDetailsFragment.getString(R.string.dialog_positive_continue))
                // Not dismissible, so only the two actions can close the dialog.
                setDismissible(false)
                setNegativeAction {
                    dismiss()
                }
                setPositiveAction {
                    val encashmentData = EncashmentData()

                    encashmentData.device = DeviceInfo.current()
                    // The cancel request uses refId, not encashmentId, which is the id used for
                    // fetching.
                    encashmentData.encashmentId = refId.toLong()
                    ProgressDialogHelper.show(context, getString(R.string.loading_verifying_label), false, 0)
                    ProgressDialogHelper.setCancelable(true)
                    viewModel.cancelEncashment(encashmentData)
                }
            }.show(childFragmentManager)
        }
    }

    private fun showTransaction(model: TransactionHistoryDataModel) {
        amountTXT.bind(model.value)
        referenceTXT.text = model.transactionNumber?.formatPairName()
        convertedValueTXT.bind(model.value)
        // Joins the currency and the formatted finalAmount with a single space.
        convertedValueTXT.text = "${model.currency} ${model.finalAmount.format()}"
        amountTXT.text = model.value.format()
        // A null balance leaves the text null, so the view shows nothing.
        balanceTXT.text = model.balance?.toDouble()?.format()
        countryImageView.loadFlag()
        // Only the exact lowercase string "pending" shows the cancel button.
        cancelBTN.visibility = if (model.encashmentStatus == "pending") View.VISIBLE else View.GONE
        // Null logs submit an empty list, which still replaces any rows shown earlier.
        adapter?.submit(model.transactionLogs?.toMutableList() ?: mutableListOf())
    }

    private fun showError(message: String) {
        ConfirmDialog.create().apply {
            setTitle(this@WalletEncashmentDetailsFragment.getString(R.string.dialog_error_title))
            setMessage(message)
            setPositiveText(this@WalletEncashmentDetailsFragment.getString(R.string.dialog_positive_retry))
            setDismissible(false)
            setNegativeAction {
                // Declining a retry finishes the host activity; the positive action runs the fetch
                // again.
                activityLazy.value.finish()
            }
            setPositiveAction {
                submitEncashment()
            }
        }.show(childFragmentManager)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.clearDisposables()
    }


    // Lists followed users filtered by group and keyword, and hands the tapped user to a
    // UserSelectHost activity.
    class SelectUserFollowingFragment : BaseFragment(), UserListAdapter.Listener, o.GroupAdapter.Listener {
        private var scrollListener: PagingScrollListener? = null

        private var userAdapter: UserListAdapter? = null
        private var groupAdapter: GroupListAdapter? = null

        private var userLayoutManager: LinearLayoutManager? = null
        private var groupLayoutManager: LinearLayoutManager? = null
        /**
         * The current search text; filterKeyword changes it and reloadUsers uses it as its
         * default.
         */
        var keyword = ""
        private val viewModel by viewModels<FollowingViewModel>()

        override fun getLayoutId(): Int = R.layout.fragment_select_user_following
        /**
         * Lists and layout managers must exist before the scroll listeners are built. The first
         * user load uses whatever group the adapter reports as selected, which may be none before
         * the groups arrive.
         */
        override fun setupViews() {
            setupUserList()
            observeData()
            setupUserScroll()
            viewModel.loadGroups(UserSession.getUserId())
            reloadUsers()
        }

        private fun setupUserList() {
            userAdapter = UserListAdapter(requireContext(), this)
            userLayoutManager = LinearLayoutManager(requireContext())
            usersRV.layoutManager = userLayoutManager
            usersRV.adapter = userAdapter

            groupAdapter = GroupListAdapter(requireContext())
            groupLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            groupsRV.layoutManager = groupLayoutManager
            groupsRV.adapter = groupAdapter
            groupAdapter?.setListener(this)

            setupGroupScroll()
        }

        private fun observeData() {
            viewModel.users.observe(viewLifecycleOwner) {
                onUsers(it)
            }
            viewModel.groups.observe(viewLifecycleOwner) {
                onGroups(it)
            }
        }

        private var groupScroll: HorizontalPagingScrollListener? = null
        /**
         * On the first page the paging listener is reset and the list replaced; later pages are
         * appended.
         */
        private fun onUsers(users: List<User>) = if (viewModel.isFirstPage) {
            scrollListener?.reset()
            userAdapter?.replace(users)
        } else {
            userAdapter?.append(users)
        }

        private fun onGroups(groups: List<Group>) = if (viewModel.isFirstGroupPage) {
            groupScroll?.reset()
            val newGroups = mutableListOf<Group>()
            // A local "All" group is put first and marked selected on every first page; later
            // group pages are appended after it.
            val group = Group(name = "All").apply {
                selected = true
            }
            newGroups.add(0, group)
            newGroups.addAll(groups)
            groupAdapter?.submit(newGroups)
        } else {
            groupAdapter?.append(groups)
        }

        override fun onGroupSelected(group: Group) {
            // Starts the user list over for the tapped group, keeping the current keyword.
            reloadUsers(group.name, keyword, isReload = true)
        }

        override fun onUserSelected(user: User) {
            val it = activity
            // The user is handed over only when the activity implements UserSelectHost and is not
            // finishing.
            if (it is UserSelectHost && it !== null && it.isFinishing.not()) {
                it.onUserPicked(user)
            }
        }


        private fun setupUserScroll() {
            // setupUserList has already run, so the layout manager is set here.
            if (userLayoutManager != null) {
                scrollListener = object : PagingScrollListener(userLayoutManager!!) {
                    override fun onLoadMore(page: Int, totalItemCount: Int) {
                        // The page number is ignored; reset = false makes the view model fetch its
                        // next page for the same group and keyword.
                        reloadUsers(keyword = keyword, isReload = false)
                    }
                }
                usersRV.addOnScrollListener(scrollListener!!)
            }
        }

        private fun setupGroupScroll() {
            if (groupLayoutManager != null) {
                groupScroll = object : HorizontalPagingScrollListener(groupLayoutManager!!) {
                    override fun onLoadMore(page: Int, totalItemCount: Int) {
                        // Passes false so the view model continues the group list instead of
                        // restarting it.
                        viewModel.loadGroups(UserSession.getUserId(), false)
                    }
                }
                groupsRV.addOnScrollListener(groupScroll!!)
            }
        }

        fun filterKeyword(keyword: String) {
            // Does nothing when the fragment is detached or the keyword has not changed, so
            // repeated input does not reload.
            if (activity != null && isAdded && this.keyword != keyword) {
                this.keyword = keyword
                reloadUsers(keyword = keyword, isReload = true)
            }
        }

        /**
         * The defaults are read at each call, so a call without arguments uses the group selected
         * right then and the current keyword.
         */
        private fun reloadUsers(name: String? = groupAdapter?.selectedGroup()?.name, keyword: String = this.keyword, isReload: Boolean = true) {
            viewModel.loadFollowing(UserSession.getUserId(), group = name, keyword = keyword, reset = isReload)
        }
    }
}
