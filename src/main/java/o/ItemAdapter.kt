/*
 * Adapter for a paged list of PostItem rows. The caller's diff callback decides which items
 * changed, and every holder wraps a freshly inflated ItemPostBinding that shares the one
 * PostListener.
 */
package o

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil

class ItemAdapter(diffUtil: DiffUtil.ItemCallback<PostItem>, private val postListener: PostListener) : PagedListAdapter<PostItem, PostViewHolder>(diffUtil) {
    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostViewHolder {
        return createHolder(parent, viewType)
    }

    fun createHolder(parent: ViewGroup, viewType: Int): PostViewHolder {
        return PostViewHolder(ItemPostBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            postListener)
    }

    fun bindItem(holder: PostViewHolder, position: Int) {
        // getItem gives null for placeholder rows not yet loaded, and those rows are left unbound.
        getItem(position)?.let {
            holder.bind(it)
        }
    }
}
