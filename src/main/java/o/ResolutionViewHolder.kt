/*
 * Shows one video resolution row with its title and a check mark, and reports clicks to a
 * ResolutionListener along with the row index. The public bind handles partial updates. A
 * CHECK_CHANGED payload toggles only the check mark, any other Payload value changes nothing, and
 * empty or non-Payload payloads trigger the full bind.
 */
package o

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import sg.galreno.lib.core.model.VideoResolution
import sg.galreno.lib.streaming.R

class ResolutionViewHolder(view: View, private val listener: ResolutionListener) :
    RecyclerView.ViewHolder(view) {

    private fun bind(
        videoResolution: VideoResolution,
        index: Int
    ) {
        itemView.findViewById<TextView>(R.id.txtTitle).text = videoResolution.resolution.title
        // INVISIBLE keeps the icon's space reserved, so the row does not reflow when the selection
        // changes.
        itemView.findViewById<ImageView>(R.id.imgChecked).visibility =
            if (videoResolution.selected) View.VISIBLE else View.INVISIBLE
        itemView.setOnClickListener {
            listener.onResolutionSelected(videoResolution, index)
        }
    }

    fun bind(videoResolution: VideoResolution, index: Int, payloads: List<Any>) {
        if (payloads.isNotEmpty() && payloads[0] is ResolutionAdapter.Payload) {
            if (payloads[0] == ResolutionAdapter.Payload.CHECK_CHANGED) {
                itemView.findViewById<ImageView>(R.id.imgChecked).visibility =
                    if (videoResolution.selected) View.VISIBLE else View.INVISIBLE
            }
        } else {
            bind(videoResolution, index)
        }
    }

    interface ResolutionListener {

        fun onResolutionSelected(videoResolution: VideoResolution, index: Int)

    }

}
