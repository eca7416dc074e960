/*
 * Runs the viewer side of a multi-guest live stream. It joins through the view model without a
 * player, shows host details, counts, chat and ultra rates in two linked pagers, and lets the
 * viewer ask to become a co-host. Data moves one way: view-model LiveData and the Rx streams
 * guestEvents and roomEvents feed the top pager adapter, the bottom pager and chat adapters, and
 * multiGuestLayout. Several paths share guestSurfaceView and the lock on the parent ViewPager2's
 * swiping. newInstance must supply the parent pager and arguments, onCreateView must set binding
 * before anything reads it, and setupPlayer registers the click listeners.
 */
package app

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.snackbar.Snackbar
import com.belsarel.commons.model.UserInfo
import com.belsarel.live.R
import com.belsarel.live.ui.menus.ReportMenuDialog
import com.belsarel.live.ui.viewer.LivePostDetails
import com.belsarel.live.ui.viewer.StreamViewerFragment
import com.belsarel.ultrarate.model.UltraRate

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import databinding.MultiguestStreamViewerFragmentBinding
import o.BottomPanelAdapter
import o.ClickUtils
import o.MessageSound
import o.TopPagerAdapter
import o.UltraRateViewHelper
import o.showConfirmDialog
import o.showMessage
import o.setOnSafeClickListener
import sg.galreno.lib.core.model.chat.ChatMessage

class MultiGuestStreamViewerFragment : StreamViewerFragment() {
    /**
     * Holds the guestEvents and roomEvents subscriptions. onDestroyView calls clear rather than
     * dispose, so the container can still accept the subscriptions that observeViewModel adds
     * again when the view is recreated.
     */
    private val disposables = CompositeDisposable()

    /**
     * A single GL surface created on demand by obtainGuestSurfaceView and shared by the
     * viewer-guest slot in STATUS_JOINED and by startCohosting. It is set back to null when the
     * current viewer leaves or is disconnected, so the next request builds a new surface.
     */
    private var guestSurfaceView: GLSurfaceView? = null
    /**
     * Handle to the three-second timer that hides the swipe hint. Each selection of page 0
     * replaces it, and selecting another page or destroying the view disposes it.
     */
    private var hintTimerDisposable: Disposable? = null
    private var ultraRateHelper: UltraRateViewHelper? = null
    /**
     * Built with an empty list when the fragment is constructed and handed to bottomPagerAdapter.
     * Incoming messages are also parsed through its toAdapterModel, and tapping a user in chat
     * opens that user's profile.
     */
    private var chatAdapter: ChatAdapter =
        ChatAdapter(mutableListOf(), object : o.UserInfoCallback {
            override fun onUserInfo(userInfo: UserInfo) {
                this@MultiGuestStreamViewerFragment.openUserProfile(userInfo)
            }
        })

    /**
     * Takes the chat adapter and three callbacks, in this order: open chat input, open the
     * ultra-rate dialog, and open the options menu.
     */
    val bottomPagerAdapter: BottomPanelAdapter = BottomPanelAdapter(
        chatAdapter,
        {
            showChatInput()
        },
        {
            showUltraRateDialog()
        },
        {
            // Builds a menu with a single report entry. The choice is matched by comparing the
            // option name with the same string resource.
            val reportMsg = getString(R.string.action_report)
            val actions = listOf(OptionsMenuDialog.MenuOption(reportMsg))
            OptionsMenuDialog.show(
                childFragmentManager,
                getViewModel().hostInfo.value?.userDisplay,
                actions
            ) { item ->
                if (item.optionName == getString(R.string.action_report)) {
                    // If host info has not arrived yet, the user id defaults to 0.
                    ReportMenuDialog.show(
                        childFragmentManager,
                        getString(R.string.title_report_user),
                        (getViewModel().hostInfo.value?.userId ?: 0).toLong(),
                        resources.getStringArray(R.array.report_streamer_reasons).toList(),
                        getStreamDetails().id
                    )
                }
            }
        }
    )

    /**
     * Shows host details, counts, and the follow, join, close and mute controls. Tapping a user
     * opens that user's profile.
     */
    private val topPagerAdapter: TopPagerAdapter = TopPagerAdapter(object : o.UserInfoCallback {
        override fun onUserInfo(userInfo: UserInfo) {
            this@MultiGuestStreamViewerFragment.openUserProfile(userInfo)
        }
    })

    companion object {
        // Stores the parent pager, which later calls use to lock and unlock swiping between
        // streams, and puts the details in the arguments under the key "stream_details".
        fun newInstance(
            streamDetails: LivePostDetails,
            viewPager: ViewPager2
        ): MultiGuestStreamViewerFragment {
            return MultiGuestStreamViewerFragment().apply {
                setParentViewPager(viewPager)
                arguments = bundleOf(
                    "stream_details" to streamDetails
                )
            }
        }
    }

    /**
     * Set inside onCreateView before setupPagers, loadStreamCover and observeViewModel run,
     * because all three read it.
     */
    private lateinit var binding: MultiguestStreamViewerFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // apply assigns binding first. run then executes with the binding as receiver, which is
        // why ultraRateContainerFrameLayout, root and the other names below resolve to binding
        // fields.
        return DataBindingUtil.inflate<MultiguestStreamViewerFragmentBinding>(
            inflater,
            R.layout.multiguest_stream_viewer_fragment,
            container,
            false
        ).apply {
            binding = this
        }.run {
            setupPagers()

            // The helper's overrides, defined in ViewerUltraRateHelper below, route sending,
            // selection and profile taps through this fragment's view model.
            ultraRateHelper = ViewerUltraRateHelper(
                ultraRateContainerFrameLayout,
                ultraRateAnimationView,
                ultraRateLinearLayout,
                ultraRateInfoLayout.root,
                ultraRateInfoLayout.ultraRateTextView
            )
            topPagerAdapter.setOnInfoClick { onTopInfoClicked() }
            loadStreamCover()
            observeViewModel()
            return root
        }
    }

    /**
     * Stops the Rx subscriptions and the hint timer before the view goes away, so their callbacks
     * no longer touch binding.
     */
    override fun onDestroyView() {
        disposables.clear()
        hintTimerDisposable?.dispose()
        super.onDestroyView()
    }

    /**
     * Both pagers start on page 1, so page 0 is reached by swiping back. Page 0 is the one that
     * shows the swipe hint.
     */
    private fun setupPagers() {
        binding.let {
            it.topLayoutViewPager.adapter = topPagerAdapter
            it.topLayoutViewPager.currentItem = 1

            it.bottomLayoutViewPager.adapter = bottomPagerAdapter
            it.bottomLayoutViewPager.currentItem = 1

            // Keeps both pagers scrolling together
            ViewPagerSync.link(it.bottomLayoutViewPager, it.topLayoutViewPager)
            ViewPagerSync.link(it.topLayoutViewPager, it.bottomLayoutViewPager)

            // Registered on the bottom pager only. Page 0 shows emptyPanel's hint and starts the
            // timer, and any other page hides the hint and cancels the timer. If emptyPanel is
            // null, the safe calls make this do nothing.
            it.bottomLayoutViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageSelected(position: Int) {
                    if (position == 0) {
                        val ui = bottomPagerAdapter
                        ui.emptyPanel?.swipeHintTextView?.visibility = View.VISIBLE
                        // Hides the hint again after three seconds
                        hintTimerDisposable = Observable.timer(3, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                // observeOn(mainThread) makes this visibility change run on the UI
                                // thread.
                                val u = bottomPagerAdapter
                                u.emptyPanel?.swipeHintTextView?.visibility = View.GONE
                            }
                    } else {
                        val ui = bottomPagerAdapter
                        ui.emptyPanel?.swipeHintTextView?.visibility = View.GONE
                        hintTimerDisposable?.dispose()
                    }
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) = Unit

                override fun onPageScrollStateChanged(state: Int) = Unit
            })

            // post waits until layout has measured the view. If the measured height is below
            // multiguest_min_height, the layout params height is raised to that minimum.
            it.multiGuestLayout.post {
                if (binding.multiGuestLayout.height <
                    resources.getDimensionPixelSize(R.dimen.multiguest_min_height)
                ) {
                    binding.multiGuestLayout.layoutParams.height =
                        resources.getDimensionPixelSize(R.dimen.multiguest_min_height)
                }
            }
        }

        // While the user interacts with the bottom panel, the parent pager's swiping is switched
        // off so the gesture cannot move to another stream. When the interaction ends, swiping is
        // turned back on only if the viewer is not co-hosting, since co-hosting keeps it locked.
        bottomPagerAdapter.setInteractionListener(object : InteractionListener {
            override fun onInteractionStart() {
                getParentViewPager()?.setUserInputEnabled(false)
            }

            override fun onInteractionEnd() {
                if (getViewModel().isCohosting()) return

                getParentViewPager()?.setUserInputEnabled(true)
            }
        })
    }

    /**
     * Shows the loading overlay with the stream cover behind it. Glide shows white while loading
     * and the placeholder drawable if loading fails. hideLoading hides the image again.
     */
    private fun loadStreamCover() {
        showLoading()
        val options = RequestOptions()
            .placeholder(R.color.white)
            .error(R.drawable.live_seemore_cover_placeholder)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        Glide.with(this)
            .load(getStreamDetails().mediaPath)
            .apply(options)
            .into(binding.loadingLayout.placeholderImageView)
    }

    /**
     * Parent swiping stays locked from here until STATE_FIRST_FRAME_LOADED turns it back on in
     * observeViewModel. Joining happens through the view model with no local player.
     */
    override fun setupPlayer() {
        getParentViewPager()?.setUserInputEnabled(false)
        getViewModel().joinWithoutPlayer(activity as AppCompatActivity, getStreamDetails())

        setupListeners()
    }

    private fun setupListeners() {
        // The join button acts only while the view model reports active status. Otherwise the tap
        // is ignored.
        topPagerAdapter.setOnJoinClick {
            if (getViewModel().isActiveStatus()) {
                requestJoinAsCohost()
            }
        }

        // When co-hosting, closing first asks for confirmation. Confirming resets the room and
        // returns the screen to viewer state without leaving the stream. When not co-hosting, the
        // stream closes at once.
        topPagerAdapter.setOnCloseClickListener {
            if (getViewModel().isCohosting()) {
                requireActivity().showConfirmDialog(
                    getString(R.string.multistream_leave_as_cohost_title),
                    getString(R.string.multistream_leave_as_cohost_message),
                    getString(android.R.string.cancel),
                    getString(R.string.multistream_leave_action),
                    {
                        getViewModel().resetRoom()
                        updateCohostState(false)
                    }
                )
            } else closeStream()
        }

        // isLeavingRoom is set before finish so the view model knows the exit was requested.
        ClickUtils.setOnSafeClickListener(binding.liveEndedLayout.root) {
            getViewModel().isLeavingRoom = true
            requireActivity().finish()
        }

        topPagerAdapter.setOnFollowClickListener {
            followStreamer()
        }

        // Passes the new toggle state to streamManager. If streamManager is null, nothing happens.
        topPagerAdapter.setOnMuteToggle { isEnabled ->
            getViewModel().streamManager?.ClientTransaction(isEnabled)
        }

        // Tapping a guest slot does nothing when streamManager is null or its ICustomTabsService()
        // returns null. Otherwise the tap follows the same active-status check and join path as
        // the join button.
        binding.multiGuestLayout.setOnActionListener(object : GuestSlotView.OnActionListener {
            override fun onGuestClick(view: View, action: Int) {
                getViewModel().streamManager?.let {
                    if (it.ICustomTabsService() == null) return@let

                    if (getViewModel().isActiveStatus()) {
                        requestJoinAsCohost()
                    }
                }
            }

            override fun onGuestLongClick(view: View, action: Int) = Unit

            override fun canJoin() = getViewModel().isActiveStatus()
        })
    }

    /**
     * Passing true enters co-host state: swiping is locked, setCohosting(true) is called, the
     * request is marked pending, the viewer controls and join button are hidden, and the co-host
     * controls are shown. Passing false reverses every one of these steps.
     */
    private fun updateCohostState(isCanceled: Boolean) {
        getParentViewPager()?.setUserInputEnabled(!isCanceled)
        getViewModel().setCohosting(isCanceled)
        topPagerAdapter.setJoinRequestPending(isCanceled)
        topPagerAdapter.setViewerControlsVisible(!isCanceled)
        topPagerAdapter.setJoinButtonVisible(!isCanceled)
        topPagerAdapter.setCohostControlsVisible(isCanceled)
    }

    /**
     * Needs both camera and audio permission. Granting them in the system dialog does not send the
     * request by itself; onRequestPermissionsResult only handles refusal, so the viewer has to tap
     * join again.
     */
    private fun requestJoinAsCohost() {
        if (hasCohostPermissions()) {
            getViewModel().sendJoinRequest()
            requireActivity().showIconToast(
                R.drawable.ic_round_check, getString(R.string.multistream_join_request_sent_message)
            )

            // Marks the request as pending and hides the join button so the same request cannot be
            // sent twice. A cancel, denial or failure event restores the button through
            // updateCohostState(false).
            topPagerAdapter.setJoinRequestPending(true)
            topPagerAdapter.setJoinButtonVisible(false)
        } else {
            requestCohostPermissions()
        }
    }

    /**
     * The LiveData observers are tied to viewLifecycleOwner and stop with the view. The two Rx
     * subscriptions go into disposables, which onDestroyView clears.
     */
    private fun observeViewModel() {
        getViewModel().loadState
            .observe(viewLifecycleOwner) {
                handleStreamEvent(it)
            }

        getViewModel().hostInfo.observe(viewLifecycleOwner) {
            if (it != null) {
                showStreamerInfo(it)
            }
        }

        getViewModel().loading
            .observe(viewLifecycleOwner) {
                if (it) {
                    showLoading()
                } else {
                    hideLoading()
                }
            }

        getViewModel().ratingCount
            .observe(viewLifecycleOwner) {
                // A null rating total is shown as 0.0, and in the same way a null viewer count
                // below is shown as 0.
                showBalance(it ?: 0.0)
            }

        getViewModel().viewsCount
            .observe(viewLifecycleOwner) {
                showViewerCount(it ?: 0)
            }

        // Each message is parsed with the chat adapter, and two special types never reach the chat
        // list. For type -2 the payload is compared with the current session user's id, and only
        // when they match is streamManager.mayLaunchUrl() called. Type -1 is treated as an ultra
        // rate.
        getViewModel().chatMessages.observe(viewLifecycleOwner) { message ->
            if (message != null) {
                val messageModel = message.messageModel ?: return@observe
                val parsed = chatAdapter.toAdapterModel(messageModel)
                if (parsed.type == -2) {
                    val payload = parsed.data
                    if (payload == SessionManager.getCurrentSession()?.getUserInfo()?.id) {
                        getViewModel().streamManager?.mayLaunchUrl()
                    }
                    return@observe
                }
                if (parsed.type == -1) {
                    // The sender fields are copied into the rate, with "" when missing. id takes
                    // senderUserName, and openSenderProfile later passes that value to UserInfo. A
                    // null amount adds 0.0 to the view model total.
                    val rate = parsed.data as UltraRate
                    rate.id = message.messageModel?.senderUserName ?: ""
                    rate.username = message.messageModel?.senderDisplayName ?: ""
                    rate.profilePictureUrl = message.messageModel?.senderAvatar ?: ""
                    getViewModel().addRating(rate.ratingAmount ?: 0.0)
                    ultraRateHelper?.showUltraRate(rate)
                    return@observe
                }
                addChatMessage(message)
            }
        }

        // Comments are parsed the same way, but both special types are simply dropped. Any other
        // comment plays the message sound and is added with isLike set to true.
        getViewModel().commentMessages.observe(viewLifecycleOwner) { message ->
            if (message != null) {
                val messageModel = message.messageModel ?: return@observe
                val parsed = chatAdapter.toAdapterModel(messageModel)
                if (parsed.type == -2) return@observe
                if (parsed.type == -1) return@observe

                MessageSound.play(requireContext())
                addChatMessage(message, true)
            }
        }

        // The history is added in one batch, then the chat scrolls to the last item.
        getViewModel().messageHistory.observe(viewLifecycleOwner) { list ->
            if (list != null) {
                chatAdapter.addMessages(list)
                bottomPagerAdapter.viewerPanel?.rvChat
                    ?.smoothScrollToPosition(chatAdapter.lastPosition())
            }
        }

        // The first frame unlocks parent swiping and sets the follow or followed label on the
        // current top page from isFollowing. A normal end or an error only shows the ended
        // overlay. A forced end first stops playback and releases the view model.
        getViewModel().streamState.observe(viewLifecycleOwner) { state ->
            when (state) {
                StreamState.STATE_FIRST_FRAME_LOADED -> {
                    getParentViewPager()?.setUserInputEnabled(true)
                    if (getViewModel().isFollowing()) {
                        topPagerAdapter.getCurrentPageBinding()?.followTextView?.visibility = View.GONE
                        topPagerAdapter.getCurrentPageBinding()?.followedTextView?.visibility = View.VISIBLE
                    } else {
                        topPagerAdapter.getCurrentPageBinding()?.followTextView?.visibility = View.VISIBLE
                        topPagerAdapter.getCurrentPageBinding()?.followedTextView?.visibility = View.GONE
                    }
                    topPagerAdapter.getCurrentPageBinding()?.hostInfoLayout?.visibility = View.VISIBLE
                }
                StreamState.STATE_STREAM_ENDED, StreamState.STATE_STREAM_ERROR -> showStreamEnded()
                StreamState.STATE_STREAM_FORCE_END -> {
                    getViewModel().stopPlayback()
                    getViewModel().release()
                    showStreamEnded()
                }
                else -> Unit
            }
        }

        // On a join, a guest who is the host gets a slot at position 0 with no surface. A guest
        // for whom isViewer is true gets the shared surface at their position. Everyone else gets
        // a slot at their position with no surface. A missing user id or position becomes 0, and
        // the user id fills both of the first two arguments.
        disposables.add(
            getViewModel().guestEvents
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    when (event.status) {
                        GuestStatus.STATUS_JOINED -> {
                            val guest = event.guestInfo
                            if (getViewModel().isHost(guest?.userId ?: 0)) {
                                binding.multiGuestLayout.addGuest(
                                    guest?.userId ?: 0,
                                    guest?.userId ?: 0,
                                    0,
                                    guest?.avatarUrl,
                                    guest?.displayName
                                )
                            } else if (getViewModel().isViewer(guest?.userId ?: 0)) {
                                guestSurfaceView = obtainGuestSurfaceView()
                                binding.multiGuestLayout.addGuest(
                                    guest?.userId ?: 0,
                                    guest?.userId ?: 0,
                                    guest?.position ?: 0,
                                    guest?.avatarUrl,
                                    guest?.displayName,
                                    guestSurfaceView
                                )
                            } else {
                                binding.multiGuestLayout.addGuest(
                                    guest?.userId ?: 0,
                                    guest?.userId ?: 0,
                                    guest?.position ?: 0,
                                    guest?.avatarUrl,
                                    guest?.displayName
                                )
                            }
                        }
                        // The host's slot is never removed. Any other guest is removed by user id.
                        // If the one leaving is currentViewer, the surface reference is dropped so
                        // the next obtainGuestSurfaceView call creates a new one.
                        GuestStatus.STATUS_LEFT -> {
                            val guest = event.guestInfo
                            if (!getViewModel().isHost(guest?.userId ?: 0)) {
                                binding.multiGuestLayout.removeGuest(event.guestInfo?.userId ?: 0)
                                if (event.guestInfo?.userId == getViewModel().currentViewer?.userId) {
                                    guestSurfaceView = null
                                }
                            }
                        }
                        else -> Unit
                    }
                }
        )

        disposables.add(
            getViewModel().roomEvents
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    when (event.status) {
                        // For ROOM_TYPE_TWO the guest layout is made MATCH_PARENT in both
                        // directions (-1). showHost receives the top pager's height and the gap
                        // between the two pagers. For example, a top pager ending at 300 px and a
                        // bottom pager starting at 1500 px give a gap of 1200. Both values are
                        // read when the event arrives.
                        CohostStatus.STATUS_JOINING -> {
                            if (event.roomInfo?.roomType == RoomType.ROOM_TYPE_TWO.value) {
                                binding.multiGuestLayout.layoutParams = ConstraintLayout.LayoutParams(-1, -1)
                            }
                            binding.multiGuestLayout.showHost(
                                event.roomInfo?.roomType ?: 0,
                                event.hostInfo?.userId ?: 0,
                                event.hostInfo?.avatarUrl ?: "",
                                event.hostInfo?.userDisplay ?: "",
                                null,
                                binding.topLayoutViewPager.height,
                                binding.bottomLayoutViewPager.top - binding.topLayoutViewPager.bottom,
                                object : GuestWindowDragListener {
                                    // Dragging a guest window locks parent swiping. When the drag
                                    // ends, swiping is turned back on only if the viewer is not
                                    // co-hosting, which matches the interaction listener above.
                                    override fun onDragStart() {
                                        getParentViewPager()?.setUserInputEnabled(false)
                                    }

                                    override fun onDragEnd() {
                                        if (!getViewModel().isCohosting()) {
                                            getParentViewPager()?.setUserInputEnabled(true)
                                        }
                                    }
                                }
                            )
                        }
                        CohostStatus.STATUS_READY -> onCohostReady()
                        // Tells the viewer the request was granted, then attaches the surface and
                        // enters co-host state.
                        CohostStatus.STATUS_GUEST_ACCEPTED -> {
                            requireActivity().showMessage(
                                getString(R.string.multistream_join_request_granted_title),
                                getString(R.string.multistream_join_request_granted_message)
                            )
                            startCohosting()
                        }
                        // A cancel, a denial, a setup failure and a disconnect all return the
                        // screen to viewer state. A disconnect also shows a toast and drops the
                        // surface reference.
                        CohostStatus.STATUS_GUEST_CANCELED, CohostStatus.STATUS_GUEST_DENIED ->
                            updateCohostState(false)
                        CohostStatus.STATUS_DISCONNECT -> {
                            requireActivity().showIconToast(
                                message = getString(R.string.multistream_removed_as_cohost_message)
                            )
                            guestSurfaceView = null
                            updateCohostState(false)
                        }
                        CohostStatus.STATUS_GUEST_REQUEST_SETUP_FAILED -> updateCohostState(false)
                        else -> Unit
                    }
                }
        )
    }

    /**
     * The same array is used for requesting and for checking, so the two always cover the same
     * permissions.
     */
    private val requiredPermissions =
        arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

    /**
     * The request code 10101 must match the value checked in onRequestPermissionsResult, or the
     * result is ignored.
     */
    private fun requestCohostPermissions() {
        requestPermissions(
            requiredPermissions,
            10101
        )
    }

    /**
     * Returns false at the first permission that is not granted, and true only when both are
     * granted.
     */
    private fun hasCohostPermissions(): Boolean {
        for (permission in requiredPermissions) {
            if (
                ActivityCompat.checkSelfPermission(
                    requireContext(),
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }

        return true
    }

    /**
     * Called when the room reports STATUS_READY. It clears the loading overlay and shows the
     * followed label on the current top page.
     */
    private fun onCohostReady() {
        hideLoading()
        topPagerAdapter.getCurrentPageBinding()?.followedTextView?.visibility = View.VISIBLE
    }

    private fun showStreamerInfo(location: StreamerInfo) {
        topPagerAdapter.setStreamerInfo(location)
    }

    private fun showBalance(balance: Double) {
        topPagerAdapter.setTotalRating(balance)
    }

    /**
     * isLike is true only on the commentMessages path. If messageModel is null, nothing is added
     * and the chat does not scroll.
     */
    private fun addChatMessage(message: ChatMessage, isLike: Boolean = false) {
        message.messageModel?.let {
            chatAdapter.addMessage(it, isLike)
            bottomPagerAdapter.viewerPanel?.rvChat
                ?.smoothScrollToPosition(chatAdapter.lastPosition())
        }
    }

    private fun showViewerCount(count: Int) {
        topPagerAdapter.setViewerCount(count)
    }

    /**
     * Passes the surface to streamManager.SuppressLint and switches to co-host state. If
     * streamManager is null, the call is skipped but the state still switches.
     */
    private fun startCohosting() {
        val view = obtainGuestSurfaceView()
        if (view != null) {
            getViewModel().streamManager?.SuppressLint(view)
            updateCohostState(true)
            topPagerAdapter.setJoiningIndicatorVisible(false)
        }
    }

    /**
     * Returns the stored surface, or creates one with the fragment's context, stores it, and
     * returns it. This way the guest slot and co-hosting use the same view.
     */
    private fun obtainGuestSurfaceView(): GLSurfaceView? {
        return guestSurfaceView ?: let {
            guestSurfaceView = GLSurfaceView(requireContext())
            guestSurfaceView
        }
    }

    /**
     * Hides every overlay over the stream and shows the pip logo instead. showOverlays reverses
     * this, and only showOverlays writes the overlaysShown flag.
     */
    override fun hideOverlays() {
        binding.let {
            it.topLayoutViewPager.visibility = View.GONE
            it.bottomLayoutViewPager.visibility = View.GONE
            it.ultraRateContainerFrameLayout.visibility = View.GONE
            it.multiGuestLayout.visibility = View.GONE
        }

        binding.pipLogoFrameLayout.visibility = View.VISIBLE
    }

    override fun showOverlays() {
        binding.let {
            it.topLayoutViewPager.visibility = View.VISIBLE
            it.bottomLayoutViewPager.visibility = View.VISIBLE
            it.ultraRateContainerFrameLayout.visibility = View.VISIBLE
            it.multiGuestLayout.visibility = View.VISIBLE
        }

        getViewModel().overlaysShown = true
        binding.pipLogoFrameLayout.visibility = View.GONE
    }

    /**
     * Shows the ended overlay, hides the action area on the current top page, and clears the
     * keep-screen-on flag so the device may sleep again.
     */
    override fun showStreamEnded() {
        binding.liveEndedLayout.root.visibility = View.VISIBLE
        topPagerAdapter.getCurrentPageBinding()?.actionFrameLayout?.visibility = View.GONE
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * The cover image is shown along with the overlay, so the Glide image loaded in
     * loadStreamCover appears behind the message.
     */
    override fun showLoading(loadingMessage: String) {
        binding.loadingLayout.let {
            it.placeholderImageView.visibility = View.VISIBLE
            it.root.visibility = View.VISIBLE
            it.message.text = loadingMessage
        }
    }

    override fun hideLoading() {
        binding.let {
            it.loadingLayout.root.visibility = View.GONE
            it.loadingLayout.placeholderImageView.visibility = View.GONE
        }
    }

    override fun showBottomLayout() {
        binding.bottomLayoutViewPager.visibility = View.VISIBLE
    }

    /**
     * INVISIBLE rather than GONE keeps the pager's space in the layout, so
     * bottomLayoutViewPager.top, which showHost's gap depends on, does not move.
     */
    override fun hideBottomLayout() {
        binding.bottomLayoutViewPager.visibility = View.INVISIBLE
    }

    /**
     * Full screen uses bottom_pager_margin and other modes use dimen_8. requestLayout is needed
     * because the params object is changed in place.
     */
    override fun updateBottomMargin(isFullScreen: Boolean) {
        binding.let {
            val params = it.bottomLayoutViewPager.layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = if (isFullScreen) {
                resources.getDimensionPixelSize(R.dimen.bottom_pager_margin)
            } else {
                resources.getDimensionPixelSize(R.dimen.dimen_8)
            }

            it.bottomLayoutViewPager.requestLayout()
        }
    }

    /**
     * An empty permissions array means the request did not complete, so it is ignored. Only code
     * 10101 is handled, and nothing happens when every permission is granted.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (permissions.isEmpty()) return

        if (requestCode == 10101) {
            var allGranted = true
            grantResults.forEach {
                if (it != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false
                }
            }

            if (!allGranted) {
                // If any permission was refused, a long Snackbar offers to open this app's details
                // page in system settings, using a package URI built from the activity's package
                // name.
                Snackbar.make(
                    binding.root,
                    resources.getString(R.string.join_as_cohost_permission_settings_message),
                    Snackbar.LENGTH_LONG
                ).apply {
                    setAction(
                        resources.getString(R.string.join_as_cohost_permission_settings_title)
                    ) {
                        startActivity(
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", requireActivity().packageName, null)
                            )
                        )
                    }

                    show()
                }
            }
        }
    }

    /**
     * An inner class so its overrides can reach the fragment's view model and openUserProfile.
     * Rates are queued in the view model when sent, and the next rate to show comes from
     * nextRate().
     */
    inner class ViewerUltraRateHelper(
        containerLayout: FrameLayout,
        animationView: LottieAnimationView,
        rateLayout: FrameLayout,
        infoRoot: View,
        infoTextView: TextView,
    ) : UltraRateViewHelper(
        containerLayout,
        animationView,
        rateLayout,
        infoRoot,
        infoTextView
    ) {
        override fun sendUltraRate(ultraRate: UltraRate) {
            getViewModel().queueRate(ultraRate)
        }

        override fun getSelectedUltraRate(): UltraRate {
            return getViewModel().nextRate()!!
        }

        /**
         * ultraRate.id holds the sender's user name that the chat observer copied in, so the
         * profile opens for the user who sent the rate.
         */
        override fun openSenderProfile(ultraRate: UltraRate) {
            this@MultiGuestStreamViewerFragment.openUserProfile(
                UserInfo(ultraRate.id)
            )
        }
    }
}
