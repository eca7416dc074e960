package com.belsarel.live.ui.viewer

import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.LoadState
import app.MultiGuestStreamViewerFragment
import app.SendUltraRateDialog
import app.StreamViewerViewModel
import app.UltraRateType
import com.belsarel.commons.model.UserInfo
import com.belsarel.live.R
import com.belsarel.ultrarate.model.UltraRateUser
import common.CommentInputDialog
import common.UserProfileDialog
import javax.inject.Inject
import o.FollowUserViewModel
import o.LiveStreamManager
import o.SoloStreamViewerFragment
import o.UserSelectionViewModelFactory

/**
 * The base of the viewer's pages (solo and multi-guest): the live component hands it the viewer's
 * view-model factory; the page shown joins its stream, the others wait; the viewer screen hands
 * the current page its back, picture-in-picture and status events.
 */
abstract class StreamViewerFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: UserSelectionViewModelFactory

    private var parentViewPager: ViewPager2? = null
    private var isJoined = false

    override fun onAttach(context: Context) {
        LiveStreamManager.getComponent().inject(this)
        super.onAttach(context)
    }

    fun getViewModel(): StreamViewerViewModel =
        ViewModelProvider(this, viewModelFactory).get(StreamViewerViewModel::class.java)

    fun getParentViewPager(): ViewPager2? = parentViewPager

    fun setParentViewPager(viewPager: ViewPager2?) {
        parentViewPager = viewPager
    }

    fun getStreamDetails(): LivePostDetails = requireArguments().getParcelable("stream_details")!!

    override fun onResume() {
        super.onResume()
        // Only the page the pager shows is resumed: it joins its stream once.
        if (!isJoined) {
            isJoined = true
            getViewModel().streamDetails = getStreamDetails()
            getStreamDetails().id?.let { getViewModel().fetchStreamDetails(it) }
            getViewModel().startPolling()
            setupPlayer()
        }
    }

    /**
     * The page is going (the pager drops it, or the screen closes or is made again): its stream details stop being
     * polled, as the view model does not stop them itself. A page made again polls anew when it is resumed.
     */
    override fun onDestroyView() {
        if (isJoined) getViewModel().stopPolling()
        super.onDestroyView()
    }

    abstract fun setupPlayer()

    open fun showLoading(loadingMessage: String = "") {}
    open fun hideLoading() {}
    open fun hideOverlays() {}
    open fun showOverlays() {}
    open fun showStreamEnded() {}
    open fun showBottomLayout() {}
    open fun hideBottomLayout() {}
    open fun updateBottomMargin(bottom: Boolean) {}

    /** The stream's details as the server answers them: a stream that is gone or blocked has ended. */
    fun handleStreamEvent(state: LoadState?) {
        when (state) {
            LoadState.STATUS_RUNNING -> showLoading()
            LoadState.STATUS_ERROR, LoadState.STATUS_BLOCKED -> showStreamEnded()
            else -> {}
        }
    }

    fun openUserProfile(userInfo: UserInfo) {
        UserProfileDialog.show(childFragmentManager, userInfo, {}, {
            getViewModel().showUserMenu(requireContext(), childFragmentManager, userInfo)
        })
    }

    /** The host's info on the top panel opens the host's profile. */
    fun onTopInfoClicked() {
        getViewModel().hostInfo.value?.let { openUserProfile(UserInfo(it.username)) }
    }

    fun showChatInput(onClosed: () -> Unit = {}) {
        CommentInputDialog.show(requireActivity(), object : CommentInputDialog.Listener {
            override fun onSend(message: String) {
                if (message.isNotBlank()) getViewModel().sendMessage(message.trim())
            }

            override fun onDraftChanged(message: String) {
                getViewModel().currentMessage = message
            }
        }, getViewModel().currentMessage, onClosed)
    }

    fun showUltraRateDialog() {
        val host = getViewModel().hostInfo.value ?: return
        SendUltraRateDialog.showDialog(childFragmentManager, 0L, true,
            UltraRateUser(host.userId.toLong(), host.username, host.avatarUrl), null, getStreamDetails().id.orEmpty(), UltraRateType.TYPE_LIVE)
    }

    fun followStreamer() {
        val host = getViewModel().hostInfo.value ?: return
        ViewModelProvider(this).get(FollowUserViewModel::class.java).followUser(host.userId.toLong(), "")
        getViewModel().following = true
        // The top panel's Follow gives way to Followed, as the multi-guest page shows a kept follow.
        view?.findViewById<View>(R.id.followTextView)?.visibility = View.GONE
        view?.findViewById<View>(R.id.followedTextView)?.visibility = View.VISIBLE
    }

    fun shareStream() {
        val text = listOfNotNull(getStreamDetails().title, getStreamDetails().streamKey).joinToString(" ")
        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null))
    }

    /** Leaves the stream on the server and lets go of the player. */
    fun exitStream() {
        getViewModel().stopPolling()
        getViewModel().leaveStream()
        getViewModel().release()
    }

    fun closeStream() {
        exitStream()
        requireActivity().finish()
    }

    /** Another set of streams replaces this page: it stops without leaving. */
    fun cancelStream() {
        getViewModel().stopPolling()
        getViewModel().release()
    }

    fun updateStatus(status: Boolean) {
        if (status) getViewModel().checkPlayback()
    }

    fun enterPipMode() {
        (requireActivity() as AppCompatActivity).enterPictureInPictureMode(PictureInPictureParams.Builder().build())
    }

    fun onPipModeEntered() = hideOverlays()

    fun onPipModeExited() = showOverlays()

    fun onPipModeClosed() = exitStream()

    companion object {
        /** A stream of more than one streamer gets the multi-guest page. */
        fun newInstance(streamDetails: LivePostDetails, viewPager: ViewPager2): StreamViewerFragment =
            if ((streamDetails.streamerCount ?: 1) > 1) MultiGuestStreamViewerFragment.newInstance(streamDetails, viewPager)
            else SoloStreamViewerFragment.newInstance(streamDetails, viewPager)
    }
}
