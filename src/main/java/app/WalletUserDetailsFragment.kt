/*
 * Shows the details of one wallet transaction that is passed in through the fragment arguments.
 * When the view is ready, it sets up the log list, shows a loading dialog and asks the view model
 * for the transaction details by id and reference type. The observed state then dismisses the
 * dialog and either binds the response into the views or reports the failure. In the error dialog,
 * retry repeats the same load and close finishes the host activity. The follow button is hidden
 * for the current user and is refreshed both on binding and when a result with request code 1010
 * returns a user.
 */
package app

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.R
import com.belsarel.core_lib.model.User
import com.belsarel.lib.widget.LykaFollowUserButton
import com.belsarel.service.storage.model.TransactionHistoryDataModel
import com.belsarel.service.storage.model.TransactionLogs
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Locale
import o.WalletViewModel
import o.log

class WalletUserDetailsFragment : BaseFragment() {

    /**
     * Scoped to this fragment's own view model store rather than the activity's, and cleared again
     * in onDestroyView.
     */
    private val viewModel: WalletTransactionViewModel by createViewModelLazy(
        viewModelClass = WalletTransactionViewModel::class,
        storeProducer = { viewModelStore }
    )

    /**
     * Read lazily from the "history" key that newInstance sets; when it is absent, loadTransaction
     * requests id 0 with an empty reference type.
     */
    private val transaction: TransactionHistoryDataModel? by lazy { arguments?.getParcelable<TransactionHistoryDataModel>("history") }
    private var adapter: TransactionLogAdapter? = null

    /**
     * The cast runs on first use and throws ClassCastException if the host is not a HostActivity;
     * it is used only to finish the activity from the error dialog.
     */
    private val contextHolder: HostActivity by lazy {
        requireContext() as HostActivity
    }

    companion object {
        /**
         * The bundle key here must match the one read by the transaction property.
         */
        fun newInstance(history: TransactionHistoryDataModel): WalletUserDetailsFragment {
            return WalletUserDetailsFragment().apply {
                arguments = bundleOf("history" to history)
            }
        }
    }

    override fun getLayoutId(): Int =
        R.layout.fragment_wallet_user_details

    /**
     * The adapter must exist before any state reaches bindTransaction, which fills it, and the
     * follow button gets its fragment manager before setUser is ever called.
     */
    override fun onViewReady() {
        setupRecycler()

        requireView().findViewById<LykaFollowUserButton>(R.id.followBTN).apply {
            setFragmentManager(childFragmentManager)
        }

        loadTransaction()
        observeState()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // The result code is not checked, so any returned intent with request code 1010 and a
        // "user_Data" user refreshes the follow button.
        if (requestCode == 1010 && data != null) {
            data.extras?.getParcelable<User>("user_Data")?.let {
                updateFollowButton(it)
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.clear()
    }

    /**
     * Starts the wallet activation flow unless the activity is finishing; the send button calls it
     * when the wallet is not activated.
     */
    fun hideLoader() {
        if (!requireActivity().isFinishing) {
            WalletActivationFlow.start(requireActivity())
        }
    }

    private fun setupRecycler() {
        adapter = TransactionLogAdapter(requireContext())
        requireView().findViewById<RecyclerView>(R.id.defaultRV).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@WalletUserDetailsFragment.adapter
        }
    }

    private fun loadTransaction() {
        // The loading dialog is made cancelable right after it is shown, and handleState dismisses
        // it for every state, including ones it otherwise ignores.
        LoadingDialog.show(
            requireContext(),
            getString(R.string.loading_normal_label),
            false,
            0
        )
        LoadingDialog.setCancelable(true)

        viewModel.loadTransactionDetails(
            id = transaction?.id ?: 0,
            refType = transaction?.referenceType ?: ""
        )

    }

    private fun bindTransaction(data: TransactionHistoryDataModel) {
        // Both id and username must match the session user; the user info block is hidden for the
        // own account or for a wallet account.
        val isOwnAccount =
            data.user?.id == UserSession.getCurrentUserId() && data.user?.username == UserSession.getCurrentUser().username

        val isWallet: Boolean = data.user.isWalletAccount()

        requireView().findViewById<View>(R.id.userInfoCON).visibility =
            if (isOwnAccount || isWallet) View.GONE else View.VISIBLE

        // The title wins; otherwise the reference type has its underscores replaced, so "cash_in"
        // becomes "CASH IN", upper-cased with the default locale.
        requireView().findViewById<TextView>(R.id.referenceTypeTXT).text =
            (data.title ?: data.referenceType?.replace("_", " "))?.uppercase(Locale.getDefault())
        requireView().findViewById<TextView>(R.id.referenceTXT).text =
            data.transactionNumber?.formatReferenceNumber()

        requireView().findViewById<TextView>(R.id.amountTXT).apply {

            AmountView.bind(
                this,
                TransactionSign.of(data),
                AmountFormatter.format(data.value)
            )
        }

        // With no balance the text is set to null, which leaves the field empty.
        requireView().findViewById<TextView>(R.id.balanceTXT).text =
            data.balance?.let { AmountFormatter.format(it) }

        requireView().findViewById<CircleImageView>(R.id.avatarCIV).apply {
            AvatarLoader.load(
                this,
                data.user ?: User()
            )
        }

        requireView().findViewById<TextView>(R.id.nameTXT).text =
            data.user?.fullName ?: ""


        requireView().findViewById<TextView>(R.id.userNameTXT)
            .setText(
                UsernameFormatter.format(
                    context = context,
                    username = data.user?.username ?: "",
                    isVerified = data.user?.isVerified ?: false,
                    iconWidth = 12
                ),
                TextView.BufferType.SPANNABLE
            )

        // Without a user on the transaction, the follow button keeps whatever state it had before.
        data.user?.let {
            updateFollowButton(it)
        }

        requireView().findViewById<CircleImageView>(R.id.countryImageView).apply {
            CountryFlagLoader.load(this)
        }

        requireView().findViewById<CircleImageView>(R.id.sendCountryImageView).apply {
            CountryFlagLoader.load(this)
        }

        // BUTTONS
        requireView().findViewById<LinearLayout>(R.id.messageBTN).apply {
            // Only visibility depends on the view model; the click listener further down is
            // attached either way.
            isVisible = viewModel.isMessagingEnabled()
        }

        requireView().findViewById<LinearLayout>(R.id.sendBTN).apply {
            setSafeOnClickListener {
                // The wallet status is read at click time, so an activation completed after
                // binding takes effect on the next tap.
                WalletPreferences().getWalletStatus().apply {
                    if (isWalletActivated) {
                        openTransferDialog(data.user)
                    } else {
                        // show wallet activation
                        hideLoader()
                    }
                }
            }
        }

        requireView().findViewById<LinearLayout>(R.id.messageBTN).apply {
            setSafeOnClickListener {
                messageUser(data.user)
            }

        }

        // The list holds one entry built from the transaction itself; a missing id becomes 0 and a
        // missing encashment status becomes an empty string.
        val items = mutableListOf<TransactionLogs>()

        items.add(
            TransactionLogs(
                id = data.id ?: 0L,
                createDate = data.createDate,
                remarks = data.remarks,
                status = data.encashmentStatus ?: ""
            )
        )


        adapter?.setItems(items)

        requireView().findViewById<ImageView>(R.id.copyRefIdImageView).setSafeOnClickListener {
            // Copies the same formatted reference that referenceTXT shows, or an empty string when
            // there is no transaction number.
            copyToClipboard(data.transactionNumber?.formatReferenceNumber() ?: "")
        }


    }

    private fun copyToClipboard(
        refId: String
    ) {
        val context: Context = requireContext()
        ClipboardHelper.copy(
            context = context,
            label = context.getString(R.string.wallet_copy_refid_lbl),
            text = refId,
            message =
                context.getString(R.string.wallet_copy_refid_desc)
        )
    }

    private fun openTransferDialog(user: User?) {
        // When the ID is not activated, the activation dialog's callback opens the transfer dialog
        // and passes its value on as the message.
        WalletPreferences().isIdActivated().let { isIdActivated ->
            if (isIdActivated) {

               WalletTransferDialog.newInstance(
                    user = user
                ).show(
                    childFragmentManager,
                    WalletTransferDialog.dialogTag()
                )

            } else {
                // launch ID activation
                // if success load transfer dialog
                IdActivationDialog.newInstance {

                    WalletTransferDialog.newInstance(
                        user = user,
                        message = it
                    ).show(
                        childFragmentManager,
                        WalletTransferDialog.dialogTag()
                    )
                }.show(
                    childFragmentManager,
                    IdActivationDialog.dialogTag()
                )
            }
        }
    }

    private fun messageUser(user: User?) {
        // The navigator is opened only for a non-null user, and the user itself is not passed to
        // open.
        log("messageUser id = ${user?.id}")
        val messageNavigator = MessageNavigator()
        if (user != null) {
            messageNavigator.open(requireContext())
        }
    }

    private fun observeState() {
        viewModel.state.observe(viewLifecycleOwner) {
            handleState(it)
        }
    }

    private fun handleState(state: WalletViewModel.WalletViewState?) {
        // Runs first so the loading dialog closes whatever state arrives.
        LoadingDialog.dismiss()

        when (state) {
            is WalletViewModel.WalletViewState.TransactionDetailsViewState -> {
                // The status is compared with true, so a null status counts as a failure and shows
                // the server message or the generic fallback.
                if (state.response.status == true) {
                    bindTransaction(state.response.data)
                } else  {
                   showErrorDialog(
                       message = state.response.message ?: getString(R.string.error_something_went_wrong)
                   )
                }
            }

            is WalletViewModel.WalletViewState.NetworkErrorState -> {
                // Network errors are logged and shown as a toast only; unlike a failed response,
                // they offer no retry.
                AppLogger.log(
                    "general",
                    "WalletTransactionViewState Error :: ${state.message}"
                )
                StatusToast.show(
                    requireContext(),
                    getString(R.string.error_something_went_wrong_try_again),
                    StatusToast.Type.FAILED
                )
            }

            else -> Unit
        }
    }

    private fun showErrorDialog(message: String) {
        MessageDialog.newInstance().apply {
            setTitle(this@WalletUserDetailsFragment.getString(R.string.dialog_error_title))
            setMessage(message)
            setPositiveButtonText(this@WalletUserDetailsFragment.getString(R.string.dialog_positive_retry))
            // Not dismissible, so the user must either retry or close, and closing finishes the
            // host activity.
            setDismissible(false)

            setOnCloseClick {
                contextHolder.finish()
            }

            setOnPositiveClick {
                // Shows the loading dialog again and repeats the same request; the observer set up
                // in onViewReady handles the new state.
                loadTransaction()
            }
        }.showDialog(childFragmentManager)
    }

    private fun updateFollowButton(user: User) {
        // Only the id is compared here, unlike bindTransaction, which also checks the username.
        val isOwnAccount =
            user.id == UserSession.getCurrentUserId()

        requireView().findViewById<LykaFollowUserButton>(R.id.followBTN).apply {
            isVisible = !isOwnAccount
        }

        // setUser is called only for other users; for the own account the button just stays
        // hidden.
        if (!isOwnAccount) {
            requireView().findViewById<LykaFollowUserButton>(R.id.followBTN).apply {
                setUser(user)
            }
        }

    }

}
