/*
 * Shows a paged, pull-to-refresh list of bank accounts and lets the user add, edit or delete one,
 * routing forms through the hosting ManageBankAccountActivity and network work through
 * EncashmentViewModel. initViews builds the adapter and layout manager before the scroll listener
 * that depends on them, then starts the first load and subscribes to bankState. A single observer
 * handles every outcome: Loaded replaces or appends rows by isRefresh, Result reports a saved or
 * deleted bank to the adapter, and Error logs and toasts. Add, edit and delete each open a
 * PasscodeDialog first when isPasscodeEnabled returns false, forwarding the entered code.
 */
package o

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belsarel.R
import com.belsarel.android.wallet.ui.encashment.viewmodel.EncashmentViewModel
import com.belsarel.lib.base.LykaBaseApplication
import com.belsarel.service.storage.model.BankDataModel
import kotlinx.android.synthetic.main.fragment_bank_account.*
import o.Toaster.ToastType

class BankAccountFragment : BaseFragment(), BankAccountAdapter.Listener, SwipeRefreshLayout.OnRefreshListener {

    private var scrollListener: EndlessScrollListener? = null
    /**
     * Assigned in setupList, which must run before setupScrollListener reads it, or the lateinit
     * access throws.
     */
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Nullable because it is only built when context is non-null; every later call uses ?. and
     * silently does nothing without it.
     */
    private var adapter: BankAccountAdapter? = null

    /**
     * rate, no and maxAmount default to 0.0 and are passed unchanged into EditBankDialog on each
     * row click.
     */
    var rate = 0.0
    var no = 0.0
    var maxAmount = 0.0
    /**
     * Internal so BankAccountScrollListener can call loadMoreBanks; created on first access and
     * scoped to this fragment.
     */
    internal val viewModel: EncashmentViewModel by lazy {
        ViewModelProvider(this).get(EncashmentViewModel::class.java)
    }
    /**
     * The cast runs on first use, in initViews, and throws ClassCastException if the host is
     * another activity type.
     */
    val manageActivity by lazy { context as ManageBankAccountActivity }

    /**
     * Both filters are only forwarded to EditBankDialog.
     */
    var bankNameFilter = ""
    var accountNoFilter = ""

    override fun getLayoutRes(): Int {
        return R.layout.fragment_bank_account
    }

    override fun initViews() {
        manageActivity.setTitle(getString(R.string.wallet_bank_account_title));
        setupList()
        setupAddButton()
        setupScrollListener()
        viewModel.loadBanks()
        observeViewModel()
    }

    private fun setupList() {
        // Without a context the adapter stays null and the RecyclerView receives a null adapter.
        context?.let {
            adapter = BankAccountAdapter(it)
        }
        bankSRL.setOnRefreshListener(this)
        adapter?.setListener(this)
        layoutManager = LinearLayoutManager(context)
        accountsRV.layoutManager = layoutManager
        accountsRV.adapter = adapter
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // synthetic view references below stay valid.
        viewModel.bankState()
            .observe(viewLifecycleOwner, Observer {
                // Clearing the spinner and loader before the when means both end on every state,
                // including errors.
                bankSRL.isRefreshing = false
                Loader.hide()
                when (it) {
                    is EncashmentViewModel.BankState.Loaded -> {
                        // Comparing with == true treats a null status as failure.
                        if (it.response.status == true) {
                            val users: MutableList<BankDataModel> =
                                it.response.data ?: mutableListOf()
                            if (it.isRefresh) {
                                adapter?.replaceBanks(users)
                            } else {
                                adapter?.appendBanks(users)
                            }
                        } else {
                            // The load-failure message is passed as is, while Result below falls
                            // back to a generic string when it is null.
                            Toaster.show(manageActivity, it.response.message, ToastType.FAILED)
                        }
                    }

                    is EncashmentViewModel.BankState.Result -> {
                        if (it.response.status == true) {
                            Toaster.show(
                                requireContext(),
                                it.response.message,
                                ToastType.SUCCESS
                            )
                            adapter?.onBankSaved(it.bank)
                        } else {
                            Toaster.show(
                                requireContext(),
                                it.response.message
                                    ?: getString(R.string.error_something_went_wrong),
                                ToastType.FAILED
                            )
                        }
                    }

                    is EncashmentViewModel.BankState.Error -> {
                        AppLogger.log("general", "error ${it.error}")
                        Toaster.show(
                            requireContext(),
                            getString(R.string.error_something_went_wrong_try_again),
                            ToastType.FAILED
                        )
                    }
                }
            })
    }

    private fun setupAddButton() {

        addBankAccountBTN.setOnSingleClickListener {
            if (viewModel.isPasscodeEnabled()) {
                manageActivity.openForm()
            } else {
                // The code typed into the dialog becomes the passcode argument of openForm.
                PasscodeDialog.create(getString(R.string.passcode_description_add_bank)) {
                    manageActivity.openForm(passcode = it)
                }.show(childFragmentManager, PasscodeDialog.TAG)
            }
        }
    }

    override fun onBankClick(bank: BankDataModel) {
        EditBankDialog.newInstance(
            bank,
            bankNameFilter,
            accountNoFilter,
            rate,
            no,
            maxAmount
        ) { manageActivity.onBankChanged() }.show(childFragmentManager, EditBankDialog.TAG)
    }

    override fun onBankLongClick(bank: BankDataModel) {
        val dialog = BottomMenuDialog.newInstance()
        // Ids 1 and 2 are what setOnItemSelected matches on; any other id does nothing.
        val item1 = SettingItem(
            1,
            LykaBaseApplication.getInstance().resources.getString(R.string.menu_edit)
        )
        item1.setIcon(R.drawable.icon_popup_edit)
        item1.setTextColor(R.color.solid_black)
        item1.setBackgroundColor(R.color.solid_black)
        val item2 = SettingItem(
            2,
            LykaBaseApplication.getInstance().resources.getString(R.string.menu_delete)
        )
        item2.setIcon(R.drawable.icon_popup_delete)
        item2.setBackgroundColor(R.color.red)
        dialog.setItems(listOf(item1, item2))
        dialog.setOnItemSelected {
            if (it == 1) {
                editBank(bank)
            } else if (it == 2) {
                confirmDelete(bank)
            }
        }
        dialog.show(childFragmentManager)
    }

    private fun confirmDelete(bank: BankDataModel) {
        // Inside apply the receiver is the dialog, so bare setTitle or show target it and
        // this@BankAccountFragment is needed for the fragment's getString and
        // childFragmentManager.
        ConfirmationDialog.newInstance().apply {
            setTitle("${this@BankAccountFragment.getString(R.string.dialog_title_delete)} \"${bank.bankName}\"?")
            setMessage("Acc. no. \"${bank.accountNumber}\"")
            setPositiveText(this@BankAccountFragment.getString(R.string.menu_delete))
            setNegativeText(this@BankAccountFragment.getString(R.string.menu_cancel))
            if (viewModel.isPasscodeEnabled()) {
                setOnPositiveClick { deleteBank(bank, null) }
                show(this@BankAccountFragment.childFragmentManager)
            } else {
                // Here the confirmation is shown only after the passcode callback, so the entered
                // code is captured into the deleteBank call.
                PasscodeDialog.create(this@BankAccountFragment.getString(R.string.passcode_description_delete_bank)) {
                    setOnPositiveClick { deleteBank(bank, it) }
                    show(this@BankAccountFragment.childFragmentManager)
                }.show(this@BankAccountFragment.childFragmentManager, PasscodeDialog.TAG)
            }
        }
    }

    private fun editBank(bank: BankDataModel) {
        if (viewModel.isPasscodeEnabled()) {
            manageActivity.openForm(bank)
        } else {
            PasscodeDialog.create(getString(R.string.passcode_description_edit_bank)) {
                manageActivity.openForm(bank, it)
            }.show(childFragmentManager, PasscodeDialog.TAG)
        }
    }

    private fun deleteBank(bank: BankDataModel, passcode: String?) {
        // Offline, only a toast appears and no request is sent; online, the loader stays up until
        // bankState emits and the observer hides it.
        if (NetworkUtils.isConnected(context)) {
            Loader.show(requireContext(), getString(R.string.loading_normal_label), false)
            Loader.setCancelable(true)
            viewModel.deleteBank(bank.id, passcode);
        } else {
            Toaster.show(
                requireContext(),
                resources.getString(R.string.error_no_internet_connection),
                ToastType.FAILED
            )
        }
    }

    override fun onRefresh() {
        // Set explicitly so a programmatic call also shows the spinner; the observer resets it
        // when the load finishes.
        bankSRL.isRefreshing = true
        viewModel.loadBanks()
    }

    private fun setupScrollListener() {
        // Depends on layoutManager from setupList; the listener calls loadMoreBanks(false) on the
        // fragment's view model when more rows are needed.
        scrollListener = BankAccountScrollListener(this, layoutManager)
        accountsRV.addOnScrollListener(scrollListener!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the view model's disposables only while they are not yet disposed, tying their
        // lifetime to the fragment rather than the view model.
        if (!viewModel.disposables().isDisposed) {
            viewModel.disposables().clear()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
