/*
 * DiffUtil rules for LivePost lists. Items match by id, and their contents match when the first
 * media path and the title are equal.
 */
package o

import androidx.recyclerview.widget.DiffUtil
import com.belsarel.core_lib.model.getMediaPath
import com.belsarel.service.repository.post.LivePost

class PostDiffCallback : DiffUtil.ItemCallback<LivePost>() {

    override fun areItemsTheSame(oldItem: LivePost, newItem: LivePost): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: LivePost, newItem: LivePost): Boolean {
        // Only the first media item counts; a post without media yields null, so two media-less
        // posts with equal titles count as unchanged.
        val oldSrc = oldItem.mediaContents?.firstOrNull()?.getMediaPath()
        val newSrc = newItem.mediaContents?.firstOrNull()?.getMediaPath()

        return oldSrc == newSrc && oldItem.title == newItem.title
    }

}
