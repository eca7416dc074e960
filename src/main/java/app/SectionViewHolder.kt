/*
 * Binds one list section: a header label above a snapping RecyclerView of paged items. bind passes
 * the section's state to childViewModel and registers three observers that refill the adapter,
 * report emptiness to actionListener and swap content for a shimmer while loading. Tapping an item
 * or the header writes a one-based position and collected items into an ItemState for
 * actionListener, and saveSelection does the same from the layout manager. unbind clears Rx
 * subscriptions, the list and the view model.
 */
package app

import android.view.View
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearSnapHelper
import io.reactivex.disposables.CompositeDisposable

class SectionViewHolder(
    private val binding: SectionBinding,
    private val actionListener: ActionListener,
    private val childViewModel: ChildViewModel
) : BaseViewHolder(binding.root) {

    /**
     * Each item view reads its adapter position when clicked, not when created, because the holder
     * can later be rebound to another row.
     */
    private val adapter = ItemListAdapter(
        createViewHolder = { inflater, parent ->
            ItemViewBinding.inflate(inflater, parent, false).let { binding ->
                ItemViewHolder(binding, actionListener).also { viewHolder ->
                    viewHolder.itemView.onClick {
                        // Clicks are ignored while currentState() returns null.
                        currentState()?.let { currentState ->
                            val position = viewHolder.adapterPosition
                            bindSelected(currentState, position, viewHolder.itemView)
                        }
                    }
                }
            }
        },
        diffCallback = ItemDiffCallback()
    )

    private val snapHelper = LinearSnapHelper()
    private val disposables = CompositeDisposable()
    private val selectionTracker = SelectionTracker<Item>()
    /**
     * These observers are fields, so every bind passes the same instances rather than new lambdas.
     */
    private val itemsObserver = Observer<PagedList<Item>> { submitItems(it) }
    private val emptyObserver = Observer<Boolean> { updateEmpty(it) }
    private val loadingObserver = Observer<Boolean> { updateLoading(it) }

    init {
        // Scrolling settles on the item nearest the RecyclerView's center.
        snapHelper.attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.adapter = adapter
        binding.headerTextView.onClick {
            saveCurrentState()
        }
    }

    override fun bind(item: Any) {
        // At runtime only the ItemState class is checked, because the element type is erased; any
        // other object throws ClassCastException.
        bind(item as ItemState<Item>)
    }

    fun bind(item: ItemState<Item>) {
        childViewModel.run {
            bindHeader(
                child = item.depth,
                title = item.title,
                type = item.children,
                disposables = disposables
            )
            updateItems(
                itemsObserver,
                loadNext = item.children.isNotEmpty()
            )
            observeEmpty(emptyObserver)
            observeLoading(loadingObserver)
        }
        binding.headerTextView.text = item.label
    }

    override fun unbind() {
        // Subscriptions are cleared before the list and the view model, so no callback reaches a
        // released view.
        disposables.clear()
        binding.recyclerView.release()
        childViewModel.clear()
    }

    override fun saveSelection(cachedItem: ItemState<Item>) {
        val items = adapter.currentList.orEmpty()
        val itemIndex = cachedItem.index
        val index = selectionTracker.findIndex(binding.recyclerView.layoutManager, itemIndex)
        // Positions are stored one-based, so a found index of 0 is saved as 1.
        cachedItem.position = index + 1
        cachedItem.children = selectionTracker.collectItems(index, itemIndex, items)
    }

    private fun submitItems(list: PagedList<Item>) {
        adapter.submitList(list)
    }

    private fun updateEmpty(isEmpty: Boolean) {
        if (isEmpty) {
            actionListener.onEmptyMessage(currentState()?.text.orEmpty())
        }
    }

    private fun updateLoading(isLoading: Boolean) {
        // INVISIBLE keeps the content's layout space during loading, while GONE drops the shimmer
        // from the layout afterwards.
        binding.contentLinearLayout.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
        binding.shimmerFrameLayout.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    private fun bindSelected(currentState: ItemState<Item>, position: Int, view: View) {
        val packageList = adapter.currentList.orEmpty()
        val packageIndex = currentState.index
        val packagePosition = selectionTracker.findIndexAt(position, currentState.index)
        currentState.position = packagePosition + 1
        currentState.children = selectionTracker.collectItems(packagePosition, packageIndex, packageList)
        // If the clicked row was removed, the position is -1 and current becomes null.
        currentState.current = packageList.getOrNull(position)
        val index = selectionTracker.selectionIndex(position, packageIndex)
        actionListener.bindSelection(currentState, index, view)
    }

    // Starts a fresh state at the first position, keeping the current label and depth
    private fun saveCurrentState() {
        currentState()?.let { currentState ->
            val items = adapter.currentList.orEmpty()
            actionListener.saveState(
                ItemState<Item>().apply {
                    label = currentState.label
                    depth = currentState.depth
                    // This uses the same one-based convention, so the first item is 1.
                    position = 1
                    children = selectionTracker.collectItems(0, 12, items)
                }
            )
        }
    }
}
