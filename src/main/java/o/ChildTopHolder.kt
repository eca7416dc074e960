/*
 * Shows one row holding a paged three-column grid of ChildItem cells, with a header, a "more"
 * label and a loading shimmer. render asks childViewModel to load the page and subscribes three
 * observers. They push paged lists into the adapter, report an empty result to actionListener and
 * swap the shimmer for the content while loading. Item, header and "more" clicks all go to
 * actionListener with currentState(). onViewRecycled clears subscriptions and resets the view
 * model, so each new bind must call render again.
 */
package o

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.DiffUtil
import com.belsarel.explore.R
import com.belsarel.explore.common.SpannedGridLayoutManager
import io.reactivex.disposables.CompositeDisposable

class ChildTopHolder(
    private val viewBinding: ChildBinding,
    private val actionListener: ActionListener,
    private val childViewModel: ChildViewModel
) : BindableHolder(viewBinding.root) {

    private val disposables = CompositeDisposable()
    private val adapter = ItemAdapter<ChildItem, ItemViewHolder>(
        { layoutInflater: LayoutInflater, parent: ViewGroup ->
            val binding = ItemBinding.inflate(layoutInflater, parent, false)
            val holder = ItemViewHolder(binding, actionListener)
            // The position is read when the click happens, not when the holder is created, because
            // the adapter reuses holders for other positions.
            holder.itemView.setOnClick { clickItem(holder.adapterPosition, holder.itemView) }
            holder
        },
        DiffCallback())

    private var pagedListObserver = Observer<PagedList<ChildItem>> { submitList(it) }

    private var emptyObserver = Observer<Boolean> { updateEmptyState(it) }

    private var loadingObserver = Observer<Boolean> { updateShimmer(it) }

    private var layoutManager =
        SpannedGridLayoutManager(SpannedGridLayoutManager.Orientation.VERTICAL, 3).apply {
            setSmoothScrollbarEnabled(false)
            // Every 12 items, positions 0 and 7 take a 2x2 cell; the rest take 1x1
            spanSizeLookup = SpannedGridLayoutManager.SpanSizeLookup { position ->
                when (position % 12) {
                    // With 3 columns, position 19 gives 19 % 12 = 7, so it takes a 2x2 cell, while
                    // position 13 gives 1 and takes 1x1.
                    0, 7 -> SpanSize(2, 2)
                    else -> SpanSize(1, 1)
                }
            }
        }

    init {
        val touchExtend = viewBinding.root.resources.getDimensionPixelSize(R.dimen.dimen_8)
        viewBinding.recyclerView.addItemDecoration(SpacingItemDecoration(touchExtend))
        viewBinding.recyclerView.layoutManager = layoutManager
        viewBinding.recyclerView.adapter = adapter
        viewBinding.moreTextView.setOnClick { clickItem(0, viewBinding.moreTextView) }
        // The header reports the same position 0 and the same moreTextView as the "more" label, so
        // the listener gets identical arguments from both.
        viewBinding.headerTextView.setOnClick { clickItem(0, viewBinding.moreTextView) }
    }

    private fun submitList(items: PagedList<ChildItem>?) {
        adapter.submitList(items)
    }

    private fun updateEmptyState(isEmpty: Boolean) {
        isEmpty.let {
            // A false value does nothing, and with no current state the query falls back to "".
            if (it) actionListener.onEmptyClick(currentState()?.query ?: "")
        }
    }

    private fun updateShimmer(loading: Boolean) {
        // INVISIBLE keeps the content's layout space while loading, and the shimmer becomes GONE
        // once loading ends.
        viewBinding.contentLinearLayout.visibility =
            if (loading) View.INVISIBLE else View.VISIBLE
        viewBinding.shimmerFrameLayout.visibility =
            if (loading) View.VISIBLE else View.GONE
    }

    fun render(item: ChildState<ChildItem>) {
        // Subscriptions made during the load go into disposables, which onViewRecycled clears.
        childViewModel.load("ALL", item.page, item.items, disposables)
        childViewModel.observePagedList(pagedListObserver, item.items.isNotEmpty())
        childViewModel.observeEmpty(emptyObserver)
        childViewModel.observeLoading(loadingObserver)
        viewBinding.headerTextView.text = item.header
    }

    /**
     * The cast throws ClassCastException if item is not a ChildState, and its element type goes
     * unchecked.
     */
    override fun bind(item: Any) = render(item as ChildState<ChildItem>)

    override fun onViewRecycled() {
        super.onViewRecycled()
        // clear() disposes the current subscriptions but leaves the container usable for the next
        // render.
        disposables.clear()
        childViewModel.reset()
    }

    private fun clickItem(position: Int, view: View) {
        currentState()?.run { actionListener.onItemClick(this, position, view) }
    }

     class DiffCallback : DiffUtil.ItemCallback<ChildItem>() {
        override fun areItemsTheSame(oldItem: ChildItem, newItem: ChildItem): Boolean {
            // Rows match by id, and a full equality check then decides whether a matched row needs
            // redrawing.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: ChildItem, newItem: ChildItem): Boolean {
            return oldItem == newItem
        }
    }

    companion object
}
