/*
 * A paged RecyclerView adapter for a profile feed of ProfileItem entries, with an optional loading
 * row at the end. Each item's viewType chooses the holder that createHolder builds, and bindItem
 * fills that holder from the item's post or from the adapter's user. The loading row is not part
 * of the paged list: getItemCount adds one while loadingState is SHOW_LOADING, getItemViewType
 * reports the last position as TYPE_LOADING, and the loadingState setter sends the matching insert
 * or remove notification. Holders must be laid out by a StaggeredGridLayoutManager, because every
 * non-post holder casts its layout params to that type.
 */
package o

import android.content.Context
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.inflate
import com.belsarel.R
import com.belsarel.core_lib.model.User

class FeedAdapter(
    private val context: Context,
    var user: User? = null,
    var hasHeader: Boolean = false,
    private val profileCallback: ProfileCallbacks.Listener
) : PagedListAdapter<ProfileItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Both checks compare only itemId, so an item whose id is unchanged is never rebound by
         * the diff, even if its other fields change.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ProfileItem>() {
            override fun areItemsTheSame(old: ProfileItem, newItem: ProfileItem) =
                old.itemId() == newItem.itemId()

            override fun areContentsTheSame(old: ProfileItem, newItem: ProfileItem) =
                old.itemId() == newItem.itemId()
        }
    }

    /**
     * The default HIDE_LOADING means there is no loading row until a caller sets SHOW_LOADING.
     */
    var loadingState: LoadingState = LoadingState.HIDE_LOADING
        set(newLoadingState) {
            val oldLoadingState = field
            // wasLoading must be read before the field is assigned, because isLoading reads the
            // field.
            val wasLoading = isLoading()
            field = newLoadingState
            val isLoading = isLoading()
            if (wasLoading != isLoading) {
                if (wasLoading) {
                    // After the assignment itemCount no longer counts the row, so it equals the
                    // row's old index; for example, 10 items plus the row gave 11, and the removal
                    // is reported at 10.
                    notifyItemRemoved(itemCount)
                } else {
                    // The getter already counts the new row, so itemCount here is one past it;
                    // the insert is reported at itemCount - 1, the new row's index.
                    notifyItemInserted(itemCount - 1)
                }
            } else if (isLoading && oldLoadingState != newLoadingState) {
                notifyItemChanged(itemCount - 1)
            }
        }

    override fun getItemViewType(position: Int): Int {
        // Only while loading is the last position the loading row. Other positions map to the
        // item's viewType value, or to -1 when getItem has nothing at that position yet.
        return if (isLoading() && position == itemCount - 1)
            ProfileItem.ViewType.TYPE_LOADING.value
        else {
            getItem(position)?.viewType()?.value ?: -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on createHolder, which builds only Holders.BaseHolder types.
        bindItem(holder as Holders.BaseHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent, viewType)
    }

    override fun getItemCount(): Int {
        // Counts the paged items plus one for the loading row. A null list counts as zero, so an
        // empty feed shows one row while loading.
        return (currentList?.size ?: 0) + (if (isLoading()) 1 else 0)
    }

    /**
     * Any view type that matches no branch, including -1, becomes a NoPostHolder. Only PostHolder
     * receives profileCallback, and only NoPostHolder receives context.
     */
    fun createHolder(parent: ViewGroup, viewType: Int): Holders.BaseHolder {

        // Create view holder depending on view type
        return if (viewType == ProfileItem.ViewType.TYPE_POST.value) {
            PostHolder(
                parent.inflate(
                    R.layout.adapter_profile_post_basic,
                    false
                ), profileCallback
            )
        } else if (viewType == ProfileItem.ViewType.TYPE_NO_TAG.value) {
            NoTagHolder(parent.inflate(R.layout.adapter_no_tag_item, false))
        } else if (viewType == ProfileItem.ViewType.TYPE_NO_HIGHLIGHT.value) {
            Holders.BaseHolder(
                parent.inflate(
                    R.layout.adapter_no_highlight_item,
                    false
                )
            )
        } else if (viewType == ProfileItem.ViewType.TYPE_VISITING_NO_HIGHLIGHT.value) {
            OtherUserPlaceholderHolder(
                parent.inflate(
                    R.layout.adpter_no_highlight_other_user,
                    false
                )
            )
        } else if (viewType == ProfileItem.ViewType.TYPE_VISITING_NO_POST.value) {
            Holders.BaseHolder(
                parent.inflate(
                    R.layout.adapter_no_post_item_visiting,
                    false
                )
            )
        } else if (viewType == ProfileItem.ViewType.TYPE_LOADING.value) {
            Holders.BaseHolder(
                parent.inflate(
                    R.layout.item_adapter_loading,
                    false
                )
            )
        } else {
            NoPostHolder(parent.inflate(R.layout.adapter_no_post_item, false), context)
        }
    }

    /**
     * Full span is set before the loading check, so the loading row also spans the whole width.
     */
    fun bindItem(holder: Holders.BaseHolder, position: Int) {

        // Make every holder except posts span the full width
        if (holder !is PostHolder) {
            val param = holder.itemView.layoutParams
            setFullSpan(param)
        }

        // Make sure to return if loading
        if (getItemViewType(position) == ProfileItem.ViewType.TYPE_LOADING.value) {
            // The loading row has no backing item, so nothing is bound to it.
            return
        }

        // Bind objects to holder
        val item = getItem(position) ?: return
        if (holder is PostHolder) {
            holder.bind(item.post())
        } else if (holder is NoPostHolder) {
            // Placeholder holders get the adapter's user, or a default User when none has been
            // set.
            holder.bind(user ?: User())
        } else if (holder is NoTagHolder) {
            holder.bind(user ?: User())
        } else if (holder is OtherUserPlaceholderHolder) {
            holder.bind(user ?: User())
        }
    }

    private fun isLoading(): Boolean {
        return loadingState == LoadingState.SHOW_LOADING
    }

    // Expects the layout params of a StaggeredGridLayoutManager
    private fun setFullSpan(param: ViewGroup.LayoutParams) {
        // Throws ClassCastException if the RecyclerView's layout params come from a different
        // layout manager.
        val lp = param as StaggeredGridLayoutManager.LayoutParams
        lp.isFullSpan = true
    }
}
