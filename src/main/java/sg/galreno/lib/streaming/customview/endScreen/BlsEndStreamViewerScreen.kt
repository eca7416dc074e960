/*
 * Shows the viewer's end-of-stream screen. It inflates a layout taken from LayoutRepository or
 * chosen by streaming mode, binds a back button and the duration, views-count and
 * picture-in-picture-ended texts, and reports back clicks to listeners. The last
 * StreamStatisticModel passed to bind is kept, so inflateLayout can refill the texts whenever the
 * layout is rebuilt, whether by a mode change or an orientation change. Views exist only after
 * setStreamingMode has run, so bind, setPipEndedVisibility and loadAvatar need it first.
 */
package sg.galreno.lib.streaming.customview.endScreen

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.ImageLoader
import common.LayoutRepository
import common.StreamingMode
import o.formatCount
import o.formatDuration
import sg.galreno.lib.core.model.StreamStatisticModel
import sg.galreno.lib.streaming.R

/**
 * Tela de fim de transmissão do espectador
 *
 */
open class BlsEndStreamViewerScreen : ConstraintLayout {
    /**
     * Listener for the screen's button clicks
     */
    interface Listener {
        fun onBackClick()
    }

    private var inflated = false
    /**
     * Starts at 0, which matches no portrait or landscape value, so the first configuration change
     * reporting either one re-inflates the layout.
     */
    private var orientation = 0
    var listeners: Listener? = null
    private var streamingMode = StreamingMode.SIMPLE

    private lateinit var backButton: Button
    private lateinit var durationText: TextView
    private lateinit var viewsCountText: TextView
    private lateinit var pipEndedText: TextView

    private var statisticModel: StreamStatisticModel? = null


    /**
     * Resolved on first use, which is the first inflation.
     */
    private val repository by lazy { LayoutRepository.instance() }

    fun setStreamingMode(streamingMode: StreamingMode) {
        if (this.streamingMode != streamingMode || !inflated) {
            this.streamingMode = streamingMode
            inflateLayout()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if(orientation == newConfig.orientation) {
            return
        }
        orientation = newConfig.orientation
        // Re-inflation restores the statistics through statisticModel. The pip-ended visibility
        // and any avatar loaded earlier return to whatever the new layout defines.
        inflateLayout()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning true consumes every touch, so touches do not pass through to views beneath
        // this screen.
        return true
    }

    private fun setAttributeFromXml(context: Context, attrs: AttributeSet, defStyle: Int = 0) {
        val a = context.obtainStyledAttributes(attrs,
                R.styleable.BlsEndStreamViewerScreen, defStyle, 0)
        // -1 means the attribute is absent, and the layout then stays uninflated until a caller
        // uses setStreamingMode.
        val modeInt = a.getInt(R.styleable.BlsEndStreamViewerScreen_bls_streaming_view_mode, -1)
        if (modeInt != -1) {
            setStreamingMode(StreamingMode.fromValue(modeInt, StreamingMode.SIMPLE))
        }
        a.recycle()
    }

    private fun inflateLayout() {
        removeAllViews()
        inflated = true
        View.inflate(context, layoutResId(), this)
        bindViews()
        bindClicks()
        // Rebinds the last model so that re-inflating for a mode or orientation change keeps the
        // shown statistics.
        statisticModel?.let {
            bind(it)
        }
    }

    // Usa o layout configurado no repositório; se não houver (0), o layout padrão do modo
    @LayoutRes
    private fun layoutResId(): Int {
        // A configured layout id wins over the mode. A null layout or id 0 falls back to the mode
        // default, which is the same simple-mode layout for both modes.
        val customLayoutId = repository.viewerEndScreenLayout()?.layoutId() ?: 0
        if (customLayoutId != 0) {
            return customLayoutId
        }
        return when (streamingMode) {
            StreamingMode.SIMPLE -> {
                R.layout.bls_layout_viewer_streaming_end_simple_mode
            }
            StreamingMode.ADVANCE -> {
                R.layout.bls_layout_viewer_streaming_end_simple_mode
            }
        }
    }


    private fun bindViews() {
        backButton = findViewById(R.id.btnBack)
        durationText = findViewById(R.id.txtDuration)
        viewsCountText = findViewById(R.id.txtViewsCount)
        pipEndedText = findViewById(R.id.txtPipStreamEndedMessage)
    }

    private fun bindClicks() {
        backButton.setOnClickListener {
            listeners?.onBackClick()
        }
    }

    fun setPipEndedVisibility(visible: Boolean) {
        pipEndedText.visibility = if(visible) { View.VISIBLE } else { View.GONE }
    }

    fun bind(streamStatisticModel: StreamStatisticModel) {
        // Stored before the views are written so later re-inflations can apply it again.
        statisticModel = streamStatisticModel
        viewsCountText.text = streamStatisticModel.viewCount.toLong().formatCount()
        durationText.text = streamStatisticModel.duration.formatDuration()
        when(streamingMode) {
            StreamingMode.ADVANCE -> { }
            StreamingMode.SIMPLE -> { }
        }
    }

    fun loadAvatar(avatarUrl: String) {
        // Nullable lookup: when the inflated layout has no imgAvatar view, nothing is loaded.
        val avatar : ImageView? = findViewById(R.id.imgAvatar)
        if (avatar != null) {
            ImageLoader.load(avatar, avatarUrl)
        }
    }

    constructor(context: Context) : super(context) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setAttributeFromXml(context, attrs)
        setup()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setAttributeFromXml(context, attrs)
        setup()
    }

    private fun setup() {
    }
}
