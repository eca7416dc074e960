/*
 * Shows the details of one wallet transaction tied to a post. The flow matches the moment screen:
 * newInstance stores the history, setupViews requests the details behind a loading dialog, and the
 * observed state either fills the views, opens a retry dialog, or shows a toast. The post payload
 * is parsed with PostResponseParser into a Post, which supplies the remarks text, the first media
 * item and the target when the media is tapped. Each video gets a fresh PlayerHelper after the
 * previous one is released; the lifecycle callbacks start, pause and release it.
 */
package app

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.util.Pair
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.belsarel.R
import com.belsarel.core_lib.model.User
import com.belsarel.core_lib.model.getMediaPath
import com.belsarel.core_lib.model.Post
import com.belsarel.core_lib.service.repository.post.PostFeed
import com.belsarel.core_lib.service.repository.post.PostResponseParser
import com.belsarel.service.storage.model.TransactionHistoryDataModel
import com.belsarel.service.storage.model.TransactionLogs
import com.belsarel.mall.util.extensions.loadFlag
import kotlinx.android.synthetic.main.fragment_wallet_post_details.*
import o.AmountFormatter
import o.WalletViewModel
import o.log

class WalletPostDetailsFragment : BaseFragment() {

    companion object {
        fun newInstance(history: TransactionHistoryDataModel): WalletPostDetailsFragment {
            // history is kept in the arguments, so a fragment recreated by the system still has it.
            return WalletPostDetailsFragment().apply { arguments = bundleOf("history" to history) }
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_wallet_post_details


    /**
     * Read lazily from the arguments written by newInstance; throws if the "history" entry is
     * missing.
     */
    private val history: TransactionHistoryDataModel by lazy { requireArguments().getParcelable<TransactionHistoryDataModel>("history")!! }
    /**
     * Filled by loadState and used as the player key for preparePlayer and play.
     */
    private var historyId: Long = 0L
    private val viewModel: WalletTransactionViewModel by viewModels()
    private val transactionActivity by lazy { context as TransactionActivity }
    private var transactionAdapter: TransactionLogAdapter? = null
    private var playerHelper: PlayerHelper? = null

    /**
     * The follow button gets its fragment manager and the adapter is created before any state can
     * reach showDetails.
     */
    override fun setupViews() {
        followBTN.setFragmentManager(childFragmentManager)
        setupRecycler()
        loadState()
        observeViewModel()
    }

    /**
     * Also used as the retry action in showError; a null referenceType is sent as an empty string.
     */
    private fun loadState() {
        historyId = history.id ?: 0L
        LoadingDialog.show(requireContext(), getString(R.string.loading_normal_label), false, 0)
        LoadingDialog.setCancelable(true)
        viewModel.loadTransactionDetails(historyId, history.referenceType.orEmpty())
    }

    private fun setupRecycler() {
        transactionAdapter = TransactionLogAdapter(requireContext())
        defaultRV.layoutManager = LinearLayoutManager(requireContext())
        defaultRV.adapter = transactionAdapter
    }

    private fun observeViewModel() {
        // Every state first dismisses the loading dialog. A details state with status exactly true
        // shows the data; false or null shows the message or the generic error.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            LoadingDialog.dismiss()
            when (state) {
                is WalletViewModel.WalletViewState.TransactionDetailsViewState -> {
                    if (state.response.status == true) showDetails(state.response.data)
                    else showError(state.response.message ?: getString(R.string.error_something_went_wrong))
                }

                is WalletViewModel.WalletViewState.NetworkErrorState -> {
                    AppLogger.log("general", "WalletTransactionViewState Error :: " + state.message)
                    ToastHelper.show(
                        requireContext(),
                        getString(R.string.error_something_went_wrong_try_again),
                        ToastHelper.Type.FAILED
                    )
                }

                else -> {}
            }
        }
    }

    private fun showDetails(data: TransactionHistoryDataModel) {
        // The header is hidden for POST and MOMENT histories and also when UserUtils reports the
        // response user as hidden.
        userInfoCON.visibility = if (isPostOrMoment() || UserUtils.isHidden(data.user)) View.GONE else View.VISIBLE
        // A missing post is parsed from an empty PostFeed, so the later calls still get a Post
        // object.
        val post = PostResponseParser().parseFeed(data.post ?: PostFeed())
        // When the response user is the signed-in user, the header shows the post's author. Either
        // way the follow state is finally decided by updateFollowButton for the author.
        if (data.user?.id == UserSession.getUserId() && data.user?.username == UserSession.getUser().username) {
            avatarCIV.load(data.post?.user ?: User())
            nameTXT.text = data.post?.user?.fullName.orEmpty()
            userNameTXT.setText(UsernameFormatter.format(requireContext(), data.post?.user?.username.orEmpty(), data.post?.user?.isVerified == true, 12), TextView.BufferType.SPANNABLE)
            followBTN.setUser(data.post?.user)
            data.post?.user?.let { updateFollowButton(it) }
        } else {
            avatarCIV.load(data.user ?: User())
            nameTXT.text = data.user?.fullName.orEmpty()
            userNameTXT.setText(UsernameFormatter.format(requireContext(), data.user?.username.orEmpty(), data.user?.isVerified == true, 12), TextView.BufferType.SPANNABLE)
            data.post?.user?.let { updateFollowButton(it) }
        }
        // The title is used unless it is empty, in which case the post content is shown.
        remarksTXT.text = post.title.ifEmpty { post.content }
        val media = MediaUtils.first(post.postMedia)
        // Videos play from the path given by getMediaPath; other media load media.path into
        // imageIV.
        if (media.type == "video") showVideo(media.getMediaPath())
        else {
            imageIV.show()
            contentVP.hide()
            imageIV.load(media.path)
        }
        // The two ultra-rate types use fixed labels. Other types take the enum name in lower case,
        // pass it through formatLabel, then turn underscores into spaces.
        val transactionType = when (data.transactionType) {
            TransactionType.ULTRA_RATE_POST_RECEIVE -> getString(R.string.wallet_ultra_rate_receive_label)
            TransactionType.ULTRA_RATE_POST_SEND -> getString(R.string.wallet_ultra_rate_send_label)
            else -> data.transactionType.name.toLowerCase().formatLabel().replace("_", " ")
        }
        // A title from the response overrides the type label; the result is upper-cased.
        referenceTypeTXT.text = (data.title ?: transactionType).toUpperCase()
        referenceTXT.text = data.transactionNumber?.formatReference()
        copyRefIdImageView.setOnClickListener { copyRefId(data.transactionNumber?.formatReference().orEmpty()) }
        amountTXT.bindAmount(TransactionStyle.of(data), AmountFormatter.format(data.value))
        balanceTXT.text = data.balance?.let { AmountFormatter.format(it) }
        countryImageView.loadFlag()
        sendCountryImageView.loadFlag()
        messageBTN.visibility = if (viewModel.isMessagingEnabled()) View.VISIBLE else View.GONE
        sendBTN.onClick { showUserActions(userFor(data)) }
        messageBTN.onClick { messageUser(userFor(data)) }
        mediaCON.onClick { openPost(post) }
        // The log list holds one entry for this transaction, with a null encashment status passed
        // as an empty string.
        transactionAdapter?.setItems(arrayListOf(TransactionLogs(data.id ?: 0L, data.createDate, data.remarks, data.encashmentStatus.orEmpty())))
        AppLogger.log("general", "WalletDetails :: $data")
        AppLogger.log("general", "WalletPost :: $post")
    }

    private fun copyRefId(value: String) {
        ClipboardHelper.copy(requireContext(), getString(R.string.wallet_copy_refid_lbl), value, getString(R.string.wallet_copy_refid_desc))
    }

    // The user to act on: the transaction's own user for received, owned or plain posts, otherwise the post's author
    private fun userFor(data: TransactionHistoryDataModel): User {
        // Only the type of the history from the arguments decides this, not the type in the
        // response.
        return if (history.transactionType == TransactionType.ULTRA_RATE_POST_RECEIVE || history.transactionType == TransactionType.RATED_POST_OWNER || history.transactionType == TransactionType.POST) data.user ?: User()
        else data.post?.user ?: User()
    }

    private fun isPostOrMoment(): Boolean = history.transactionType == TransactionType.POST || history.transactionType == TransactionType.MOMENT

    /**
     * Pairs mediaCON with the "feedContent" transition name for the shared-element animation into
     * the post screen.
     */
    private fun transitionPairs(): ArrayList<Pair<View, String>> = arrayListOf(Pair.create(mediaCON as View, "feedContent"))

    /**
     * More than one media item gives "slider" even if the first is a video, e.g. three items. A
     * single video gives "video", and anything else, including no media, gives "image". A parentId
     * above 0 is opened instead of the post's own id.
     */
    private fun openPost(post: Post) {
        val mediaType = when {
            post.postMedia.size > 1 -> "slider"
            post.postMedia.isNotEmpty() && MediaUtils.first(post.postMedia).type == "video" -> "video"
            else -> "image"
        }
        PostNavigator.openPost(transactionActivity, if (post.parentId > 0L) post.parentId else post.id, mediaType, post, transitionPairs().toTypedArray())
    }

    /**
     * The old helper is released before a new one is created, so a retry that shows a video again
     * does not leave the earlier player running. The player is muted.
     */
    private fun showVideo(url: String) {
        imageIV.hide()
        contentVP.show()
        exo_fullscreen_button.hide()
        exoSafeClickBTN.hide()
        playerHelper?.release()
        playerHelper = PlayerHelper.create(requireContext())
        playerHelper?.setRepeatMode(1)
        val player = playerHelper?.preparePlayer(historyId, url)
        contentVP.player = player
        player?.volume = 0f
        playerHelper?.play(historyId, false)
    }

    /**
     * With direct send enabled, the actions dialog opens at once. Otherwise ReasonDialog comes
     * first and its reason is passed on as the message.
     */
    private fun showUserActions(user: User) {
        if (WalletSettings().isDirectSend()) UserActionsDialog.newInstance(user).show(childFragmentManager, UserActionsDialog.TAG)
        else ReasonDialog.newInstance { reason -> UserActionsDialog.newInstance(user, message = reason).show(childFragmentManager, UserActionsDialog.TAG) }.show(childFragmentManager, ReasonDialog.TAG)
    }

    /**
     * Only the user's id is logged; the dialog is started with the context when the user is
     * non-null.
     */
    private fun messageUser(user: User?) {
        log("messageUser id = ${user?.id}")
        val contactDialog = ContactDialog()
        if (user != null) contactDialog.start(requireContext())
    }

    /**
     * Cannot be cancelled. Retry calls loadState again, and dismissal finishes the host activity.
     */
    private fun showError(message: String) {
        MessageDialog.create().apply {
            setTitle(this@WalletPostDetailsFragment.getString(R.string.dialog_error_title))
            setMessage(message)
            setPositiveText(this@WalletPostDetailsFragment.getString(R.string.dialog_positive_retry))
            setCancelable(false)
            setOnDismissAction { transactionActivity.finish() }
            setPositiveAction { loadState() }
        }.show(childFragmentManager)
    }

    /**
     * The follow button is hidden for the signed-in user and bound to the user otherwise.
     */
    private fun updateFollowButton(user: User) {
        val isOwnUser = user.id == UserSession.getUserId()
        followBTN.visibility = if (isOwnUser) View.GONE else View.VISIBLE
        if (!isOwnUser) followBTN.setUser(user)
    }

    /**
     * A result for request code 1010 with a "user_Data" user updates the follow button.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1010 && data != null) {
            data.extras?.getParcelable<User>("user_Data")?.let { updateFollowButton(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        playerHelper?.start()
    }

    /**
     * The player is paused before super.onPause.
     */
    override fun onPause() {
        playerHelper?.pause()
        super.onPause()
    }

    /**
     * The player is released before super.onDestroy, and the view model is cleared afterwards.
     */
    override fun onDestroy() {
        playerHelper?.release()
        super.onDestroy()
        viewModel.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
