/*
 * Shows the host's end-of-stream screen. It inflates a layout taken from LayoutRepository or
 * chosen by streaming mode, finds the yes/no buttons and the duration and views-count texts, and
 * passes button clicks to listeners. Inflation happens only through setStreamingMode, which runs
 * either from the XML attribute in the attribute constructors or from a caller. bind and the click
 * wiring therefore need setStreamingMode to have run first, and the context-only constructor
 * leaves the view empty.
 */
package sg.galreno.lib.streaming.customview.endScreen

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import common.LayoutRepository
import common.StreamingMode
import common.debounce
import o.formatCount
import o.formatDuration
import sg.galreno.lib.core.model.EndStreamDataModel
import sg.galreno.lib.streaming.R

/**
 * Tela de fim de transmissão do host
 *
 */
open class BlsEndStreamHostScreen : ConstraintLayout {
    /**
     * Listener for the screen's button clicks
     */
    interface Listener {
        fun onYesClick()
        fun onNoClick()
    }

    /**
     * Lets the first setStreamingMode inflate even when the mode equals the default SIMPLE. For
     * example, a fresh view given SIMPLE inflates once, and a second SIMPLE call does nothing.
     */
    private var inflated = false

    var listeners: Listener? = null
    private var streamingMode = StreamingMode.SIMPLE

    private lateinit var yesButton: Button
    private lateinit var noButton: Button
    private lateinit var durationText: TextView
    private lateinit var viewsCountText: TextView

    private val repository = LayoutRepository.instance()

    fun setStreamingMode(streamingMode: StreamingMode) {
        if (this.streamingMode != streamingMode || !inflated) {
            this.streamingMode = streamingMode
            inflateLayout()
        }
    }

    private fun setAttributeFromXml(context: Context, attrs: AttributeSet, defStyle: Int = 0) {
        val a = context.obtainStyledAttributes(attrs,
                R.styleable.BlsEndStreamHostScreen, defStyle, 0)
        // -1 means the attribute is absent, and the layout then stays uninflated. Any other value
        // is converted with SIMPLE passed as the fallback.
        val modeInt = a.getInt(R.styleable.BlsEndStreamHostScreen_bls_streaming_mode, -1)
        if (modeInt != -1) {
            setStreamingMode(StreamingMode.fromValue(modeInt, StreamingMode.SIMPLE))
        }
        a.recycle()
    }

    private fun inflateLayout() {
        // Clearing children first makes each re-inflation replace the previous layout instead of
        // adding a second copy. bindViews then points the lateinit fields at the new children.
        removeAllViews()
        inflated = true
        View.inflate(context, layoutResId(), this)
        bindViews()
        bindClicks()
    }

    // Usa o layout configurado no repositório; se não houver (0), o layout padrão do modo
    @LayoutRes
    private fun layoutResId(): Int {
        val customLayoutId = repository.hostEndScreenLayout()?.layoutId() ?: 0
        if (customLayoutId != 0) {
            return customLayoutId
        }
        return when (streamingMode) {
            StreamingMode.SIMPLE -> {
                R.layout.bls_layout_host_streaming_end_simple_mode
            }
            StreamingMode.ADVANCE -> {
                R.layout.bls_layout_host_streaming_end_simple_mode
            }
        }
    }

    private fun bindViews() {
        yesButton = findViewById(R.id.btnYes)
        noButton = findViewById(R.id.btnNo)
        durationText = findViewById(R.id.txtDuration)
        viewsCountText = findViewById(R.id.txtViewsCount)
    }

    private fun bindClicks() {
        // An empty listener makes the root clickable, so taps on its empty areas are consumed here
        // and do not reach views underneath.
        setOnClickListener {}
        yesButton.setOnClickListener {
            it.debounce(1000L)
            listeners?.onYesClick()
        }
        noButton.setOnClickListener {
            listeners?.onNoClick()
        }
    }

    /**
     * Writes the values straight into the current views and does not keep the model, so a later
     * mode change that re-inflates shows the layout's default texts again.
     */
    fun bind(streamDataModel: EndStreamDataModel) {
        viewsCountText.text = streamDataModel.viewCount.toLong().formatCount()
        durationText.text = streamDataModel.duration.formatDuration()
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
