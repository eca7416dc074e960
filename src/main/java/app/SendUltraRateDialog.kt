/*
 * Bottom sheet that lets the user pick one of several gem-priced rate options and send it to a
 * receiver, for a post or for a live stream. Callers open it through showDialog or show, which set
 * the private fields before the sheet is shown. onViewCreated then wires the clicks, observes the
 * view model's options and result, starts loading the options and binds the receiver. Sending
 * first checks the wallet's gem balance, then locks the sheet and waits on the result LiveData. On
 * success it reports through Callback and dismisses; on failure it unlocks and shows either the
 * buy-gems dialog or an info message.
 */
package app

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rd.PageIndicatorView
import com.belsarel.ultrarate.R
import com.belsarel.ultrarate.model.UltraRate
import com.belsarel.ultrarate.model.UltraRateOption
import com.belsarel.ultrarate.model.UltraRateUser
import de.hdodenhof.circleimageview.CircleImageView
import o.InsufficientBalanceDialogFragment
import o.SendUltraRateViewModel
import o.UltraRateInfoDialog

class SendUltraRateDialog : BottomSheetDialogFragment() {

    companion object {
        /**
         * Used both as the fragment tag when showing the sheet and as the log tag for badge load
         * failures.
         */
        private val TAG = SendUltraRateDialog::class.java.name

        /**
         * Sets every field on a fresh instance before show, so the lifecycle methods find them
         * filled; liveId keeps its empty default for posts and is read only on the TYPE_LIVE path.
         */
        fun showDialog(
            fragmentManager: FragmentManager,
            targetId: Long,
            buyGemVisible: Boolean,
            ultraRateReceiver: UltraRateUser,
            callback: Callback?,
            liveId: String = "",
            type: UltraRateType = UltraRateType.TYPE_POST
        ) {
            SendUltraRateDialog().apply {
                this.callback = callback
                this.user = ultraRateReceiver
                this.targetId = targetId
                this.rateType = type
                this.liveId = liveId
                this.buyGemVisible = buyGemVisible
            }.show(fragmentManager, TAG)
        }

        /** The form the post screens call: [listener] hears the sheet's events under their names. */
        fun show(fragmentManager: FragmentManager, postId: Long, buyGemVisible: Boolean, receiver: UltraRateUser, listener: Listener) =
            showDialog(fragmentManager, postId, buyGemVisible, receiver, object : Callback {
                // Maps the sheet's Callback events onto the Listener's names; for example, a gem
                // amount chosen for buying reaches the listener as onInsufficientGems.
                override fun onCancel() = listener.onDismissed()
                override fun onUserSelected(user: UltraRateUser) = listener.onReceiverClicked(user)
                override fun onGemAmountSelected(amount: Double?) = listener.onInsufficientGems(amount)
                override fun onRateSent(rate: UltraRate) {
                    listener.onUltraRateSent(rate)
                    // Both overloads fire for one sent rate, the second with the post id turned
                    // into a string reference.
                    listener.onUltraRateSent(postId.toString(), rate)
                }
            })
    }

    /** The post screens' listener; each overrides the events it shows (nothing in the sheet gives the sender a reward). */
    interface Listener {
        fun onInsufficientGems(amount: Double?) {}
        fun onRewardReceived(amount: Double?) {}
        fun onReceiverClicked(receiver: UltraRateUser) {}
        fun onUltraRateSent(ultraRate: UltraRate) {}
        fun onUltraRateSent(reference: String, ultraRate: UltraRate) {}
        fun onDismissed() {}
    }

    /**
     * Events the sheet raises; onCancel comes only from a dismissal that happens before a
     * successful send.
     */
    interface Callback {
        fun onCancel()
        fun onUserSelected(user: UltraRateUser)
        fun onGemAmountSelected(amount: Double?)
        fun onRateSent(rate: UltraRate)
    }

    /**
     * When null, the badge is hidden and sendUltraRate receives 0 as the receiver id.
     */
    private var user: UltraRateUser? = null
    // Set once a rate was sent, so dismissing the dialog does not report a cancel
    private var sent: Boolean = false
    private var callback: Callback? = null
    private var buyGemVisible: Boolean = false
    /**
     * Post id passed to loadOptions and sendUltraRate; the live paths never read it.
     */
    private var targetId: Long = 0L
    /**
     * Stays null until setupOptions runs, so the earlier null-safe calls on it do nothing.
     */
    private var optionsAdapter: UltraRateOptionAdapter? = null
    /**
     * Created lazily and scoped to this fragment, so its LiveData outlives a single view.
     */
    private val viewModel: SendUltraRateViewModel by lazy {
        ViewModelProvider(this)[SendUltraRateViewModel::class.java]
    }
    private var liveId: String = ""
    /**
     * Chooses the live or the post branch both when loading the options and when sending.
     */
    private var rateType: UltraRateType = UltraRateType.TYPE_POST

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(
            ContextThemeWrapper(requireContext(), R.style.UltraRateBottomSheet),
            R.style.UltraRateBottomSheet
        ).apply {
            // Opens fully expanded rather than at the peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.ultrarate_dialog_send_ultra_rate, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setSendIdle comes after setupOptions so that the adapter exists when it is re-enabled.
        setupListeners()
        observeData()
        setupOptions()
        setSendIdle()
        bindUser()

        // INVISIBLE rather than GONE, so the hidden buy-gems row still takes up its space in the
        // layout.
        requireView().findViewById<LinearLayout>(R.id.ll_buy_gem).visibility =
            if (buyGemVisible) View.VISIBLE else View.INVISIBLE
    }

    override fun onDismiss(dialog: DialogInterface) {
        // A successful send sets sent before it calls dismiss, so that path skips the cancel
        // report.
        if (!sent) {
            callback?.onCancel()
        }
        super.onDismiss(dialog)
    }

    private fun setupListeners() {
        requireView().findViewById<AppCompatButton>(R.id.b_send_ultra_rate).setOnClickListener { onSendClicked() }
        requireView().findViewById<LinearLayout>(R.id.ll_buy_gem).setOnClickListener { onBuyGemClicked() }
        requireView().findViewById<CircleImageView>(R.id.civ_avatar).setOnClickListener { onAvatarClicked() }
        requireView().findViewById<TextView>(R.id.tv_username).setOnClickListener { onUsernameClicked() }
        requireView().findViewById<ImageView>(R.id.iv_info).setOnClickListener { onInfoClicked() }
    }

    private fun setupOptions() {
        optionsAdapter = UltraRateOptionAdapter(
            requireContext()
        )
        // The page indicator is attached to the same ViewPager, so it tracks the option pages.
        requireView().findViewById<ViewPager>(R.id.vp_options).adapter = optionsAdapter
        requireView().findViewById<PageIndicatorView>(R.id.vp_options_indicator)
            .setViewPager(requireView().findViewById<ViewPager>(R.id.vp_options))
        // The spinner stays visible until applyOptions hides it on the first options update.
        requireView().findViewById<ProgressBar>(R.id.pb_options).visibility = View.VISIBLE
        when (rateType) {
            // Live options are loaded without targetId; every other type loads them for the post.
            UltraRateType.TYPE_LIVE -> viewModel.loadLiveOptions()
            else -> viewModel.loadOptions(targetId)
        }
    }

    private fun observeData() {
        // Both observers are bound to the view's lifecycle, so they are removed when the view is
        // destroyed.
        viewModel.options.observe(viewLifecycleOwner, Observer { applyOptions(it) })
        viewModel.result.observe(viewLifecycleOwner, Observer { handleResponse(it) })
    }

    private fun showBuyGemsDialog() {
        InsufficientBalanceDialogFragment.show(childFragmentManager, buyGemVisible, object :
            InsufficientBalanceDialogFragment.BuyListener {
            // Buying from the insufficient-balance dialog reports the selected option's amount,
            // just like tapping the buy-gems row.
            override fun onBuy() {
                sendGemAmount()
            }
        })
    }

    private fun sendGemAmount() {
        // Passes null when no option is selected or the adapter has not been created yet.
        callback?.onGemAmountSelected(optionsAdapter?.getSelectedOption()?.gemAmount)
    }

    private fun applyOptions(it: List<UltraRateOption>) {
        requireView().findViewById<ProgressBar>(R.id.pb_options).visibility = View.GONE
        optionsAdapter?.setOptions(it)
        // A missing adapter is treated like a -1 position, and in both cases the pager stays on
        // its current page.
        val position = optionsAdapter?.getDefaultPosition() ?: -1
        if (position != -1)
            requireView().findViewById<ViewPager>(R.id.vp_options).setCurrentItem(position)
    }

    private fun handleResponse(resourceResponse: ResourceResponse<UltraRate>) {
        when {
            // States that are not done, such as a request still running, leave the sheet locked
            // and unchanged.
            resourceResponse.isDone() -> {
                // Unlocks the sheet for success and failure alike before the two branches split.
                setSendIdle()
                val ultraRate = resourceResponse.getData()
                // A successful response with no data is handled as a failure.
                when (resourceResponse.isSuccess() && ultraRate != null) {
                    true -> {
                        callback?.onRateSent(ultraRate)
                        // Must be set before dismiss, because dismiss leads to onDismiss, which
                        // checks this flag.
                        sent = true
                        dismiss()
                    }
                    else -> {
                        // Only this exact message text opens the buy-gems dialog; any other text,
                        // including a missing message, goes to the info dialog.
                        val message = resourceResponse.getMessage() ?: ""
                        when (message) {
                            "Insufficient balance." -> {
                                showBuyGemsDialog()
                            }
                            else -> {
                                UltraRateInfoDialog.show(childFragmentManager, message)
                            }
                        }

                        Log.e("Response Error", "Message: ${resourceResponse.getMessage()}")
                    }
                }
            }
        }
    }

    private fun showPrivateInfo() {
        UltraRateInfoDialog.show(childFragmentManager, getString(R.string.ultrarate_send_private_info))
    }

    private fun sendUserSelected() {
        user?.let { callback?.onUserSelected(it) }
    }

    private fun setSendIdle() {
        // The sheet can be cancelled again after a response; setSendingState blocks this while a
        // request is running.
        isCancelable = true
        optionsAdapter?.setEnabled(true)
        val sendButton = requireView().findViewById<AppCompatButton>(R.id.b_send_ultra_rate)
        sendButton.text = getString(R.string.ultrarate_send_ultra_rate)
        sendButton.isEnabled = true
    }

    private fun setSendingState() {
        // Stops back presses and outside taps from closing the sheet, and so from firing onCancel,
        // while a send is running.
        isCancelable = false
        optionsAdapter?.setEnabled(false)
        val sendButton = requireView().findViewById<AppCompatButton>(R.id.b_send_ultra_rate)
        sendButton.text = getString(R.string.ultrarate_send_ultra_rate_sending)
        sendButton.isEnabled = false
    }

    private fun sendRate(option: UltraRateOption) {
        // With no wallet the balance counts as 0, so any option with a positive price opens the
        // buy-gems dialog instead of sending.
        val amount = WalletManager.getWallet()?.getGemBalance() ?: 0.0
        // A null price counts as 0, so the check passes; for example, a balance of 5.0 against a
        // price of 10.0 fails and opens the buy-gems dialog.
        if (amount >= option.gemAmount ?: 0.0) {
            val private = requireView().findViewById<CheckBox>(R.id.cb_private).isChecked
            setSendingState()
            when (rateType) {
                UltraRateType.TYPE_LIVE -> {
                    // The live send uses liveId and needs a Context, and it sends no target or
                    // receiver id.
                    viewModel.sendLiveUltraRate(liveId, private, option.optionId, requireContext())
                }
                else -> {
                    // The post send falls back to receiver id 0 when no user was given.
                    viewModel.sendUltraRate(targetId, user?.userId ?: 0L, private, option.optionId)
                }
            }
        } else {
            showBuyGemsDialog()
        }
    }

    private fun onSendClicked() {
        // Does nothing when no option is selected.
        optionsAdapter?.getSelectedOption()?.let { sendRate(it) }
    }

    private fun onBuyGemClicked() {
        sendGemAmount()
    }

    private fun onAvatarClicked() {
        sendUserSelected()
    }

    private fun onUsernameClicked() {
        sendUserSelected()
    }

    private fun onInfoClicked() {
        showPrivateInfo()
    }

    private fun bindUser() {
        val ring = requireView().findViewById<ImageView>(R.id.iv_ring)
        // The ring shows only when hasMoment is true; null counts as false.
        ring.visibility = if (user?.hasMoment == true) View.VISIBLE else View.GONE

        val avatar = requireView().findViewById<CircleImageView>(R.id.civ_avatar)
        // A null isAnonymous is passed as false.
        avatar.loadImage(user?.image, user?.isAnonymous ?: false)

        user?.let { user ->
            requireView().findViewById<TextView>(R.id.tv_username).bind(user)
        }

        // The badge is only shown for a known user whose badge is public and whose rank is not 0
        if (user?.isBadgePrivate != false || user?.rank == 0) {
            val badgeView = requireView().findViewById<LottieAnimationView>(R.id.lv_gem_badge)
            badgeView.goOut()
            return
        }
        // Reached only with a non-null user, so the asset path below always contains a badge name
        // from getBadgeName(rank).
        requireView().findViewById<LottieAnimationView>(R.id.lv_gem_badge)?.movePointerTo()

        LottieCompositionFactory.fromAsset(
            requireContext(),
            "badge/${user?.let { getBadgeName(it.rank) }}"
        )
            .addListener { lottie ->
                val badgeView = view?.findViewById<LottieAnimationView>(R.id.lv_gem_badge) ?: return@addListener
                badgeView.setComposition(lottie)
                // The badge animation loops without end once it is loaded.
                badgeView.repeatCount = LottieDrawable.INFINITE
                badgeView.playAnimation()
            }
            .addFailureListener { error ->
                Log.d(TAG, "lottie :: ${error.message}")
            }
    }
}
