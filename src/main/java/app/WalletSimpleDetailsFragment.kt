/*
 * Shows the details of one wallet transaction. The fragment reads a history record from its
 * arguments and asks a fragment-scoped view model to load the full details. It binds the result
 * into text fields, a one-row log list, an optional post preview showing an image or a muted
 * video, and a panel for the other user. Every state update first dismisses the loading dialog
 * that the load opened. A failed response offers a retry, which runs the whole load again, or
 * closing the host activity. The video player follows the fragment's resume, pause and destroy
 * callbacks.
 */
package app

import android.content.Intent
import common.formatAmount
import o.WalletViewModel
import o.loadAvatar
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.util.Pair
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager

import com.belsarel.R
import com.belsarel.core_lib.model.User
import com.belsarel.core_lib.model.getMediaPath
import com.belsarel.core_lib.service.repository.post.PostFeed
import com.belsarel.core_lib.service.repository.post.PostResponseParser
import com.belsarel.service.storage.model.TransactionHistoryDataModel
import com.belsarel.service.storage.model.TransactionLogs

import kotlinx.android.synthetic.main.fragment_wallet_simple_details.*

import java.util.ArrayList
import o.setOnSafeClickListener

class WalletSimpleDetailsFragment : BaseFragment() {
    /**
     * Built on this fragment's own viewModelStore, so the view model is not shared with the
     * activity; onDestroy also clears it explicitly.
     */
    private val viewModelLazy by createViewModelLazy(
        TransactionDetailsViewModel::class,
        { viewModelStore },
        null
    )
    companion object {
        // The history is handed over through the arguments, so a fragment that the system
        // recreates still has it.
        fun create(history: TransactionHistoryDataModel): WalletSimpleDetailsFragment {
            val fragment = WalletSimpleDetailsFragment()
            fragment.arguments = bundleOf("history" to history)
            return fragment
        }
    }

    /**
     * Read once, on first access; the !! makes any fragment built without create(), or without the
     * "history" key, throw at that point.
     */
    private val history: TransactionHistoryDataModel by lazy { requireArguments().getParcelable<TransactionHistoryDataModel>("history")!! }
    /**
     * Set by loadTransaction from the history id, with 0 when the id is null, and reused by
     * playVideo as the key for the player.
     */
    private var transactionId: Long = 0
    private var player: VideoPlayerManager? = null
    private var adapter: TransactionLogsAdapter? = null
    /**
     * Cast on first use, so the host context must be a TransactionActivity. Only the error
     * dialog's negative action and post navigation reach it.
     */
    private val activityHost: TransactionActivity by lazy { context as TransactionActivity }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_wallet_simple_details
    }

    override fun onViewReady() {
        // The adapter is created first so that bindTransaction has a list to fill once a details
        // state arrives.
        setupAdapter()
        loadTransaction()
        observeState()
    }

    private fun loadTransaction() {
        transactionId = history.id ?: 0

        // The dialog is made cancelable right after it is shown, and it stays open until the
        // observer receives the next state.
        LoadingDialog.show(requireContext(), getString(R.string.loading_normal_label), false, 0)
        LoadingDialog.setCancelable(true)

        viewModelLazy.loadTransactionDetails(transactionId, history.referenceType ?: "")
    }

    private fun setupAdapter() {
        adapter = TransactionLogsAdapter(requireContext())
        defaultRV.layoutManager = LinearLayoutManager(requireContext())
        defaultRV.adapter = adapter
    }

    private fun observeState() {
        viewModelLazy.state.observe(viewLifecycleOwner) {
            LoadingDialog.dismiss()
            // Only the details and network-error states are handled; any other state just closes
            // the loading dialog.
            when(it) {
                is WalletViewModel.WalletViewState.TransactionDetailsViewState -> {
                    // status is nullable, so null counts as a failure and shows the error dialog
                    // with the response message or a generic text.
                    if(it.response.status == true)
                    bindTransaction(it.response.data)
                    else {
                        showErrorDialog(it.response.message ?: getString(R.string.error_something_went_wrong))
                    }
                }

                is WalletViewModel.WalletViewState.NetworkErrorState -> {
                    // A network error only shows a toast with no retry, unlike a failed response,
                    // which opens the retry dialog.
                    CustomToast.show(
                        requireContext(),
                        getString(R.string.error_something_went_wrong_try_again),
                        CustomToast.Type.FAILED
                    )
                }

                else -> {}
            }
        }
    }

    private fun bindTransaction(data: TransactionHistoryDataModel) {
        // Without a title, the reference type is shown as readable text, e.g. "SOME_TYPE" -> "Some type"
        referenceTypeTXT.text = data.title ?: run {
            data.referenceType?.toLowerCase()?.capitalize()?.replace("_", " ")
        }

        // The same formatted reference is computed again for the log remarks and for the copy
        // action.
        referenceTXT.text = data.transactionNumber?.formatReferenceId()

        amountTXT.let {
            it.setAmount(data.amountType(), data.value.formatAmount())
        }

        // A null balance leaves the text null, so the field ends up empty.
        balanceTXT.text =  data.balance.run {
            this?.formatAmount()
        }

        countryImageView.setCountryFlag()

        // The list always holds exactly one entry. Its date comes from the history passed in
        // rather than the loaded data, and its id falls back to 0.
        ArrayList<TransactionLogs>().also {list ->
            list.add(
                TransactionLogs(
                    data.id ?: 0,
                    history.createDate,
                    buildRemarks(
                        data.transactionType,
                        data.remarks,
                        data.transactionNumber?.formatReferenceId()),
                    data.encashmentStatus
                )
            )
        }.let {
            adapter?.setItems(it)
        }



        // Copies the formatted reference, or an empty string when the transaction has no number.
        copyRefIdImageView.setOnClickListener {
            copyRefId(
                data.transactionNumber?.formatReferenceId() ?: ""
            )
        }

        // The remarks and media container are made visible only when the loaded data carries a
        // post; otherwise they keep their layout visibility.
        data.post?.let {
            remarksTXT.visibility = View.VISIBLE
            mediaCON.visibility = View.VISIBLE

            val post = PostResponseParser().parseFeed(data.post ?: PostFeed())

            // Falls back to the post content when the title is empty.
            remarksTXT.text = if (post.title.length > 0) post.title else post.content

            // Only the first media item decides between video and image here; an empty media list
            // shows neither, while the click handler below treats an empty list as "image".
            val postMedia = post.postMedia.firstOrNull()

            if (postMedia == null) {
                imageIV.gone()
                contentVP.gone()
            } else if (postMedia.type == "video") {
                playVideo(postMedia.getMediaPath())
            } else {

                imageIV.visible()
                contentVP.gone()

                val image = postMedia.path

                imageIV.loadImage(image)
            }

            mediaCON.setOnSafeClickListener {

                // Several media items open as a slider, a single video as video, anything else as image
                val mediaType =  when {
                    post.postMedia.size > 1 -> {
                        "slider"
                    }
                    post.postMedia.isEmpty() -> "image"

                    else -> {
                        if(post.postMedia.first().type == "video") {
                            "video"
                        } else "image"
                    }
                }

                // A post with a positive parentId opens under its parent's id, otherwise under its
                // own; the media container is passed as the shared element named "feedContent".
                PostNavigator.openPost(
                    activityHost as AppCompatActivity,
                    if(post.parentId > 0) post.parentId else post.id,
                    mediaType,
                    post,
                    sharedElements().toTypedArray()
                )
            }
        }

        // The whole panel is hidden for the user's own account. The follow button is checked
        // separately, against the session's current user id.
        data.user?.let { user ->
            userInfoIncludeLayout.visibility = if(!user.isOwnAccount()) View.VISIBLE else View.GONE

            avatarCIV.loadAvatar(user)
            nameTXT.text = user.fullName ?: ""

            // Set as SPANNABLE so the text built by the formatter can keep its spans; the verified
            // flag is read again from data.user, which is this same user.
            userNameTXT.setText(
                UsernameFormatter.format(
                    requireContext(),
                    "${user.username ?: ""}",
                    data.user?.isVerified ?: false,
                    12
                ),
                TextView.BufferType.SPANNABLE
            )

            updateFollowButton(user)

            sendCountryImageView.setCountryFlag()

            sendBTN.setOnSafeClickListener {
                openMessageDialog(user)
            }

            // Only visibility depends on the view model's messaging flag; the click listener below
            // is attached either way.
            messageBTN.visibility = if (viewModelLazy.isMessagingEnabled()) View.VISIBLE else View.GONE

            messageBTN.setOnSafeClickListener {
                startConversation(user)
            }

        }

    }

    private fun sharedElements(): ArrayList<Pair<View, String>> {
        return ArrayList<Pair<View, String>>().apply {
            add(Pair.create<View, String>(mediaCON, "feedContent"))
        }
    }

    private fun showErrorDialog(message: String) {
        // The dialog cannot be dismissed without a choice: the positive button reruns
        // loadTransaction, loading dialog included, and the negative one finishes the host
        // activity.
        MessageDialog.newInstance().also { dialog ->
            dialog.setTitle(
                getString(
                    R.string
                        .dialog_error_title
                )
            )
            dialog.setMessage(message)
            dialog.setPositiveText(getString(R.string.dialog_positive_retry))
            dialog.setDismissible(false)
            dialog.setOnNegativeClick { activityHost.finish() }
            dialog.setOnPositiveClick { loadTransaction() }
        }.showDialog(childFragmentManager)
    }

    private fun playVideo(videoPath: String) {
        // The static image and the player's fullscreen and click controls are hidden before the
        // player view is shown.
        imageIV.gone()
        contentVP.visible()
        exo_fullscreen_button.gone()
        exoSafeClickBTN.gone()

        player = VideoPlayerManager.getInstance(requireContext())
        player?.setRepeatMode(1)

        // The player is prepared and started under transactionId, and its output is muted before
        // playback starts.
        val exoPlayer = player?.prepare(transactionId, videoPath)

        contentVP.player = exoPlayer

        exoPlayer?.setVolume(0F)

        player?.play(transactionId,false)
    }

    private fun copyRefId(text: String) {
        ClipboardUtil.copy(requireContext(), getString(R.string.wallet_copy_refid_lbl), text,
            getString(R.string.wallet_copy_refid_desc))
    }

    /**
     * Only BUY_GEM adds the reference. For example, remarks "Top up" with number "AB12" give "Top
     * up REF ID: AB12". Any other type returns the remarks, or "" when they are null.
     */
    private fun buildRemarks(
        transactionType: TransactionType?,
        remarks: String?,
        transactionNumber: String?
    ): String? {
        return when(transactionType) {
            TransactionType.BUY_GEM -> {
                "$remarks REF ID: ${transactionNumber ?: ""}"
            }
            else -> {
                remarks ?: ""
            }
        }
    }

    private fun openMessageDialog(user: User) {
        // Either send directly, or ask for a message first and pass it on
        if (WalletSettings().isDirectSend()) {
            SendGemDialog.newInstance(user)
                .show(childFragmentManager, SendGemDialog.dialogTag())
        } else {
            SendMessageDialog.newInstance(onSend = { content ->

                SendGemDialog.newInstance(
                    user,
                    message = content
                ).show(childFragmentManager, SendGemDialog.dialogTag())

            }).show(childFragmentManager, SendMessageDialog.dialogTag())
        }
    }

    private fun startConversation(user: User?) {
        debugLog("messageUser id = ${user?.id}")
        // The chat opens only when the user is non-null; the user's id is logged but is not passed
        // to open.
        ChatLauncher().takeIf { user != null }?.let {
            it.open(
                requireContext()
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result with request code 1010 that carries a "user_Data" User refreshes the
        // follow button; all other results are ignored.
        if(requestCode == 1010) {
            data?.extras?.getParcelable<User>("user_Data")?.let {
                updateFollowButton(it)
            }
        }
    }

    private fun updateFollowButton(user: User) {

        val isOwnAccount = user.id == UserSession.currentUserId()

        followBTN.visibility = if(!isOwnAccount) View.VISIBLE else View.GONE

        // For the own account the button stays hidden and is never given a user.
        if(isOwnAccount) return

        followBTN.setUser(user)
    }

    override fun onResume() {
        super.onResume()
        player?.resume()
    }

    override fun onPause() {
        // The player is paused before the base class pauses, just as it is released before the
        // base onDestroy runs; the view model is cleared last.
        player?.pause()
        super.onPause()
    }

    override fun onDestroy() {
        player?.release()
        super.onDestroy()
        viewModelLazy.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
