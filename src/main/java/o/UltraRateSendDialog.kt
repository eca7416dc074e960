/*
 * Bottom sheet where the user picks a rating option from a paged grid and sends it for a post or a
 * live session. newInstance fills the fields and shows the sheet. onViewCreated wires the send
 * button, observes the view model's options and result, then starts loading options. A send locks
 * the sheet until a finished result arrives. Success notifies the listener and may dismiss.
 * Failure opens an insufficient-balance or error dialog. On dismiss the listener gets onCancel
 * unless a rate was sent, then onDismissAction runs.
 */
package o

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belsarel.ultrarate.R
import com.belsarel.ultrarate.model.UltraRate
import com.belsarel.ultrarate.model.UltraRateOption
import com.belsarel.ultrarate.model.UltraRateUser
import app.SendUltraRateDialog as UltraRateDialog
import app.UltraRateOptionAdapter as UltraRateOptionsAdapter
import app.UltraRateType as SendType
import databinding.UltrarateDialogSendUltraRateSmallBinding

class UltraRateSendDialog : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView, so every use goes through safe calls.
     */
    private var binding: UltrarateDialogSendUltraRateSmallBinding? = null

    private var receiver: UltraRateUser? = null
    private var postId: Long = 0L
    private var liveId = ""
    /**
     * Chooses the view model calls: TYPE_LIVE uses liveId, and every other type uses postId and
     * receiver.
     */
    private var type = SendType.TYPE_POST
    /**
     * Read only when opening the insufficient-balance dialog.
     */
    private var isLive = false

    private var listener: UltraRateDialog.Callback? = null
    /**
     * Becomes true only after a successful send. onDismiss reads it to decide whether to call
     * onCancel.
     */
    private var isSent = false
    private var onDismissAction: () -> Unit = { }

    /**
     * Scoped to this fragment and created on first access, in observeViewModel.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[SendUltraRateViewModel::class.java]
    }

    private var adapter: UltraRateOptionsAdapter? = null
    private var dismissOnSuccess = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.ultrarate_dialog_send_ultra_rate_small,
            container,
            false
        )
        (binding?.root as View).setBackgroundColor(
            ActivityCompat.getColor(
                context!!,
                android.R.color.transparent
            )
        )
        return binding?.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            // Opens fully expanded rather than at the collapsed peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here so the style is already in place when onCreateDialog reads theme.
        setStyle(STYLE_NORMAL, R.style.UltraRateBottomSheetTransparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before setupPager starts loading. showIdle runs last, once the
        // adapter exists, so it can enable it.
        bindSendButton()
        observeViewModel()
        setupPager()
        showIdle()
    }

    private fun setupPager() {
        adapter = UltraRateOptionsAdapter(
            requireContext(),
            viewPagerDensity = 6,
            viewPagerRows = 3
        )
        binding?.viewPager?.adapter = adapter
        binding?.pageIndicator?.setViewPager(binding?.viewPager)
        // Stays visible until the options observer receives data.
        binding?.progressBar?.visibility = View.VISIBLE
        when (type) {
            SendType.TYPE_LIVE -> viewModel.loadLiveOptions()
            else -> viewModel.loadOptions(postId)
        }
    }

    private fun observeViewModel() {
        viewModel.options.observe(viewLifecycleOwner) { data ->
            binding?.progressBar?.visibility = View.GONE
            adapter?.setOptions(data)
            // -1 means the adapter is missing or has no default, so the pager is left as it is.
            val selectedPosition = adapter?.getDefaultPosition() ?: -1
            if (selectedPosition != -1) {
                binding?.viewPager?.setCurrentItem(selectedPosition)
            }
        }
        viewModel.result.observe(viewLifecycleOwner) { result ->
            if (result.isDone()) {
                // Restores the idle state before branching, so both success and failure unlock the
                // sheet.
                showIdle()
                val rate: UltraRate? = result.getData()
                // A success with null data falls through to the error branch.
                if (result.isSuccess() && rate != null) {
                    listener?.onRateSent(rate)
                    // Set before dismiss, so the onDismiss that dismiss triggers sees it and skips
                    // onCancel.
                    isSent = true
                    if (dismissOnSuccess) {
                        dismiss()
                    }
                } else {
                    // A null message becomes empty, which leads to the generic error dialog with
                    // empty text.
                    val message = result.getMessage() ?: ""
                    // Exact match on this text. Any other wording gets the generic error dialog.
                    if (message == "Insufficient balance.") {
                        InsufficientBalanceDialogFragment.show(
                            childFragmentManager,
                            isLive,
                            object : InsufficientBalanceDialogFragment.BuyListener {
                                override fun onBuy() {
                                    updateGemAmount()
                                }
                            }
                        )
                    } else {
                        ErrorDialog.show(childFragmentManager, message)
                    }
                    Logger.e(
                        "Response Error",
                        "Message: ${result.getMessage()}"
                    )
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Any dismissal without a successful send, including back press or outside touch while
        // idle, reports onCancel.
        if (!isSent) {
            listener?.onCancel()
        }
        onDismissAction()
        super.onDismiss(dialog)
    }

    private fun bindSendButton() {
        binding?.sendButton?.setOnClickListener {
            val option = adapter?.getSelectedOption()
            // Does nothing when no option is selected or the adapter is not built yet.
            if (option != null) {
                sendOption(option)
            }
        }
    }

    private fun updateGemAmount() {
        val option = adapter?.getSelectedOption()
        // Passes null when nothing is selected.
        listener?.onGemAmountSelected(option?.gemAmount)
    }

    private fun sendOption(option: UltraRateOption) {
        // Locks the UI before the request. The result observer unlocks it when the request is
        // done.
        showSending()
        when (type) {
            // Posts send the receiver's userId, or 0 when there is no receiver, with the option id
            // as comment.
            SendType.TYPE_LIVE -> viewModel.sendLiveUltraRate(liveId, false, option.optionId, requireContext())
            else -> viewModel.sendUltraRate(postId, receiver?.userId ?: 0, false, comment = option.optionId)
        }
    }

    private fun showSending() {
        // Blocks back press and outside touches from dismissing the sheet while a request is in
        // flight.
        isCancelable = false
        adapter?.setEnabled(false)
        binding?.loading?.visibility = View.VISIBLE
        binding?.sendText?.text = getString(R.string.ultrarate_send_ultra_rate_sending)
        binding?.sendButton?.isEnabled = false
    }

    private fun showIdle() {
        isCancelable = true
        adapter?.setEnabled(true)
        binding?.loading?.visibility = View.GONE
        binding?.sendText?.text = getString(R.string.ultrarate_send_ultra_rate)
        binding?.sendButton?.isEnabled = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Fragment tag taken from UltraRateDialog's class name.
         */
        private val TAG = UltraRateDialog::class.java.name

        /**
         * Shows the sheet itself and returns nothing.
         */
        fun newInstance(
            fragmentManager: FragmentManager,
            postId: Long,
            isLive: Boolean,
            ultraRateReceiver: UltraRateUser,
            listener: UltraRateDialog.Callback?,
            liveId: String = "",
            type: SendType = SendType.TYPE_POST,
            dismissOnSuccess: Boolean = false,
            onDismissAction: () -> Unit = {},
        ) {
            UltraRateSendDialog().apply {
                this.listener = listener
                this.receiver = ultraRateReceiver
                this.postId = postId
                this.type = type
                this.liveId = liveId
                this.isLive = isLive
                this.dismissOnSuccess = dismissOnSuccess
                show(fragmentManager, TAG)
                this.onDismissAction = onDismissAction
            }
        }
    }
}
