/*
 * Row of an outer list that hosts a nested RecyclerView of ChildViewCache items supplied by
 * SuggestionsViewModel. bindItem starts loading from the cached id, page and items, then attaches
 * the list, empty and loading observers. onUnbind drops the subscriptions and clears the view
 * model. bindCachedItem writes the scroll position and items back into the CacheItem so a later
 * bind can resume from them.
 */
package o

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import io.reactivex.disposables.CompositeDisposable

class SuggestionsViewHolder(
    private val binding: SuggestionsBinding,
    private val actionListener: ActionListener,
    private val childViewModel: SuggestionsViewModel,
) : BaseViewHolder<CacheItem<ChildViewCache>>(binding.root) {

    private val disposables = CompositeDisposable()
    private val scrollHelper = ItemScroller<ChildViewCache>()
    private val adapter: ItemListAdapter<ChildViewCache, ChildViewHolder> = ItemListAdapter(
        { inflater: LayoutInflater, parent: ViewGroup ->
            val binding = ChildItemBinding.inflate(inflater, parent, false)
            ChildViewHolder(binding, actionListener).apply {
                itemView.onClick {
                    // Clicks are ignored when there is no current cache item; otherwise the whole
                    // adapter list and the clicked position are passed on.
                    this@SuggestionsViewHolder.currentCacheItem()?.let { actionListener.onItemClick(currentItems(), adapterPosition) }
                }
            }
        },
        SuggestionsDiffCallback()
    )
    private var listObserver = Observer<PagedList<ChildViewCache>> {
        adapter.submitList(it)
    }
    private var emptyObserver = Observer<Boolean> {
        // Falls back to an empty message when no cache item is bound.
        if (it) actionListener.onEmptyMessage(currentCacheItem()?.emptyMessage ?: "")
    }
    private var loadingObserver = Observer<Boolean> {
        binding.apply {
            // Invisible rather than gone, so the content keeps its space while the shimmer shows.
            contentLinearLayout.isInvisible = it
            shimmerFrameLayout.isVisible = it
        }
    }

    init {
        binding.recyclerView.adapter = adapter
    }

    private fun currentItems() = adapter.allItems()

    override fun bindItem(item: CacheItem<ChildViewCache>) {
        childViewModel.load(item.id, item.page, item.items, disposables)
        childViewModel.observeList(listObserver, item.items.isNotEmpty())
        childViewModel.observeEmpty(emptyObserver)
        childViewModel.observeLoading(loadingObserver)
        binding.titleTextView.text = item.title
    }

    override fun onUnbind() {
        super.onUnbind()
        // clear() disposes the subscriptions but leaves the composite usable, so the next bindItem
        // can add to it again.
        disposables.clear()
        childViewModel.clear()
    }

    // Saves the row's scroll position and loaded items into the cached item
    override fun bindCachedItem(cachedItem: CacheItem<ChildViewCache>) {
        // The list is null before the first submitList, so an empty list stands in.
        val items = adapter.currentList ?: emptyList()
        val page = cachedItem.position
        val index = scrollHelper.targetIndex(binding.recyclerView.layoutManager, page)
        // The stored position is read as the page, and the new position is saved one past the
        // target index; the saved items are taken from that same index and page.
        cachedItem.position = index + 1
        cachedItem.items = scrollHelper.itemsAt(index, page, items)
    }
}
