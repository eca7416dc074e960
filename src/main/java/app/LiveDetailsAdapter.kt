package app

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.R
import com.belsarel.core_lib.model.getMediaPath
import com.belsarel.live.ui.viewer.LivePostDetails
import com.belsarel.service.repository.post.LivePost
import o.LiveStreamManager

/**
 * a model class adapter is used to provide a binding from
 * your data set to views that are displayed
 * within a [RecyclerView]
 */
class LiveDetailsAdapter : PagedListAdapter<LivePost, RecyclerView.ViewHolder>(LivePostDiffCallback()
) {

    companion object {
        val tag = "LiveDetailsAdapter"
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(viewGroup, viewType)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast assumes every holder came from createHolder; another holder type would throw
        // ClassCastException here.
        bindHolder(viewHolder as LivePostViewHolder, position)
    }

    /**
     * Create View Holder for a [RecyclerView] by inflating its binding
     * @return [LivePostViewHolder]
     */
    fun createHolder(parent: ViewGroup, viewType: Int): LivePostViewHolder {
        val binding: LivePostDetailsItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
            R.layout.live_post_details_item, parent, false)
        return LivePostViewHolder(binding)
    }

    /**
     * Bind data to created [LivePostViewHolder]
     * @param holder [LivePostViewHolder]
     */
    fun bindHolder(holder: LivePostViewHolder, position: Int) {
        // tap reads the holder's current adapter position when invoked, so the list index passed
        // on is the one this holder holds at tap time.
        fun tap() {
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return
            //decide if user can view stream
            val wallet = WalletCheck().getAccount()
            // Without an activated wallet no access check runs and the account timeout dialog is
            // shown instead.
            when (wallet.isWalletActivated()) {
                true -> {
                    eventApi.log(tag, "User Tapped View Stream | Stream Slug: ${getItem(
                        position
                    )?.streamKey}")
                    val context = holder.binding.root.context
                    // Only the allowed flag is used; the second callback value is ignored.
                    LiveStreamManager.checkAccess(context) { isAllowed, _ ->
                        if (isAllowed) {
                            //convert to list and pass to view livePost stream details
                            val items = currentList?.map { model ->
                                LivePostDetails(
                                    id = model.id,
                                    title = model.title,
                                    streamKey = model.streamKey,
                                    mediaPath = model.mediaContents?.firstOrNull()?.getMediaPath()
                                        ?: "", // Set an empty string if there is no media file
                                    streamerCount = model.streamerCount
                                )

                            }
                            // currentList is null before the first paged list is submitted, in
                            // which case nothing is started.
                            if (items != null) {
                                // The whole current list plus the tapped index is handed over, not
                                // just the tapped item.
                                live.start(
                                    holder.binding.root.context,
                                    items,
                                    position
                                )
                            }
                        }
                    }
                }
                false -> {
                    val context = holder.binding.root.context
                    // The cast throws if the item view was inflated from a non-AppCompatActivity
                    // context; a finishing activity is skipped so no dialog is shown on it.
                    if (!(context as AppCompatActivity).isFinishing)
                        accountTimeout.instance.show(context)
                }
            }
        }

        // The holder receives tap as a callback; the wallet and access checks run only when it is
        // invoked.
        holder.bind(getItem(position), ::tap)
    }

}
