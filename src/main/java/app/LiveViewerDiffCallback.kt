/*
 * Tells a DiffUtil-backed list which LiveViewer rows are the same viewer (matching id) and whether
 * their displayed fields changed, so that only changed rows are rebound.
 */
package app

import androidx.recyclerview.widget.DiffUtil

import com.belsarel.live.datamodel.LiveViewer

class LiveViewerDiffCallback : DiffUtil.ItemCallback<LiveViewer>() {
    override fun areItemsTheSame(oldItem: LiveViewer, newItem: LiveViewer): Boolean {
        return sameId(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItem: LiveViewer, newItem: LiveViewer): Boolean {
        return sameContent(oldItem, newItem)
    }

    /**
     * Only the picture URL, user name and verified flag are compared, so a change to any other
     * field does not rebind the row.
     */
    fun sameContent(oldItem: LiveViewer, newItem: LiveViewer): Boolean {
        return oldItem.profilePictureUrl == newItem.profilePictureUrl &&
                oldItem.userName == newItem.userName &&
                oldItem.isVerified == newItem.isVerified
    }

    fun sameId(oldItem: LiveViewer, newItem: LiveViewer): Boolean {
        return oldItem.id == newItem.id
    }
}
