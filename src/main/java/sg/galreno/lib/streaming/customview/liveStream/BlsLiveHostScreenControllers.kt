/*
 * Builds the host-side overlay shown over a live stream. The view inflates a configurable layout,
 * shows or hides its buttons from the configured feature flags, and forwards button taps and
 * floating-text moves to one ControllerListener. Construction inflates the layout, and
 * onFinishInflate then binds the timer, visibilities, click handlers and viewer list, so timer
 * calls are only valid after that point. The host then calls applyStreamingMode, which stores the
 * mode, toggles the floating pad and like counter, and builds the chat list with that mode. Count,
 * timer and slide calls update the inflated children directly.
 */
package sg.galreno.lib.streaming.customview.liveStream

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import o.ChatHistoryAdapter
import common.ControllerConfig
import common.Formatters
import common.StreamFeatures
import common.StreamingMode
import common.StreamingModeProvider
import common.ViewDecorator
import common.ViewersAdapter
import sg.galreno.lib.core.model.StreamStatisticModel
import sg.galreno.lib.core.model.chat.FloatingTextModel
import sg.galreno.lib.core.view.CustomFontTextView
import sg.galreno.lib.core.view.TimerView
import sg.galreno.lib.streaming.R
import sg.galreno.lib.streaming.customview.liveStream.viewersList.NoPredictiveAnimLinearLayoutManager

    /**
     * Inflates its children into itself, so every findViewById below searches this view's own
     * subtree.
     */
    class BlsLiveHostScreenControllers : ConstraintLayout, ChatHistoryAdapter.ChatGroupClickListener {

        /**
         * Both adapters are lateinit: viewersAdapter is set in setupViewerList during
         * onFinishInflate, and chatBoxAdapter only when applyStreamingMode runs setupChat.
         */
        private lateinit var viewersAdapter: ViewersAdapter
        private lateinit var chatBoxAdapter : ChatHistoryAdapter

        private lateinit var chatBoxLayoutManager : LinearLayoutManager

        /**
         * Bound in onFinishInflate; setDurationLimitation, setTimerRunning and getElapsedTime
         * throw if called before that.
         */
        private lateinit var timerView : TimerView

        /**
         * Receives button taps and floating-text moves; while it is null, those events are
         * dropped.
         */
        var listeners: ControllerListener? = null
        /**
         * Handed to the timer only when setTimerRunning(true) runs, so a change made while the
         * timer runs takes effect at the next start.
         */
        private var timerListener: TimerView.OnTickListener? = null
        private var chatItemClickListener: ChatHistoryAdapter.ChatGroupClickListener? = null

        private val config = ControllerConfig.DEFAULT.getInstance()

        /**
         * XML inflation uses this or the two-argument constructor, and the framework then calls
         * onFinishInflate once the children are in place.
         */
        constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
                : super(context, attrs, defStyleAttr) {
            initAttrs(context, attrs)
            initView()
        }

        fun setTimerListener(timerListener: TimerView.OnTickListener?) {
            this.timerListener = timerListener
        }

        fun setChatBoxItemClickListener(listener : ChatHistoryAdapter.ChatGroupClickListener?){
            this.chatItemClickListener = listener
        }


        /**
         * The mode is stored before updateFloatingPad because that method and setLikeCount branch
         * on it.
         */
        fun setStreamingMode(value: StreamingMode) {
            this.mode = value
            updateFloatingPad()
            StreamingModeProvider.getInstance(context).applyMode(value)
        }

        /**
         * Starts as SIMPLE, so like counts written before applyStreamingMode sets ADVANCE are not
         * shown.
         */
        private var mode: StreamingMode = StreamingMode.SIMPLE
        private var scrollState: Int = 0
        /**
         * True when the first fully visible chat row has an adapter position above 0; only the
         * chat scroll listener sets it.
         */
        private var isScrolledPastTop: Boolean = false

        private fun initAttrs(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) {
        }

        override fun onFinishInflate() {
            super.onFinishInflate()

            // This is assigned only in onFinishInflate, which the Context-only constructor also
            // calls after inflating its layout.
            // If the layout has no tmTimerView, a detached TimerView is used and the timer state
            // is still kept.
            timerView = findViewById(R.id.tmTimerView) as TimerView? ?: TimerView(context)

            updateVisibilities()
            setupClickListeners()
            setupViewerList()
        }

        private fun initView() {
            val layoutProvider = config.layoutProvider()
            // A missing provider and a provider returning 0 both fall back to the built-in layout.
            var layout = layoutProvider?.layoutRes() ?: 0
            if (layout == 0) {
                layout = R.layout.bls_layout_host_streaming_controllers
            }

            LayoutInflater.from(context).inflate(layout, this, true)

            // Mode is still SIMPLE here, so setLikeCount(0) leaves the like text untouched; only
            // the view count is written as 0.
            setBeautySelected(true)
            setViewCount(0)
            setLikeCount(0)
        }

        /**
         * Each feature flag maps to VISIBLE or GONE, so a disabled button takes no layout space.
         */
        private fun updateVisibilities() {
            val feature: StreamFeatures = config.features()

            val viewerList = findViewById<RecyclerView>(R.id.rcvViewerList)
            viewerList.visibility = if (feature.isViewerListEnabled()) View.VISIBLE else View.GONE

            val beautyBtn = findViewById<ImageButton>(R.id.ibOnOffBeauty)
            beautyBtn.visibility = if (feature.isBeautyEnabled()) View.VISIBLE else View.GONE

            val shareBtn = findViewById<ImageButton>(R.id.ibShareStream)
            shareBtn.visibility = if (feature.isShareEnabled()) View.VISIBLE else View.GONE

            // The pad's top padding is 48 dp when the wide-padding feature is on and 8 dp
            // otherwise; when the config hides the pad, its padding is left as laid out.
            if (!config.isFloatingPadHidden) {
                findViewById<BlsFloatingTextPad>(R.id.blsFloatingTextPad).setPadding(0,
                        if (feature.isPaddingWide()) Formatters.dp(48) else Formatters.dp(8), 0, 0)
            }
        }

        /**
         * The switch-camera and beauty buttons are looked up as nullable and get no handler if the
         * layout lacks them; the share button and chat input are expected to exist.
         */
        private fun setupClickListeners() {
            isClickable = true
            ViewDecorator.decorate(this)

            val switchCamBtn = findViewById<ImageButton?>(R.id.iconSwitchCamera)
            switchCamBtn?.setOnClickListener { listeners?.onSwitchCameraClick() }

            val beautyBtn = findViewById<ImageButton?>(R.id.ibOnOffBeauty)
            beautyBtn?.setOnClickListener { listeners?.onBeautyClick() }

            val shareBtn = findViewById<ImageButton>(R.id.ibShareStream)
            shareBtn.setOnClickListener { listeners?.onShareClick() }

            val chatInputTxt = findViewById<CustomFontTextView>(R.id.tvChatInputHolder)
            chatInputTxt.setOnClickListener { listeners?.onChatInputClick() }
        }

        fun setDurationLimitation(limitation: Long) {
            timerView.durationLimitation = limitation
        }

        /**
         * The listener is attached after start, and stopping leaves it attached.
         */
        fun setTimerRunning(flag: Boolean) {
            if (flag) {
                timerView.start()
                timerView.listener = timerListener
            } else {
                timerView.stop()
            }
        }

        /**
         * Order matters: the mode must be stored before setupChat, because the new chat adapter is
         * created with the current mode.
         */
        fun applyStreamingMode(streamingMode: StreamingMode) {
            showTopPanel()
            setStreamingMode(streamingMode)
            setupChat()
        }

        private fun showTopPanel() {
            val topPanel = findViewById<View>(R.id.llStreamingTopPanel)
            topPanel.visibility = View.VISIBLE

            val bottomPanel = findViewById<View>(R.id.streamLiveBottomPanel)
            bottomPanel?.visibility = View.VISIBLE
        }

        /**
         * In ADVANCE with floating text disabled, the pad's visibility is left as it was, and only
         * the like counter is shown.
         */
        private fun updateFloatingPad() {
            if (mode === StreamingMode.ADVANCE) {
                if (config.features().isFloatingTextEnabled()) {
                    findViewById<BlsFloatingTextPad>(R.id.blsFloatingTextPad).visibility = View.VISIBLE

                    findViewById<BlsFloatingTextPad>(R.id.blsFloatingTextPad).setShouldShowFloatingTextButton(true)
                    findViewById<BlsFloatingTextPad>(R.id.blsFloatingTextPad).setMLiveTitleDraggable(true)
                    findViewById<BlsFloatingTextPad>(R.id.blsFloatingTextPad).setOnStickyPositionChangedListener(object : BlsFloatingTextPad.StickyPositionListener {
                        override fun onPositionChanged(floatingTextModel: FloatingTextModel) {
                            listeners?.onFloatingTextMoved(floatingTextModel)
                        }
                    })
                }
                findViewById<TextView>(R.id.tvLikeCount).visibility = View.VISIBLE
            } else {

                // INVISIBLE keeps the like counter's space in the layout, whereas the pad is
                // removed with GONE.
                findViewById<TextView>(R.id.tvLikeCount).visibility = View.INVISIBLE
                findViewById<BlsFloatingTextPad>(R.id.blsFloatingTextPad).visibility = View.GONE
                findViewById<BlsFloatingTextPad>(R.id.blsFloatingTextPad).setShouldShowFloatingTextButton(false)

            }
        }

        /**
         * A horizontal list with reverse layout and stackFromEnd enabled; the adapter is created
         * here, once per onFinishInflate.
         */
        private fun setupViewerList() {
            findViewById<RecyclerView?>(R.id.rcvViewerList)?.layoutManager =
                    NoPredictiveAnimLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true).apply {
                        stackFromEnd = true
                    }

            viewersAdapter = ViewersAdapter(context)
            findViewById<RecyclerView?>(R.id.rcvViewerList)?.adapter = viewersAdapter
        }
        /**
         * Each call builds a new layout manager and adapter and adds another scroll listener to
         * the same RecyclerView.
         */
        private fun setupChat() {
            // Set up the RecyclerView
            chatBoxLayoutManager = NoPredictiveAnimLinearLayoutManager(context, LinearLayoutManager.VERTICAL, true)

            // The adapter starts empty and reports chat-group clicks to this view.
            chatBoxAdapter = ChatHistoryAdapter(mutableListOf(), mode, this)

            findViewById<RecyclerView>(R.id.chatBox).apply {
                layoutManager = chatBoxLayoutManager

                // findFirstCompletelyVisibleItemPosition returns -1 when no row is fully visible,
                // which also counts as not scrolled past the top. For example, a first full row of
                // 3 sets the flag, while row 0 clears it and hides the scroll button.
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        this@BlsLiveHostScreenControllers.scrollState = newState
                        val firstVisibleItem = chatBoxLayoutManager.findFirstCompletelyVisibleItemPosition()
                        this@BlsLiveHostScreenControllers.isScrolledPastTop = firstVisibleItem > 0
                        if (!this@BlsLiveHostScreenControllers.isScrolledPastTop) {
                            this@BlsLiveHostScreenControllers.setScrollButtonVisible()
                        }
                    }
                })

                setHasFixedSize(true)
                adapter = chatBoxAdapter
            }

            findViewById<TextView>(R.id.btnScrollDown).setOnClickListener {
                scrollChatToTop()
            }
        }

        /**
         * Nothing happens when the chat list is not VISIBLE.
         */
        private fun scrollChatToTop(){
            if (findViewById<RecyclerView>(R.id.chatBox).visibility == View.VISIBLE) {
                // Posting runs the scroll after the list's pending layout; it places position 0 at
                // offset 0 and then hides the button.
                findViewById<RecyclerView>(R.id.chatBox).post {
                    chatBoxLayoutManager.scrollToPositionWithOffset(0, 0)
                    setScrollButtonVisible()
                }
            }
        }


        /**
         * The default of false hides the button; only a true argument shows it.
         */
        private fun setScrollButtonVisible(visible: Boolean = false){
            findViewById<TextView>(R.id.btnScrollDown).visibility =  if(visible) View.VISIBLE else View.GONE
        }

        fun updateStatistics(streamStatisticModel: StreamStatisticModel) {
            setLikeCount(streamStatisticModel.likeCount)
        }

        fun setViewCount(count: Int) {
            findViewById<TextView>(R.id.tvViewCount).text = Formatters.format(count)
        }

        /**
         * Outside ADVANCE the count is discarded rather than kept; for example, updateStatistics
         * with 12 likes in SIMPLE leaves the text unchanged.
         */
        fun setLikeCount(count: Int) {
            if (mode === StreamingMode.ADVANCE) {
                findViewById<TextView>(R.id.tvLikeCount).text = Formatters.format(count)
            }
        }

        fun getElapsedTime(): Long {
            return timerView.elapsed()
        }

        fun setBeautySelected(isBeauty: Boolean) {
            findViewById<ImageButton>(R.id.ibOnOffBeauty).isSelected = isBeauty
        }

        /**
         *  Slides the chat box up by [height] pixels when it exceeds 150, otherwise back to its origin.
         *  [flag] is not used.
         */
        fun slideChat(height: Int, flag: Int = 1) {
            // The end listener of either animation clears this hardware layer again.
            this.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            if (height > 150) {
                animateViewsBy(height, findViewById<RecyclerView>(R.id.chatBox), findViewById<RecyclerView>(R.id.chatBox))
            } else {
                animateViewsToOrigin(findViewById<RecyclerView>(R.id.chatBox), findViewById<RecyclerView>(R.id.chatBox))
            }
        }

        /**
         * Animates translationY back to 0 over 100 ms for each view given.
         */
        private fun animateViewsToOrigin(vararg views: View) {
            for (v in views) {
                v.animate().setDuration(100).translationY(0f).setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        setLayerType(View.LAYER_TYPE_NONE, null)
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                }).start()
            }
        }

        /**
         * A negative translation moves the views up; for example, pixels 300 gives translationY
         * -300 over 100 ms.
         */
        private fun animateViewsBy(pixels: Int, vararg views: View) {
            for (v in views) {
                v.animate().setDuration(100).translationY(-pixels.toFloat()).setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        setLayerType(View.LAYER_TYPE_NONE, null)
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                }).start()
            }
        }

        /**
         * Implemented by the host screen; each method maps to one button or to the floating pad's
         * position change.
         */
        interface ControllerListener {
            fun onShareClick()
            fun onChatInputClick()
            fun onBeautyClick()
            fun onFloatingTextMoved(floatingTextModel: FloatingTextModel)
            fun onSwitchCameraClick()
        }


        /**
         * Unlike the other constructors, this one skips initAttrs.
         */
        constructor(context: Context) : super(context){
            initView()
            onFinishInflate()
        }

        /**
         * Used by XML inflation without a style attribute; the framework calls onFinishInflate
         * afterwards.
         */
        constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
            initAttrs(context, attrs)
            initView()
        }


    }
