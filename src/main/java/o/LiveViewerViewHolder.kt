package o

import androidx.recyclerview.widget.RecyclerView
import com.belsarel.live.datamodel.LiveViewer
import app.setOnClick
import databinding.LiveViewerItemBinding

class LiveViewerViewHolder(
    private val binding: LiveViewerItemBinding,
    val onProfileClick: (String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * A null viewer binds nothing and leaves any earlier binding and click listener on the row
     * unchanged.
     */
    fun bind(viewer: LiveViewer?) {
        viewer?.let {
            binding.setViewer(it)
            binding.root.setOnClick {
                // Inside the click lambda, `it` is the viewer captured at bind time, so the id
                // passed on is that row's viewer id as text.
                onProfileClick(it.id.toString())
            }
        }
    }
}
