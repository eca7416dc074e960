/*
 * Inflates one row per viewer from the live_viewer_item layout and binds paged LiveViewer items
 * into it, giving each holder the shared profile-click callback; the diff callback decides which
 * rows change when a new list arrives.
 */
package o

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.paging.PagedListAdapter
import com.belsarel.live.R
import com.belsarel.live.datamodel.LiveViewer
import app.LiveViewerDiffCallback
import databinding.LiveViewerItemBinding

class LiveViewerAdapter(
    private val onProfileClick: (String) -> Unit
): PagedListAdapter<LiveViewer, LiveViewerViewHolder>(LiveViewerDiffCallback()) {

    override fun onBindViewHolder(holder: LiveViewerViewHolder, position: Int) {
       // getItem can return null for a slot that has not loaded yet, so bind receives a nullable
       // item.
       holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveViewerViewHolder {
        return viewType.run {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), R.layout.live_viewer_item,parent, false)
            LiveViewerViewHolder(binding as LiveViewerItemBinding, onProfileClick)
        }
    }
}
