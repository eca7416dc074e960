/*
 * Shows the details of one wallet transaction tied to a moment: the other user, the moment's first
 * media item, reference number, amount, balance and a one-entry log list. newInstance stores the
 * history in the arguments. onViewReady sets up the list, starts a details request on
 * WalletTransactionViewModel behind a loading dialog, and observes the view model's state. Each
 * state update dismisses the dialog and then fills the views through showDetails, opens a retry
 * dialog, or shows a failure toast. Video media plays muted through a VideoPlayerManager kept in
 * playerHolder, which follows the fragment's resume, pause and destroy callbacks.
 */
package app

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.belsarel.R
import com.belsarel.core_lib.model.MomentDataModel
import com.belsarel.core_lib.model.User
import com.belsarel.service.storage.model.TransactionHistoryDataModel
import com.belsarel.service.storage.model.TransactionLogs
import com.belsarel.mall.util.extensions.loadFlag
import common.formatAmount
import kotlinx.android.synthetic.main.fragment_wallet_post_details.*
import o.ScreenNavigator
import o.WalletViewModel
import o.loadAvatar
import o.log

class WalletMomentDetailsFragment : BaseFragment() {

    companion object {
        /**
         * Puts the history into the arguments under "history", which is the key the lazy history
         * property reads back.
         */
        fun newInstance(history: TransactionHistoryDataModel): WalletMomentDetailsFragment {
            history.let {
                val f = WalletMomentDetailsFragment()
                f.arguments = bundleOf("history" to history)
                return f
            }
        }
    }

    /**
     * Read on first use, so it needs arguments set through newInstance; a missing entry throws at
     * the !!.
     */
    private val history: TransactionHistoryDataModel by lazy { requireArguments().getParcelable<TransactionHistoryDataModel>("history")!! }
    /**
     * Casts the host context, so the fragment must live in a TransactionActivity; it is only used
     * when the error dialog is dismissed.
     */
    private val transactionActivity: TransactionActivity by lazy { context as TransactionActivity }
    private val walletViewModel: WalletTransactionViewModel by viewModels()
    /**
     * Set by bindDetails (0 when the history has no id) and used as the player key in
     * preparePlayer and play.
     */
    private var historyId: Long = 0
    private var logsAdapter: TransactionLogsAdapter? = null
    private var playerHolder: VideoPlayerManager? = null

    /**
     * The follow button gets the child fragment manager before any user is set on it, and the
     * adapter exists before showDetails fills it.
     */
    override fun onViewReady() {
        followBTN.setFragmentManager(childFragmentManager)
        setupList()
        bindDetails()
        observeState()
    }

    /**
     * This is also the retry action in showError, so each call shows the loading dialog again and
     * sends a new request; a missing referenceType is sent as an empty string.
     */
    private fun bindDetails() {
        historyId = history.id ?: 0
        LoadingDialog.show(context, getString(R.string.loading_normal_label), false, 0)
        LoadingDialog.setCancelable(true)
        walletViewModel.loadTransactionDetails(historyId, history.referenceType ?: "")
    }

    private fun setupList() {
        logsAdapter = TransactionLogsAdapter(requireContext())
        defaultRV.layoutManager = LinearLayoutManager(requireContext())
        defaultRV.adapter = logsAdapter
    }

    private fun observeState() {
        walletViewModel.state.observe(viewLifecycleOwner, { handleState(state = it) })
    }

    /**
     * The loading dialog is dismissed for every state, including states that fall through to the
     * empty else branch.
     */
    private fun handleState(state: WalletViewModel.WalletViewState?) {
        LoadingDialog.dismiss()
        when (state) {
            is WalletViewModel.WalletViewState.TransactionDetailsViewState -> {
                // A status of true shows the data; false or null shows the server message, or the
                // generic error text when there is none.
                when (state.response.status) {
                    true -> showDetails(state.response.data)
                    else -> showError(state.response.message ?: getString(R.string.error_something_went_wrong))
                }
            }
            is WalletViewModel.WalletViewState.NetworkErrorState -> {
                AppLog.log("general", "WalletTransactionViewState Error :: ${state.message}")
                CustomToast.show(requireContext(), getString(R.string.error_something_went_wrong_try_again), CustomToast.Type.FAILED)
            }
            else -> {}
        }
    }

    private fun showDetails(data: TransactionHistoryDataModel) {
        // Uses the transaction type of the history passed in, not of the response, so POST and
        // MOMENT entries always hide the user header.
        userInfoCON.visibility = if (isRatedOrMoment) View.GONE else View.VISIBLE
        val moment = data.moment
        val user = data.user
        // When the response user is the signed-in user (same id and username), the header shows
        // the moment's author instead. In both branches the follow button targets the moment's
        // author.
        if (user != null && user.id == UserSession.getUserId() && user.username == UserSession.getUser().username) {
            avatarCIV.loadAvatar(moment?.user ?: emptyUser())
            nameTXT.text = moment?.user?.fullName ?: ""
            userNameTXT.text = moment?.user?.username ?: ""
            userNameTXT.setText(context.usernameWithBadge(
                moment?.user?.username ?: "",
                moment?.user?.isVerified ?: false, 12), TextView.BufferType.SPANNABLE)
            moment?.user?.let { setupFollowButton(it) }
        } else {
            avatarCIV.loadAvatar(user ?: emptyUser())
            nameTXT.text = user?.fullName ?: ""
            userNameTXT.setText(context.usernameWithBadge(
                user?.username ?: "",
                user?.isVerified ?: false, 12), TextView.BufferType.SPANNABLE)
            moment?.user?.let { setupFollowButton(it) }
        }
        
        // INVISIBLE keeps the space the remarks take in the layout even though the text is not
        // shown.
        remarksTXT.visibility = View.INVISIBLE
        remarksTXT.text = data.remarks

        // Only the first media item is shown; this needs a non-null moment with at least one media
        // content, or it throws.
        val content = moment!!.mediaContents.first()
        if (content.type == "video") {
            val videoUrl = if (content.isStreaming) content.streamingUrl else content.url
            // The thumbnail stays in imageIV until the player listener in playVideo reports it is
            // ready to play.
            imageIV.loadImage(content.videoThumbnailUrl)
            playVideo(videoUrl)
        } else {
            imageIV.visible()
            contentVP.gone()
            imageIV.loadImage(content.url)
        }

        // The title is used when present. Otherwise referenceType has its underscores turned into
        // spaces, e.g. "rated_moment" becomes "RATED MOMENT". The text is null when both are null.
        referenceTypeTXT.text = (data.title ?: data.referenceType
            ?.replace("_", " ")
        )?.toUpperCase()
        referenceTXT.text = data.transactionNumber
            ?.formatReferenceNumber()
        copyRefIdImageView.setOnClickListener { copyReferenceId(data) }

        amountTXT.setAmountText(
            amountSign(data),
            data.value.formatAmount()
        )
        countryImageView.loadFlag()

        balanceTXT.text = data.balance?.formatAmount()
        sendCountryImageView.loadFlag()

        messageBTN.visibility = if (walletViewModel.isMessagingEnabled()) View.VISIBLE else View.GONE
        sendBTN.onSafeClick { sendAction(data = data) }
        messageBTN.onSafeClick { messageAction(data = data) }
        // Opens the moment viewer with a one-item list, starting at position 0.
        mediaCON.onSafeClick {
            val list = arrayListOf<MomentDataModel>()
            list.clear()
            list.add(moment)
            val args = Bundle()
            args.putParcelableArrayList("Moment_Data", ArrayList(list))
            args.putInt("Position_Start", 0)
            ScreenNavigator.openMoments(requireContext(), args)
        }

        // The log list always holds a single entry built from this transaction.
        logsAdapter?.setItems(arrayListOf(
            TransactionLogs(
                data.id ?: 0,
                data.createDate,
                data.remarks,
                data.encashmentStatus
            )
        ))
        AppLog.log("general", "WalletDetails :: $data")
    }

    /**
     * True only for POST and MOMENT, based on the history from the arguments.
     */
    private val isRatedOrMoment: Boolean
        get() = when (history.transactionType) {
            TransactionType.POST,
            TransactionType.MOMENT -> true
            else -> false
        }

    /**
     * Copies the same formatted reference shown in referenceTXT, or an empty string when there is
     * no transaction number.
     */
    private fun copyReferenceId(data: TransactionHistoryDataModel) {
        val text = data.transactionNumber?.formatReferenceNumber() ?: ""
        showCopyDialog(text)
    }

    private fun showCopyDialog(refID: String) {
        requireContext().copyToClipboard(
            getString(R.string.wallet_copy_refid_lbl),
            refID,
            getString(R.string.wallet_copy_refid_desc))
    }

    private fun sendAction(data: TransactionHistoryDataModel) {
        showUserDialog(userFor(data = data))
    }

    private fun messageAction(data: TransactionHistoryDataModel) {
        showMessageUser(userFor(data = data))
    }

    /**
     * For RATED_MOMENT_OWNER the target is the transaction's user; for every other type it is the
     * moment's author. An empty User stands in when either is missing, so send and message always
     * get a non-null user.
     */
    private fun userFor(data: TransactionHistoryDataModel): User {
        return when (history.transactionType) {
            TransactionType.RATED_MOMENT_OWNER -> data.user ?: emptyUser()
            else -> data.moment?.user ?: emptyUser()
        }
    }

    private fun emptyUser() = User()

    private fun showMessageUser(user: User?) {
        log("messageUser id = ${user?.id?.toString() ?: "null"}")
        val contract = ChatNavigator()
        user?.let { contract.open(requireContext()) }
    }

    /**
     * The manager is looked up for the current context and prepared under historyId. Of all the
     * listener callbacks, only STATE_READY with playWhenReady does anything: it swaps the
     * thumbnail for the player view. The volume is set to 0 so the preview plays silently, and
     * play is called with historyId and false.
     */
    private fun playVideo(videoUrl: String?) {
        exo_fullscreen_button.gone()
        exoSafeClickBTN.gone()
        context?.let { playerHolder = VideoPlayerManager.getInstance(it) }
        playerHolder?.setRepeatMode(1)
        val player = playerHolder?.preparePlayer(historyId, videoUrl)
        player?.addListener(object : Player.EventListener {
            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}
            override fun onSeekProcessed() {}
            override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {}
            override fun onPlayerError(error: ExoPlaybackException) {}
            override fun onLoadingChanged(isLoading: Boolean) {}
            override fun onPositionDiscontinuity(reason: Int) {}
            override fun onRepeatModeChanged(repeatMode: Int) {}
            override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
            override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {}
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    Player.STATE_READY -> {
                        if (playWhenReady) {
                            imageIV.gone()
                            contentVP.visible()
                        }
                    }
                }
            }
        })
        contentVP.player = player
        player?.volume = 0f
        playerHolder?.play(historyId, false)
    }


    /**
     * When a send preference is already stored, SendDialog opens directly. Otherwise
     * SendOptionDialog is shown first, and the value it returns is passed to SendDialog as the
     * message.
     */
    private fun showUserDialog(user: User) {
        when (SendPreference().hasSelection()) {
            true -> SendDialog.newInstance(user)
                .show(childFragmentManager, SendDialog.getTag())
            else -> SendOptionDialog
                .newInstance {
                    SendDialog.newInstance(user, message = it)
                        .show(childFragmentManager, SendDialog.getTag())
                }
                .show(childFragmentManager, SendOptionDialog.getTag())
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must choose: retry runs bindDetails again, and
     * the negative button closes the host activity.
     */
    private fun showError(message: String) {
        MessageDialog.newInstance().apply {
            setTitle(this@WalletMomentDetailsFragment.getString(R.string.dialog_error_title))
            setMessage(message)
            setPositiveText(this@WalletMomentDetailsFragment.getString(R.string.dialog_positive_retry))
            setDialogCancelable(false)
            setOnNegativeClick { transactionActivity.finish() }
            setOnPositiveClick { bindDetails() }
        }.show(childFragmentManager)
    }

    /**
     * A result for request code 1010 that carries a "user_Data" user refreshes the follow button
     * with that user.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1010 && data != null) {
            data.extras?.let { extras -> extras.getParcelable<User>("user_Data")?.let { setupFollowButton(it) } }
        }
    }

    /**
     * The button is hidden for the signed-in user's own account and is given a user only when it
     * is visible.
     */
    private fun setupFollowButton(user: User) {
        val own = user.id == UserSession.getUserId()
        followBTN.visibility = if (own) View.GONE else View.VISIBLE
        if (!own) {
            followBTN.setUser(user)
        }
    }

    override fun onResume() {
        super.onResume()
        playerHolder?.resume()
    }

    /**
     * The player is paused before super.onPause.
     */
    override fun onPause() {
        playerHolder?.pause()
        super.onPause()
    }

    /**
     * The player is released before super.onDestroy, and the view model is disposed afterwards.
     */
    override fun onDestroy() {
        playerHolder?.release()
        super.onDestroy()
        walletViewModel.dispose()
    }

    override fun getLayoutResId(): Int = R.layout.fragment_wallet_post_details

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
