/*
 * Feeds the pre-live screen one or two mode pages, with the page count fixed from StreamingConfig
 * when the adapter is built. Position 0 gets view type 2 and the advance layout, and any other
 * position gets the simple layout. Each layout is inflated, passed to applyPreLiveLayout and
 * wrapped in a holder that shares the screen callback. setResolution and setBeautyCam update every
 * item and notify it with a PayloadType, which the payload overload of onBindViewHolder hands to
 * the holder's bind.
 */
package o

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import sg.galreno.lib.core.model.Resolution
import sg.galreno.lib.streaming.R
import sg.galreno.lib.streaming.customview.prelive.BlsPreLiveScreen

class PreLiveModeAdapter(private val callback: BlsPreLiveScreen.Callback) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    enum class PayloadType {
        RESOLUTION_CHANGED, BEAUTY_CAM_CHANGED
    }

    private val config = StreamingConfig.instance()
    /**
     * Two items when advance mode is enabled, otherwise one; with a single item only position 0
     * exists, so only the advance page is shown.
     */
    private val items: List<PreLiveModeItem> = if (config.isAdvanceModeEnabled()) {
        listOf(PreLiveModeItem(), PreLiveModeItem())
    } else {
        listOf(PreLiveModeItem())
    }
    /**
     * Each field is overwritten whenever onCreateViewHolder creates a holder of that type.
     */
    private var simpleHolder: SimpleViewHolder? = null
    private var advanceHolder: AdvanceViewHolder? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType != 2) {
            val simpleView = LayoutInflater.from(parent.context).inflate(
                R.layout.bls_layout_streaming_prelive_simple_mode, parent, false
            )
            applyPreLiveLayout(simpleView)
            return SimpleViewHolder(simpleView, callback).also {
                simpleHolder = it
            }
        }

        // Get custom layout; 0 means none is set
        val customLayoutId = config.customLayout()?.layoutId() ?: 0
        // For example, a custom layoutId of 0 or a null customLayout() falls back to the built-in
        // advance layout, and any other id replaces it.
        val layoutId = if (customLayoutId == 0) R.layout.bls_layout_streaming_prelive_advance_mode else customLayoutId
        val advancedView = LayoutInflater.from(parent.context).inflate(
            layoutId, parent, false
        )
        applyPreLiveLayout(advancedView)
        return AdvanceViewHolder(advancedView, callback).also {
           advanceHolder = it
        }
    }

    override fun getItemCount() = items.size

    /**
     * Left empty because the payload overload below is overridden, and RecyclerView calls that
     * overload for every bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    fun setResolution(resolution: Resolution) {
        for (i in 0 until items.size) {
            items[i].setResolution(resolution)
            // The payload arrives in the payloads list of the overload below; on a first bind that
            // list is empty.
            notifyItemChanged(i, PayloadType.RESOLUTION_CHANGED)
        }
    }

    fun setBeautyCam(enable: Boolean) {
        for (i in 0 until items.size) {
            items[i].setBeautyCam(enable)
            notifyItemChanged(i, PayloadType.BEAUTY_CAM_CHANGED)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        val item = items[position]
        // The casts follow the same position-to-type rule as getItemViewType, so position 0 always
        // receives an AdvanceViewHolder.
        if (getItemViewType(position) == 2) {
            (holder as AdvanceViewHolder).bind(item, payloads)
        } else {
            (holder as SimpleViewHolder).bind(item, payloads)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // For example, with two items position 0 is type 2 (advance) and position 1 is type 1
        // (simple).
        return if (position == 0) 2 else 1
    }

    companion object {

    }
}
