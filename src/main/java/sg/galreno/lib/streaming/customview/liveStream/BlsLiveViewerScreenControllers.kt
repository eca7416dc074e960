/*
 * Builds and drives the on-screen controls a viewer sees over a live stream: host avatar, view and
 * like counts, viewer list, chat box, floating text pad, timer, share, like and picture-in-picture
 * buttons, plus playback controls that are inflated on demand. Each constructor inflates a layout
 * (an override from StreamSession or the default), binds the child views and applies visibility
 * from the session's permissions and the current StreamingMode. On a configuration change the
 * timer and floating text state are captured, every child is removed and the layout is rebuilt,
 * reusing the existing list and chat adapters and re-applying the stored counts. The host pushes
 * data through the public setters and receives user actions through ViewerControlsListener.
 */
package sg.galreno.lib.streaming.customview.liveStream

import android.animation.Animator
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import o.AvatarLoader
import o.ChatHistoryAdapter
import common.NumberFormatter
import common.ShareDialogs
import common.StreamPermissions
import common.StreamSession
import common.StreamingMode
import common.StreamingModeStore
import common.TouchTracer
import common.ViewersListAdapter
import sg.galreno.lib.core.model.chat.ChatMessageModel
import sg.galreno.lib.core.model.chat.FloatingTextModel
import sg.galreno.lib.core.view.TimerView
import sg.galreno.lib.streaming.R
import sg.galreno.lib.streaming.customview.liveStream.viewersList.NoPredictiveAnimLinearLayoutManager
import sg.galreno.lib.streaming.customview.periscope.PeriscopeLayout

/**
 * Implements the chat adapter's click listener so it can pass itself to ChatHistoryAdapter as the
 * click target.
 */
class BlsLiveViewerScreenControllers : ConstraintLayout, ChatHistoryAdapter.ChatGroupClickListener {

    constructor (context: Context) : super(context) {
        initViews()
    }

    constructor (context: Context, attrs: AttributeSet) : super(context, attrs) {
        configure(context, attrs, 0)
        initViews()
    }

    constructor (context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        configure(context, attrs, 0)
        initViews()
    }

    /**
     * Looked up lazily on first access, which happens during the first initViews call through
     * inflateLayout.
     */
    private val streamSession: StreamSession by lazy { StreamSession.getInstance() }
    private val streamPermissions: StreamPermissions by lazy { streamSession.permissions() }

    /** IMAGE VIEWS */
    private lateinit var imgHostAvatar: ImageView
    private lateinit var ibShareStream: ImageButton
    private lateinit var ibPip: ImageButton
    private lateinit var ibLike: ImageButton

    /** TEXTVIEWS */
    private lateinit var tvViewsCount: TextView
    private lateinit var tvLikesCount: TextView
    private lateinit var tvChatInputHolder: TextView
    private lateinit var btnScrollDown: TextView
    /**
     * Nullable and always used with ?., so a layout without tmTimerView still inflates and the
     * timer calls do nothing.
     */
    private var timerView: TimerView? = null

    /** CUSTOM VIEWS */
    private lateinit var blsFloatingTextPad: BlsFloatingTextPad
    private lateinit var periscope: PeriscopeLayout

    /** RECYCLERVIEWS */
    private lateinit var rcvViewerList: RecyclerView
    private lateinit var chatBox: RecyclerView

    /** VIEWGROUPS */
    private lateinit var topPanel: ViewGroup
    private lateinit var bottomPanel: ViewGroup

    /** STUBS */
    private var viewStub: ViewStub? = null
    private lateinit var blsPlaybackControl: BlsPlaybackControls

    /** LISTENERS */
    var listeners: ViewerControlsListener? = null

    private lateinit var chatBoxAdapter: ChatHistoryAdapter
    /**
     * Survive a rebuild in onConfigurationChanged and are re-applied to the freshly inflated views
     * by initViews.
     */
    private var scrollState = RecyclerView.SCROLL_STATE_IDLE
    private var streamingMode = StreamingMode.SIMPLE
    private var timerActive = false
    private var elapsedStreamingTime: Long = 0
    private var playbackMode = false
    private var playbackControlsInflated = false
    private var configurationChanged = false
    private var chatBoxItemClickListener: ChatHistoryAdapter.ChatGroupClickListener? = null
    /**
     * Replayed into the playback controls each time they are inflated.
     */
    private var pendingPlaybackDuration: Long = 0
    private var viewersListAdapter: ViewersListAdapter? = null
    private var viewCount = 0
    private var likeCount = 0
    /**
     * Nothing in this class sets this to true, so updateShareAndLike always follows its else
     * branch here.
     */
    private var shareAndLikeHidden = false
    private var chatScrolledAway = false
    private var lastFloatingTextModel: FloatingTextModel? = null
    private lateinit var viewersListLayoutManager: LinearLayoutManager
    private lateinit var chatBoxLayoutManager: LinearLayoutManager
    private var playbackListener: BlsPlaybackControls.PlaybackListener? = null

    fun setPlaybackListeners(listener: BlsPlaybackControls.PlaybackListener?) {
        playbackListener = listener
    }

    fun setChatBoxItemClickListener(listener: ChatHistoryAdapter.ChatGroupClickListener?) {
        chatBoxItemClickListener = listener
    }

    /**
     * Refreshes counts, the floating pad and the share and like buttons for the new mode, then
     * persists the mode through StreamingModeStore.
     */
    fun setStreamingMode(value: StreamingMode) {
        this.streamingMode = value
        updateStreamingModeViews()

        StreamingModeStore.get(context).setMode(value)
    }

    fun isPlaybackMode(): Boolean {
        return this.playbackMode
    }

    /**
     * Only re-applies visibility; the playback controls themselves are inflated through
     * inflatePlaybackControls or on the next rebuild.
     */
    fun setPlaybackMode(enabled: Boolean) {
        this.playbackMode = enabled
        updateVisibility()
    }

    fun setLastFloatingTextModel(floatingTextModel: FloatingTextModel?) {
        lastFloatingTextModel = floatingTextModel
    }

    /**
     * The order matters: updateTimer must read the old TimerView and floating pad before
     * clearViews drops them. The configurationChanged flag then makes initViews reuse the adapters
     * and set up the chat box itself.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        configurationChanged = true

        updateTimer()
        clearViews()
        initViews()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    /**
     * Logs through TouchTracer, then keeps the default dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        TouchTracer.log("dispatchTouchEvent")
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        TouchTracer.log("onInterceptTouchEvent")
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * All lateinit views must be bound before any update call, or accessing them throws. The chat
     * box is only set up here after a configuration change; on first construction setupChatBox
     * must be called from outside before chat messages are added.
     */
    private fun initViews() {
        inflateLayout()
        bindViews()

        updateVisibility()
        updateStreamingModeViews()
        if (configurationChanged) setupChatBox()
        setupClickListeners()
        updateTimerState()
        setupViewersList()

        // make sure all info are updated
        setViewCount(viewCount)
        setLikeCount(likeCount)
    }

    private fun configure(context: Context, attrs: AttributeSet, defStyle: Int) {
    }

    private fun inflateLayout() {
        // A missing override and a resource id of 0 both fall back to the default layout.
        val customLayout = streamSession.layoutOverride()?.layoutRes() ?: 0
        val layoutId: Int = if (customLayout == 0) {
            R.layout.bls_layout_viewer_streaming_controllers
        } else {
            customLayout
        }

        // Attaches to this view directly, so the inflated children become children of this
        // ConstraintLayout.
        LayoutInflater.from(context).inflate(layoutId, this, true)
    }

    private fun clearViews() {
        this.removeAllViews()
    }

    private fun bindViews() {
        ibPip = findViewById(R.id.ibPip)
        topPanel = findViewById(R.id.llStreamingTopPanel)
        bottomPanel = findViewById(R.id.streamLiveBottomPanel)
        blsFloatingTextPad = findViewById(R.id.blsFloatingTextPad)

        chatBox = findViewById(R.id.chatBox)
        btnScrollDown = findViewById(R.id.btnScrollDown)
        rcvViewerList = findViewById(R.id.rcvViewerList)
        imgHostAvatar = findViewById(R.id.imgHostAvatar)
        ibShareStream = findViewById(R.id.ibShareStream)
        ibLike = findViewById(R.id.ibLike)
        timerView = findViewById(R.id.tmTimerView)
        tvViewsCount = findViewById(R.id.tvViewCount)
        tvLikesCount = findViewById(R.id.tvLikeCount)
        tvChatInputHolder = findViewById(R.id.tvChatInputHolder)
        periscope = findViewById(R.id.periscope)
        viewStub = findViewById(R.id.vsPlaybackControls)

        // Rebuilds the playback controls after a configuration change when playback mode was
        // active.
        if (playbackMode) inflatePlaybackControls()
    }

    private fun updateVisibility() {
        // While the stream is hidden, the viewer list, share button and floating pad keep whatever
        // visibility they already had.
        val hidden = streamSession.isStreamHidden()
        if (!hidden) {
            // viewer's list visibility
            rcvViewerList.visibility = if (streamPermissions.isViewerListVisible()) View.VISIBLE else View.GONE

            // share stream button visibility
            ibShareStream.visibility = if (streamPermissions.isShareVisible()) View.VISIBLE else View.GONE

            // floating text pad visibility
            blsFloatingTextPad.visibility = if (streamPermissions.isFloatingPadVisible()) View.VISIBLE else View.GONE
        }

        // pip button visibility
        ibPip.visibility = if (isApi26OrAbove() && streamPermissions.isPipVisible()) View.VISIBLE else View.GONE

        // INVISIBLE keeps the space these views take in the layout, unlike GONE.
        if (playbackMode) {
            // hide the chat input view
            tvChatInputHolder.visibility = View.INVISIBLE

            // hide the timer
            timerView?.visibility = View.INVISIBLE
        }
    }

    private fun setupClickListeners() {
        isClickable = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusable = View.FOCUSABLE_AUTO
        }
        // A tap on empty space toggles play and pause in playback mode; otherwise it calls
        // ShareDialogs.open with this view.
        setOnClickListener {
            if (isPlaybackMode()) {
                togglePlayback()
            } else {
                ShareDialogs.open(this)
            }
        }

        ibShareStream.setOnClickListener {
            ShareDialogs.show(ibShareStream)
            listeners?.onShareClicked()
        }

        ibLike.setOnClickListener {
            listeners?.onLikeClicked()
            periscope.startAnimation()
        }

        tvChatInputHolder.setOnClickListener {
            listeners?.onChatInputClicked()
        }

        if (isApi26OrAbove()) {
            ibPip.setOnClickListener { listeners?.onPipClicked() }
        }
    }

    /**
     * Keeps the larger of the stored and the running elapsed time, e.g. a stored 60000 and a timer
     * reading 65000 leave 65000. It then pauses the old timer and saves the pad's current floating
     * text for the rebuild.
     */
    private fun updateTimer() {
        timerActive = timerView?.isRunning() ?: false
        val timerElapsedTime = timerView?.elapsedTime() ?: 0
        if (timerElapsedTime > elapsedStreamingTime)  elapsedStreamingTime = timerElapsedTime
        timerView?.pause()

        // save the floatingTextModel
        lastFloatingTextModel = blsFloatingTextPad.currentFloatingText()
    }

    /**
     * Restores the captured elapsed time into the new TimerView before restarting it, so the count
     * continues rather than starting from zero.
     */
    private fun updateTimerState() {
        if (timerActive) {
            setElapsedStreamingTime(elapsedStreamingTime)
            timerView?.start()
        } else {
            timerView?.pause()
        }
    }

    /**
     * Stores the time as well so a later rebuild can restore it through updateTimerState.
     */
    fun setElapsedStreamingTime(startingTimeMillis: Long) {
        elapsedStreamingTime = startingTimeMillis
        timerView?.setBackupDuration(startingTimeMillis)
    }

    fun setTimerRunning(isRunning: Boolean) {
        if (isRunning) {
            timerView?.start()
        } else {
            timerView?.pause()
        }
    }

    private fun updateStreamingModeViews() {
        updateCountsForMode()
        // Re-applies the stored like count, which setLikeCount only writes in ADVANCE mode.
        setLikeCount(likeCount)
        updateFloatingPad()
        updateShareAndLike()
    }

    /**
     * The like count text is shown only in ADVANCE mode; the periscope view stays visible in both
     * modes.
     */
    private fun updateCountsForMode() {
        if (streamingMode == StreamingMode.ADVANCE) {
            tvLikesCount.visibility = View.VISIBLE
            periscope.visibility = View.VISIBLE
        } else {
            tvLikesCount.visibility = View.GONE
            periscope.visibility = View.VISIBLE
        }
    }

    private fun updateFloatingPad() {
        if (streamingMode == StreamingMode.ADVANCE) {
            blsFloatingTextPad.visibility = View.VISIBLE

            // restore last floatingTextModel (if there is one)
            lastFloatingTextModel?.let { floatingTextModel ->
                blsFloatingTextPad.post {
                    blsFloatingTextPad.addFloatingText(floatingTextModel)
                }
            }
        } else {
            blsFloatingTextPad.visibility = View.GONE
        }
    }

    /**
     * Like is shown only in ADVANCE mode. updateVisibility runs last so the share permission can
     * still hide the share button set VISIBLE just above.
     */
    private fun updateShareAndLike() {
        if (shareAndLikeHidden) {
            ibShareStream.visibility = View.GONE
            ibLike.visibility = View.GONE
        } else {
            if (streamingMode == StreamingMode.ADVANCE) {
                ibLike.visibility = View.VISIBLE
            } else {
                ibLike.visibility = View.GONE
            }

            ibShareStream.visibility = View.VISIBLE

            // to sort out invisibility
            updateVisibility()
        }
    }

    /**
     * The adapter is created once and reattached after a rebuild, so the viewer list keeps its
     * items across configuration changes.
     */
    private fun setupViewersList() {
        if (!configurationChanged) viewersListAdapter = ViewersListAdapter(context)
        viewersListLayoutManager = NoPredictiveAnimLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true).apply { stackFromEnd = true }

        rcvViewerList.layoutManager = viewersListLayoutManager
        rcvViewerList.adapter = viewersListAdapter
    }

    /**
     * Internal so the host can call it on first setup. On later calls driven by a configuration
     * change the existing adapter and its messages are kept and only the layout manager, listener
     * and button are re-created.
     */
    internal fun setupChatBox() {

        if (!configurationChanged) chatBoxAdapter = ChatHistoryAdapter(ArrayList(), streamingMode, this@BlsLiveViewerScreenControllers)

        // Item 0 is treated as the bottom of the chat: scrollChatToBottom targets it, and any
        // first fully visible position above 0 counts as scrolled away.
        chatBoxLayoutManager = NoPredictiveAnimLinearLayoutManager(context, LinearLayoutManager.VERTICAL, true)
        chatBox.layoutManager = chatBoxLayoutManager

        chatBox.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                scrollState = newState

                val firstPosition = chatBoxLayoutManager.findFirstCompletelyVisibleItemPosition()
                // E.g. first fully visible position 3 means the user scrolled up; 0 means at the
                // bottom. A result of -1, when no item is fully visible, also counts as not
                // scrolled away.
                chatScrolledAway = (firstPosition > 0)

                if (!isChatScrolledAway()) setScrollDownVisible(false)
            }
        })

        chatBox.adapter = chatBoxAdapter

        scrollChatToBottom()

        btnScrollDown.setOnClickListener {
            scrollChatToBottom()
        }
    }

    /**
     * Does nothing while the chat box is not VISIBLE; otherwise it scrolls after the view's queued
     * work has run so freshly added items are included.
     */
    private fun scrollChatToBottom() {
        if (chatBox.visibility == View.VISIBLE) {
            chatBox.post {
                chatBoxLayoutManager.scrollToPositionWithOffset(0, 0)

                // hide scroll down button
                setScrollDownVisible(false)
            }
        }
    }

    /**
     * New messages show the scroll-down button when the user has scrolled up; otherwise the chat
     * follows them to the newest item.
     */
    private fun updateScrollDownButton() {
        if (isChatScrolledAway()) {
            setScrollDownVisible(true)
        } else {
            setScrollDownVisible(false)
            scrollChatToBottom()
        }
    }

    private fun isChatScrolledAway(): Boolean {
        return chatScrolledAway
    }

    private fun setScrollDownVisible(show: Boolean) {
        btnScrollDown.visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun setHostAvatar(url: String?) {
        // A null or blank URL leaves the current avatar unchanged.
        if (url.isNullOrBlank()) return

        AvatarLoader.load(context, url, imgHostAvatar)
    }

    fun setViewCount(nbViewer: Int) {
        viewCount = nbViewer
        tvViewsCount.text = NumberFormatter.format(nbViewer)
    }

    /**
     * Counts passed in SIMPLE mode are neither stored nor shown.
     */
    fun setLikeCount(nbLikes: Int) {
        if (streamingMode == StreamingMode.ADVANCE) {
            likeCount = nbLikes
            tvLikesCount.text = NumberFormatter.format(nbLikes)
        }
    }

    /**
     * Requires setupChatBox to have run, since chatBoxAdapter is only assigned there.
     */
    fun addChatMessages(messages: List<ChatMessageModel>) {
        chatBoxAdapter.addMessages(messages)

        updateScrollDownButton()
    }

    fun setChatTime(time: Long) {
        chatBoxAdapter.setStartTime(time)
    }

    /**
     * A null model hides the pad; a non-null one is added and the pad is then shown only if the
     * permission allows.
     */
    fun showFloatingText(floatingTextModel: FloatingTextModel?) {
        floatingTextModel?.let {
            blsFloatingTextPad.addFloatingText(floatingTextModel)
            blsFloatingTextPad.visibility = if (streamPermissions.isFloatingPadVisible()) View.VISIBLE else View.GONE
        } ?: run {
            blsFloatingTextPad.visibility = View.GONE
        }
    }

    /**
     * Switches to a hardware layer for the animation and back to none when it ends. A keyboard
     * height above 150 slides the chat box up by that many pixels, e.g. 800 moves it to
     * translationY -800 over 100 ms; 150 or less slides it back to 0.
     */
    fun animateChatBox(keyboardHeight: Int, startUp: Int) {
        setLayerType(View.LAYER_TYPE_HARDWARE, null)

        if (keyboardHeight > 150) {
            val arr = arrayOf<View>(chatBox)
            translateViews(keyboardHeight, arr) {
                setLayerType(View.LAYER_TYPE_NONE, null)
            }
        } else {
            val arr = arrayOf<View>(chatBox)
            resetTranslations(arr) {
                setLayerType(View.LAYER_TYPE_NONE, null)
            }
        }
    }

    /**
     * onEnd fires only when the last view's animation ends; all views use the same 100 ms
     * duration.
     */
    private fun resetTranslations(views: Array<out View>, onEnd: () -> Unit) {
        for (i in views.indices) {
            val view = views[i]
            view.animate().setDuration(100).translationY(0f).setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {}
                override fun onAnimationEnd(animation: Animator?) {
                    if (i == views.size - 1) {
                        onEnd()
                    }
                }

                override fun onAnimationCancel(animation: Animator?) {}
                override fun onAnimationStart(animation: Animator?) {}
            }).start()
        }
    }

    /**
     * Moves each view up by the keyboard height, calling onEnd only when the last view's animation
     * ends.
     */
    private fun translateViews(keyboardHeight: Int, views: Array<out View>, onEnd: () -> Unit) {
        for (i in views.indices) {
            val view = views[i]
            view.animate().setDuration(100).translationY(-keyboardHeight.toFloat()).setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    if (i == views.size - 1) {
                        onEnd()
                    }
                }

                override fun onAnimationCancel(animation: Animator?) {}
                override fun onAnimationStart(animation: Animator?) {}
            }).start()
        }
    }

    /**
     * A ViewStub can be inflated only once, so the null check makes repeat calls no-ops until a
     * rebuild binds a new stub. Playback stays disabled when no listener is set. Ends with
     * togglePlayback, which starts playback unless the controls already report playing.
     */
    fun inflatePlaybackControls() {
        viewStub?.let { vs ->
            vs.inflate()
            viewStub = null
            blsPlaybackControl = findViewById(R.id.blsPlaybackControl)
            blsPlaybackControl.setPlaybackListeners(playbackListener)
            blsPlaybackControl.setPlaybackEnabled(listeners?.isPlaybackEnabled() ?: false)
            playbackControlsInflated = true

            // switch ui to playback
            updateShareAndLike()
            blsFloatingTextPad.visibility = View.GONE

            // set the previous duration
            setPlaybackDuration(pendingPlaybackDuration)

            // make it play
            togglePlayback()
        }
    }

    /**
     * Ignored until the playback controls exist, so taps before inflation do nothing.
     */
    private fun togglePlayback() {
        if (!playbackControlsInflated) return

        if (blsPlaybackControl.isPlaying()) {
            blsPlaybackControl.pause()
        } else {
            blsPlaybackControl.play()
        }
    }

    fun setPlaybackEnabled(enabled: Boolean) {
        if (!playbackControlsInflated) return

        blsPlaybackControl.setPlaybackEnabled(enabled)

    }

    /**
     * Ignored until the controls are inflated; once they are, the value is also kept in
     * pendingPlaybackDuration for the next inflation.
     */
    fun setPlaybackDuration(duration: Long) {
        if (!playbackControlsInflated) return

        pendingPlaybackDuration = duration
        blsPlaybackControl.setPlaybackDuration(duration)

    }

    fun updateProgress(position: Long, cacheDuration: Long, duration: Int) {
        if (!playbackControlsInflated) return

        blsPlaybackControl.updateProgress(position, cacheDuration, duration)
    }

    fun setPlaybackState(state: Int) {
        if (!playbackControlsInflated) return

        blsPlaybackControl.setPlaybackState(state)

    }

    private fun isApi26OrAbove(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    }

    /**
     * Callbacks to the host for user actions; isPlaybackEnabled is queried once each time the
     * playback controls are inflated.
     */
    interface ViewerControlsListener {
        fun onShareClicked()
        fun onPipClicked()
        fun onChatInputClicked()
        fun onLikeClicked()
        fun isPlaybackEnabled(): Boolean
    }
}
