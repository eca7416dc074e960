/*
 * Shows a list of VideoResolution items in a RecyclerView and keeps one of them marked as
 * selected. Rows are bound only through the payload overload of onBindViewHolder, which hands the
 * holder the item, its index and any payloads. setSelectedResolution finds the matching item,
 * clears the flag on the tracked position and sets it on the new one. It notifies both rows with
 * CHECK_CHANGED so a holder can update just its check state.
 */
package o

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import sg.galreno.lib.core.model.Resolution
import sg.galreno.lib.core.model.VideoResolution
import sg.galreno.lib.streaming.R

class ResolutionAdapter(
    private val items: List<VideoResolution>,
    private val listener: ResolutionViewHolder.ResolutionListener
) : RecyclerView.Adapter<ResolutionViewHolder>() {

    enum class Payload { CHECK_CHANGED }

    /**
     * Starts at 0, so the first change clears item 0's flag. With an empty list nothing matches,
     * so index 0 is never read.
     */
    private var selectedPosition: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResolutionViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_streaming_resolution, parent, false)
        return ResolutionViewHolder(itemView, listener)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ResolutionViewHolder, position: Int) {
        // Binding is done in the payload overload
    }

    override fun onBindViewHolder(holder: ResolutionViewHolder, position: Int, payloads: MutableList<Any>) {
        // The default payload implementation calls the two-argument overload, which is empty here.
        super.onBindViewHolder(holder, position, payloads)
        holder.bind(
            videoResolution = items[position],
            index = position,
            payloads = payloads
        )
    }

    /**
     * When both positions are equal, the same row is cleared, set again and notified twice.
     */
    private fun updateSelection(oldPosition: Int, newPosition: Int) {
        items[oldPosition].selected = false
        notifyItemChanged(oldPosition, Payload.CHECK_CHANGED)

        items[newPosition].selected = true
        notifyItemChanged(newPosition, Payload.CHECK_CHANGED)
    }

    fun setSelectedResolution(currentResolution: Resolution) {
        items.forEachIndexed { index, resItem ->
            if (resItem.resolution == currentResolution) {
                // If several items match, each match moves the selection in turn, and the last one
                // wins. For example, with matches at 1 and 3 from position 0, row 0 is cleared and
                // 1 is set, then 1 is cleared and 3 is set.
                updateSelection(selectedPosition, index)
                selectedPosition = index
            }
        }
    }
}
