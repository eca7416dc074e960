/*
 * Binds one section that holds its own paged list of child items. bind passes the section's
 * source, query, children and this holder's disposables to the view model. It then registers three
 * observers: one feeds pages to the inner adapter, one reports an empty list to the listener, and
 * one swaps a shimmer placeholder for the content. unbind ends that work. saveState records the
 * scroll anchor so the section can later be rebuilt from cached children.
 */
package app

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.DiffUtil
import io.reactivex.disposables.CompositeDisposable

class ChildListViewHolder(
    private val viewBinding: ChildListBinding,
    private val actionListener: ChildListActionListener,
    private val childViewModel: ChildListViewModel
) : BindableViewHolder<SectionItem<ChildItem>>(viewBinding.root) {

    /**
     * load is given this container, and unbind clears it, so subscriptions started by a bind end
     * when the holder is unbound.
     */
    private val disposables = CompositeDisposable()
    private val adapter = PagedItemAdapter<ChildItem, ChildItemViewHolder>(
        { layoutInflater: LayoutInflater, parent: ViewGroup ->
            ChildItemViewHolder(
                ChildItemBinding.inflate(layoutInflater, parent, false),
                actionListener
            )
        },
        object : DiffUtil.ItemCallback<ChildItem>() {
            override fun areContentsTheSame(
                oldItem: ChildItem,
                newItem: ChildItem
            ) =
                oldItem == newItem

            // Items match by data id, while their contents match by full equality, so an item
            // whose state changes keeps its row and is redrawn.
            override fun areItemsTheSame(
                oldItem: ChildItem,
                newItem: ChildItem
            ) =
                oldItem.data.id == newItem.data.id
        }
    )
    private val itemPositionHelper = ItemPositionHelper<ChildItem>()
    /**
     * These observers are fields, so every bind registers the same instances.
     */
    private var pagedListObserver = Observer<PagedList<ChildItem>> {
        adapter.submitList(it)
    }
    private var emptyObserver = Observer<Boolean> { isEmpty ->
        if (isEmpty)
            // Falls back to an empty key when no item is bound.
            actionListener.onListEmpty(currentItem?.key ?: "")
    }
    private var loadingObserver = Observer<Boolean> { show ->
        viewBinding.contentLinearLayout.visibility = if (show) View.INVISIBLE else View.VISIBLE
        viewBinding.shimmerFrameLayout.visibility = if (show) View.VISIBLE else View.GONE
    }

    init {
        viewBinding.recyclerView.adapter = adapter
    }

    override fun bind(item: SectionItem<ChildItem>) {
        this.childViewModel.load(
            item.source,
            item.query,
            item.children,
            this.disposables
        )
        // The flag is true only when the section already carries children.
        this.childViewModel.observeList(pagedListObserver, !item.children.isEmpty())
        this.childViewModel.observeEmpty(emptyObserver)
        this.childViewModel.observeLoading(loadingObserver)
        viewBinding.titleTextView.text = item.title
    }

    override fun unbind() {
        // The base unbind runs first, and then this holder's subscriptions and view model state
        // are cleared.
        super.unbind()
        disposables.clear()
        childViewModel.clear()
    }

    override fun updateChildItem(childItem: Any) {
        if (childItem is ChildItem) {
            // Only ChildItem updates apply. The matching existing item is changed in place by
            // copying data and state.
            adapter.updateItem(childItem) { oldItem ->
                oldItem.data = childItem.data
                oldItem.state = childItem.state
            }
        }
    }

    override fun saveState(cachedItem: SectionItem<ChildItem>) {
        // A null current list is treated as empty.
        val list = (adapter.currentList ?: emptyList())
        val id = cachedItem.anchorId
        val position =
            itemPositionHelper.findPosition(viewBinding.recyclerView.layoutManager, id)
        // The stored position is one past the found one. For example, an anchor found at 4 is
        // stored as 5.
        cachedItem.cachedPosition = position + 1
        cachedItem.cachedChildren = itemPositionHelper.collectItems(position, id, list)
    }
}
