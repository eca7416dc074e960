/*
 * Drives a horizontal, snapping, center-zoomed carousel inside a header row from a child view
 * model. bind hands the state's cached item, count and items to the view model along with the
 * disposables, then registers three observers: new paged lists go to the adapter, empty results go
 * to the listener, and loading toggles a shimmer placeholder. Taps on a card or on the header text
 * build position and item snapshots through PositionHelper and pass them to the listener. unbind
 * clears the disposables, the recycler and the view model, so each bind should be paired with it.
 */
package o

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.explore.common.CenterZoomLayoutManager
import io.reactivex.disposables.CompositeDisposable

class ExploreHeaderViewHolder(
    private val viewBinding: ExploreHeaderBinding,
    private val actionListener: ExploreListener,
    private val childViewModel: ExploreChildViewModel
) : BaseViewHolder<ExploreState<ExploreItem>>(viewBinding.root) {

    private val snapHelper = LinearSnapHelper()
    /**
     * Passed to the view model on every bind and cleared in unbind, so subscriptions last only for
     * one binding.
     */
    private val disposables = CompositeDisposable()
    private val positionHelper = PositionHelper<ExploreItem>()
    private val itemAdapter = ItemAdapter(
        { layoutInflater, parent -> createItemHolder(layoutInflater, parent) },
        ItemDiffCallback()
    )
    /**
     * The observers are kept as fields so every bind registers the same instances.
     */
    private val pagedListObserver = Observer<PagedList<ExploreItem>> { list ->
        itemAdapter.submitList(list)
    }
    private val emptyObserver = Observer<Boolean> { isEmpty -> onEmptyChanged(isEmpty) }
    private val loadingObserver = Observer<Boolean> { show -> onLoadingChanged(show) }

    init {
        viewBinding.recycler.layoutManager = CenterZoomLayoutManager(
            viewBinding.root.context,
            RecyclerView.HORIZONTAL,
            false
        )
        snapHelper.attachToRecyclerView(viewBinding.recycler)
        viewBinding.recycler.adapter = itemAdapter

        viewBinding.headerTextView.setClick {
            moveToNextItem()
        }
    }

    private fun createItemHolder(layoutInflater: LayoutInflater, parent: ViewGroup):
            ItemViewHolder {
        val binding = ExploreItemBinding.inflate(layoutInflater, parent, false)
        val childViewHolder = ItemViewHolder(binding, actionListener)
        // adapterPosition is read when the tap happens, not when the holder is created, so it
        // follows later list changes.
        childViewHolder.itemView.setClick {
            cachedState()?.let {
                bindPosition(it, childViewHolder.adapterPosition, childViewHolder.itemView)
            }
        }
        return childViewHolder
    }

    private fun onEmptyChanged(isEmpty: Boolean) {
        if (isEmpty) {
            // A missing state or name sends an empty string.
            actionListener.onEmptyMessage(cachedState()?.name() ?: "")
        }
    }

    private fun onLoadingChanged(show: Boolean) {
        // isInvisible keeps the content's layout space while the shimmer shows, so the row height
        // holds steady.
        viewBinding.contentLinearLayout.isInvisible = show
        viewBinding.shimmerFrameLayout.isGone = !show
        if (!show)
            // Runs only once loading has finished, after the list has had a chance to arrive.
            viewBinding.recycler.smoothScrollToPosition(1)
    }

    override fun bind(item: ExploreState<ExploreItem>) {
        childViewModel.bindState(
            item.cachedItem(),
            item.itemCount(), item.items(), disposables
        )
        // The flag tells the view model whether the state already carries items.
        childViewModel.bindList(pagedListObserver, item.items().isNotEmpty())
        childViewModel.observeEmpty(emptyObserver)
        childViewModel.observeLoading(loadingObserver)
        viewBinding.headerTextView.text = item.title()
    }

    override fun unbind() {
        disposables.clear()
        viewBinding.recycler.release()
        childViewModel.clear()
    }

    override fun bindCachedItem(cachedItem: ExploreState<ExploreItem>) {
        val list = itemAdapter.currentList ?: emptyList()
        val currentPosition = cachedItem.index()
        val currentIndex =
            positionHelper.indexOf(
                viewBinding.recycler.layoutManager,
                currentPosition
            )

        // Stored one-based: an index of 0 is saved as position 1.
        cachedItem.setPosition(currentIndex + 1)
        cachedItem.setItems(
            positionHelper.itemsFrom(
                currentIndex,
                currentPosition, list
            )
        )
    }

    private fun bindPosition(state: ExploreState<ExploreItem>, i: Int, view: View) {
        val list = itemAdapter.currentList ?: emptyList()
        val currentPosition = state.index()
        // Unlike bindCachedItem, the index comes from the tapped adapter position rather than from
        // the layout manager.
        val currentIndex = positionHelper.positionOf(i, state.index())
        state.setPosition(currentIndex + 1)
        state.setItems(positionHelper.itemsFrom(currentIndex, currentPosition, list))
        // getOrNull clears the selection when the position is out of range, for example
        // NO_POSITION (-1).
        state.setSelected(list.getOrNull(i))
        actionListener.onItemSelected(
            state,
            positionHelper.offsetOf(i, currentPosition), view
        )
    }

    // Opens a fresh state that starts at the first item of the current list.
    private fun moveToNextItem() {
        // Without a state there is nothing to copy, so the tap does nothing.
        val state = cachedState() ?: return
        val list = itemAdapter.currentList ?: emptyList()
        // The new state keeps the title and cached item but resets the position to 1.
        actionListener.onNext(ExploreState<ExploreItem>().apply {
            setTitle(state.title())
            setCachedItem(state.cachedItem())
            setPosition(1)
            setItems(positionHelper.itemsFrom(0, 12, list))
        })
    }
}
