/*
 * Shows one live stream to a viewer: it inflates a data-bound layout, sets up a top pager
 * (streamer info, follow, share and close) and a bottom pager (chat, rating button and options
 * menu) that scroll together, and updates them from the view model's live data. onCreateView
 * builds the rating helper, sets up the pagers, starts the cover image behind the loading overlay
 * and then observes the view model. setupPlayer joins the stream and registers the close, share
 * and leave listeners. Swiping in the parent ViewPager2 is turned off while joining or typing, and
 * turned back on at the first frame. Incoming chat messages are routed by their parsed type.
 */
package o

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import app.ChatAdapter
import app.SessionManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.belsarel.commons.model.UserInfo
import com.belsarel.live.R
import com.belsarel.live.ui.menus.ReportMenuDialog
import com.belsarel.live.ui.viewer.LivePostDetails
import com.belsarel.live.ui.viewer.StreamViewerFragment
import com.belsarel.ultrarate.model.UltraRate
import databinding.SoloStreamViewerFragmentBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import sg.galreno.lib.core.model.chat.ChatMessage
import sg.galreno.lib.core.model.chat.ChatMessageModel

/**
 * Lets the viewer scroll through pages of the stream by reusing the base class's view model,
 * stream details and parent pager, and fills in its overrides for loading, overlays and the
 * stream-ended layout.
 */
class SoloStreamViewerFragment : StreamViewerFragment() {

    // Hides the swipe hint on the first bottom page after a delay
    private var hintDisposable: Disposable? = null

    /**
     * Set in onCreateView. It is read with ?. because incoming rating messages can arrive while it
     * is still null.
     */
    private var ultraRateHelper: UltraRateViewHelper? = null

    /**
     * Assigned only in onCreateView. Any method that touches the views before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: SoloStreamViewerFragmentBinding

    // Chat messages shown on the bottom pager
    private val chatAdapter: ChatAdapter = ChatAdapter(
        ArrayList(),
        object : UserInfoCallback {
            // Opens the profile of the user tapped in a chat row.
            override fun onUserInfo(userInfo: UserInfo) {
                openUserProfile(userInfo)
            }
        }
    )

    // View pagers
    val bottomPagerAdapter: BottomPanelAdapter by lazy { BottomPanelAdapter(
        chatAdapter,
        { showChatInput { bottomPagerAdapter.onChatInputClosed() } },
        { showUltraRateDialog() },
        {
            // Options menu with the report action
            val reportTitle = getString(R.string.action_report)
            // The menu holds a single option, and the callback below matches it by comparing its
            // title with the same string resource.
            val menuItems = listOf(app.OptionsMenuDialog.MenuOption(reportTitle))

            OptionsMenuDialog.show(
                childFragmentManager,
                getViewModel().hostInfo.value?.userDisplay,
                menuItems
            ) { menuItem ->
                if (menuItem.optionName == getString(R.string.action_report)) {
                    // If the host info or its userId is null, the reported id falls back to 0L.
                    ReportMenuDialog.show(
                        childFragmentManager,
                        getString(R.string.title_report_user),
                        getViewModel().hostInfo.value?.userId?.toLong() ?: 0L,
                        resources.getStringArray(R.array.report_streamer_reasons).toList(),
                        getStreamDetails().id
                    )
                }
            }
        }
    ) }

    /**
     * Created eagerly with the fragment, so listeners can be attached before the view exists.
     */
    private val topPagerAdapter: TopPagerAdapter = TopPagerAdapter(
        object : UserInfoCallback {
            override fun onUserInfo(userInfo: UserInfo) {
                // Opens the profile of the user tapped in the top pager.
                openUserProfile(userInfo)
            }
        }
    )

    companion object {
        // Keeps the parent ViewPager2 so this page can lock or unlock swiping between streams, and
        // passes the details in the arguments bundle under "stream_details".
        fun newInstance(streamDetails: LivePostDetails, viewPager: ViewPager2): SoloStreamViewerFragment {
            return SoloStreamViewerFragment().apply {
                setParentViewPager(viewPager)
                arguments = bundleOf("stream_details" to streamDetails)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment returns the root itself and the system adds
        // it to the container.
        binding = DataBindingUtil.inflate(inflater, R.layout.solo_stream_viewer_fragment, container, false)

        // Ties the rating animation to this layout's views. Sending and choosing a rate go through
        // the view model, and tapping the sender opens a profile.
        ultraRateHelper = object : UltraRateViewHelper(
            binding.ultraRateContainerFrameLayout,
            binding.ultraRateLottieAnimationView,
            binding.ultraRateLinearLayout,
            binding.ultraRateDetailLayout.root,
            binding.ultraRateDetailLayout.ultraRateTextView
        ) {

            override fun sendUltraRate(ultraRate: UltraRate) {
                getViewModel().queueRate(ultraRate)
            }

            override fun getSelectedUltraRate(): UltraRate {
                // The !! throws if the view model has no next rate, so this must only be called
                // when one is queued.
                return getViewModel().nextRate()!!
            }

            override fun openSenderProfile(ultraRate: UltraRate) {
                // The profile is opened from the id alone. For incoming rates,
                // onChatMessageReceived sets that id from the sender's user name.
                openUserProfile(
                    UserInfo(
                        id = ultraRate.id
                    )
                )
            }
        }

        topPagerAdapter.setOnFollowClickListener {
            followStreamer()
        }

        // The pagers are attached before the view model is observed, because the observers write
        // straight into both adapters.
        setupViewPagers()

        loadCoverImage()

        observeViewModel()

        return binding.root
    }

    private fun setupViewPagers() {
        // Update Top Player
        binding.topLayoutViewPager.adapter = topPagerAdapter
        // Both pagers start on page 1. Page 0 of the bottom pager is the empty panel that shows
        // the swipe hint.
        binding.topLayoutViewPager.currentItem = 1

        // Update Bottom Player
        binding.bottomLayoutViewPager.adapter = bottomPagerAdapter
        binding.bottomLayoutViewPager.currentItem = 1

        // Keep both pagers scrolling together
        ViewPagerSync.link(
            binding.bottomLayoutViewPager,
            binding.topLayoutViewPager
        )

        // Linked in both directions, so dragging either pager moves the other one.
        ViewPagerSync.link(
            binding.topLayoutViewPager,
            binding.bottomLayoutViewPager
        )

        binding.bottomLayoutViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                val infoBinding = bottomPagerAdapter.emptyPanel

                // Landing on page 0 shows the hint, and a 3-second timer on the main thread hides
                // it again.
                if (position == 0) {
                    infoBinding?.swipeHintTextView?.visibility = View.VISIBLE
                    val timer =
                        Observable.timer(3, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())

                    hintDisposable = timer.subscribe {
                        // emptyPanel is read again when the timer fires, in case the panel binding
                        // changed during the 3 seconds.
                        bottomPagerAdapter.emptyPanel?.swipeHintTextView?.visibility = View.GONE
                    }
                } else {
                    infoBinding?.swipeHintTextView?.visibility = View.GONE
                    // On any other page the hint hides at once and a pending timer is cancelled.
                    hintDisposable?.dispose()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        bottomPagerAdapter.setOnChatInputListener(object : ChatInputListener {
            override fun onInputOpened() {
                // The parent pager stops swiping while the keyboard is up, so horizontal gestures
                // stay in the chat.
                getParentViewPager()?.isUserInputEnabled = false
            }

            override fun onInputClosed() {
                // A null loading value counts as not loading. While loading, swiping stays off
                // until the first frame turns it back on.
                if (getViewModel().loading.value != true) {
                    getParentViewPager()?.isUserInputEnabled = true
                }
            }
        })
    }

    private fun loadCoverImage() {
        showLoading()

        // Shows a white placeholder until the image arrives and a placeholder drawable if loading
        // fails. centerCrop fills the placeholder view.
        val options = RequestOptions()
            .placeholder(R.color.white)
            .error(R.drawable.live_seemore_cover_placeholder)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

        // Glide.with(this) ties the request to the fragment's lifecycle, so it stops when the
        // fragment is destroyed.
        Glide.with(this)
            .load(getStreamDetails().mediaPath)
            .apply(options)
            .into(binding.loadingLayout.placeholderImageView)
    }

    override fun setupPlayer() {
        val activity = requireActivity() as AppCompatActivity
        // Swiping to the next stream stays off until STATE_FIRST_FRAME_LOADED in
        // onPlayerStateChanged.
        getParentViewPager()?.isUserInputEnabled = false
        getViewModel().joinStream(
            activity,
            binding.belivePlayer,
            getStreamDetails()
        )

        // Binds a StreamerInfo of -1 and three empty strings, so nothing is shown until hostInfo
        // emits. The call also sets the bottom pager's visibility from the current player state.
        bindStreamerInfo(StreamerInfo(-1, "", "", ""))

        setupListeners()
    }

    private fun setupListeners() {
        onTopPagerClose()

        // Leaves the screen from the live ended layout
        ClickUtils.onClick(binding.liveEndedLayout.root) {
            // The flag is set before finish so the view model knows the exit is on purpose.
            getViewModel().isLeavingRoom = true
            requireActivity().finish()
        }

        topPagerAdapter.setOnShareClickListener {
            shareStream()
        }
    }

    private fun onTopPagerClose() {
        topPagerAdapter.setOnCloseClickListener {
            getViewModel().isLeavingRoom = true
            closeStream()
        }
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and are
     * not added twice when it is rebuilt.
     */
    private fun observeViewModel() {
        val viewModel = getViewModel()

        viewModel.loadState.observe(viewLifecycleOwner) {
            handleStreamEvent(it)
        }

        viewModel.hostInfo.observe(viewLifecycleOwner) {
            if (it != null) {
                bindStreamerInfo(it)
            }
        }

        viewModel.loading.observe(viewLifecycleOwner) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        viewModel.ratingCount.observe(viewLifecycleOwner) {
            // A null total becomes 0.0, and a null viewer count below becomes 0.
            updateTotalRating(it ?: 0.0)
        }

        viewModel.viewsCount.observe(viewLifecycleOwner) {
            updateViewerCount(it ?: 0)
        }

        viewModel.chatMessages.observe(viewLifecycleOwner) {
            onChatMessageReceived(it)
        }

        viewModel.commentMessages.observe(viewLifecycleOwner) {
            onChatMessageSent(it)
        }

        viewModel.messageHistory.observe(viewLifecycleOwner) {
            onChatHistoryLoaded(it)
        }

        viewModel.streamState.observe(viewLifecycleOwner) {
            onPlayerStateChanged(it)
        }
    }

    private fun onChatMessageReceived(message: ChatMessage?) {
        // Null messages and messages without a model are dropped.
        message ?: return
        val messageModel = message.messageModel ?: return
        val parsedMessage = chatAdapter.toAdapterModel(messageModel)

        // Types -2 and -1 are handled here, everything else goes to the chat list
        when (parsedMessage.type) {
            -2 -> {
                // Type -2 carries a user id. The stream manager acts only when that id matches the
                // signed-in user.
                if (parsedMessage.data == SessionManager.getCurrentSession()?.getUserInfo()?.id) {
                    getViewModel().streamManager?.mayLaunchUrl()
                }
            }
            -1 -> {
                // Type -1 carries a rate. The sender's user name, display name and avatar are
                // copied onto it, with empty strings when absent.
                val ultraRate = parsedMessage.data as UltraRate
                ultraRate.id = message.messageModel?.senderUserName ?: ""
                ultraRate.username = message.messageModel?.senderDisplayName ?: ""
                ultraRate.profilePictureUrl = message.messageModel?.senderAvatar ?: ""

                // A missing amount adds 0.0 to the running total, so the animation still plays
                // without changing the count.
                val ultraRateAmount = ultraRate.ratingAmount ?: 0.0
                getViewModel().addRating(ultraRateAmount)
                ultraRateHelper?.showUltraRate(ultraRate)
            }
            else -> appendMessage(message)
        }
    }

    private fun onChatMessageSent(message: ChatMessage?) {
        message ?: return
        val messageModel = message.messageModel ?: return
        val parsedMessage = chatAdapter.toAdapterModel(messageModel)

        // The user's own rates and type -2 signals are skipped. Only text comments play the sound
        // and are appended.
        when (parsedMessage.type) {
            -2 -> return
            -1 -> return
        }

        MessageSound.play(requireContext())
        appendMessage(message, silently = true)
    }

    private fun onChatHistoryLoaded(messages: List<ChatMessageModel>?) {
        messages ?: return
        chatAdapter.addMessages(messages)
        // Scrolls to the newest row. If the viewer panel is not created yet, no scroll happens.
        bottomPagerAdapter.viewerPanel?.rvChat?.smoothScrollToPosition(chatAdapter.lastPosition())
    }

    private fun onPlayerStateChanged(state: PlayerState?) {
        when (state) {
            PlayerState.STATE_FIRST_FRAME_LOADED -> {
                getParentViewPager()?.isUserInputEnabled = true
                // The current page shows "live" when the player is active and "offline" otherwise.
                val showTopPlayer = getViewModel().isPlayerActiveState
                if (showTopPlayer) {
                    topPagerAdapter.getCurrentPageBinding()?.offlineTextView?.visibility = View.GONE
                    topPagerAdapter.getCurrentPageBinding()?.liveTextView?.visibility = View.VISIBLE
                } else {
                    topPagerAdapter.getCurrentPageBinding()?.offlineTextView?.visibility = View.VISIBLE
                    topPagerAdapter.getCurrentPageBinding()?.liveTextView?.visibility = View.GONE
                }
            }
            PlayerState.STATE_STREAM_ENDED,
            PlayerState.STATE_STREAM_ERROR -> {
                showStreamEnded()
            }
            // A forced end stops playback and releases the player before the ended layout is
            // shown. Ended and error states only show the layout. A null state and other states
            // are ignored.
            PlayerState.STATE_STREAM_FORCE_END -> {
                getViewModel().stopPlayback()
                getViewModel().release()
                showStreamEnded()
            }
            else -> {}
        }
    }

    private fun appendMessage(message: ChatMessage, silently: Boolean = false) {
        val messageModel = message.messageModel ?: return
        // Appending also scrolls the list to the last position, the same way history loading does.
        chatAdapter.addMessage(messageModel, false)
        bottomPagerAdapter.viewerPanel?.rvChat?.smoothScrollToPosition(chatAdapter.lastPosition())
    }

    private fun bindStreamerInfo(streamerInfo: StreamerInfo) {
        topPagerAdapter.setStreamerInfo(streamerInfo)

        // The chat pager is shown only while the player is active. Otherwise it is removed from
        // the layout.
        binding.bottomLayoutViewPager.visibility = when (getViewModel().isPlayerActiveState) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    private fun updateTotalRating(rating: Double) {
        topPagerAdapter.setTotalRating(rating)
    }

    private fun updateViewerCount(count: Int) {
        topPagerAdapter.setViewerCount(count)
    }

    override fun showLoading(loadingMessage: String) {
        // The cover image stays visible under the loading message until hideLoading hides both.
        binding.loadingLayout.placeholderImageView.visibility = View.VISIBLE
        binding.loadingLayout.root.visibility = View.VISIBLE
        binding.loadingLayout.message.text = loadingMessage
    }

    override fun hideLoading() {
        binding.loadingLayout.root.visibility = View.GONE
        binding.loadingLayout.placeholderImageView.visibility = View.GONE
    }

    override fun hideOverlays() {
        binding.topLayoutViewPager.visibility = View.GONE
        binding.bottomLayoutViewPager.visibility = View.GONE
        binding.ultraRateContainerFrameLayout.visibility = View.GONE
        // The ended message shrinks to 8sp while overlays are hidden, and showOverlays restores it
        // to 22sp.
        binding.liveEndedLayout.message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
    }

    override fun showOverlays() {
        binding.topLayoutViewPager.visibility = View.VISIBLE
        binding.bottomLayoutViewPager.visibility = View.VISIBLE
        binding.ultraRateContainerFrameLayout.visibility = View.VISIBLE
        binding.liveEndedLayout.message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
        // Only showing the overlays sets this flag. hideOverlays leaves it unchanged.
        getViewModel().overlaysShown = true
    }

    override fun showStreamEnded() {
        binding.liveEndedLayout.root.visibility = View.VISIBLE
        topPagerAdapter.getCurrentPageBinding()?.statusLayout?.visibility = View.GONE
        // Once the stream has ended the screen may turn off again.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun showBottomLayout() {
        binding.bottomLayoutViewPager.visibility = View.VISIBLE
    }

    override fun hideBottomLayout() {
        // INVISIBLE keeps the pager's space in the layout, unlike GONE in hideOverlays, so the
        // views around it do not move.
        binding.bottomLayoutViewPager.visibility = View.INVISIBLE
    }

    override fun updateBottomMargin(bottom: Boolean) {
        // The margin is changed in place, so requestLayout below is what makes it take effect.
        // true selects bottom_pager_margin, and false selects dimen_8.
        val params = binding.bottomLayoutViewPager.layoutParams as FrameLayout.LayoutParams
        params.bottomMargin = when (bottom) {
            true -> resources.getDimensionPixelSize(R.dimen.bottom_pager_margin)
            false -> resources.getDimensionPixelSize(R.dimen.dimen_8)
        }
        binding.bottomLayoutViewPager.requestLayout()
    }
}
