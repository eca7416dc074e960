/*
 * Backs a RecyclerView grid of gallery thumbnails that loads a full item list in pages of 40 and
 * tracks which items the user has picked. setItems stores the whole list, shows the first page and
 * selects an item at once, and loadNextPage appends the next slice, so a row's position does not
 * change until setItems runs again. A tap goes through selectItem, which either replaces the
 * single selection or toggles one entry of an ordered multi-selection of up to 10. Each change
 * calls notifyItemChanged so that bindHolder redraws the counter badge, overlay and click state.
 */
package o

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.R
import com.belsarel.lib.util.instatag.SquareImageView
import com.belsarel.lib.javalib.widget.SquareByWidthFrameLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

open class GalleryPickerAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the full list given to setItems; only its leading part, copied into pageItemsList, is
     * shown.
     */
    private val allItemsList = mutableListOf<GalleryItem>()
    /**
     * The shown items, a prefix of allItemsList that grows by one page per loadNextPage call;
     * getItemCount and every position used by the adapter refer to this list.
     */
    private val pageItemsList = mutableListOf<GalleryItem>()
    /**
     * Counts the pages already copied into pageItemsList; resetPage sets it to 0 before the first
     * load, so the starting value is replaced whenever setItems runs.
     */
    private var page = 1
    private val pageSize = 40
    private var multiSelect = false
    /**
     * Positions in pageItemsList of the chosen items, kept in the order they were chosen.
     */
    private val selectedIndexList = mutableListOf<Int>()
    private var listener: OnSelectionListener? = null

    fun setItems(data: List<GalleryItem>) {
        // The old selection is dropped first because its positions point into the page list that
        // is cleared next.
        selectedIndices().clear()
        replaceAllItems(data)
        clearPageItems()
        resetPage()
        selectFirstEligible()
    }

    private fun selectFirstEligible() {
        // In single mode the lambda is true for every item, so this picks position 0; in multi
        // mode it picks the first item not flagged as selected. An empty page list gives -1, which
        // selectItem ignores.
        val index = pageItems().indexOfFirst { !multiSelect || !it.isSelected() }
        selectItem(index)
    }

    private fun resetPage() {
        // Starting from page 0 makes loadNextPage copy the first 40 items, or fewer, back into the
        // cleared page list.
        page = 0
        loadNextPage()
    }

    private fun clearPageItems() {
        // Removal is only announced when rows existed, and before the list is refilled, so
        // RecyclerView sees a removal followed by an insertion.
        val size = pageItems().size
        if (size > 0) {
            pageItems().clear()
            notifyItemRangeRemoved(0, size)
        }
    }

    private fun replaceAllItems(list: List<GalleryItem>) {
        allItems().clear()
        allItems().addAll(list)
    }

    fun loadNextPage() {
        if (hasMorePages()) {
            // With 95 items, successive calls copy 0..40, 40..80 and 80..95 (end 120 is clamped to
            // the size); page is then 3 and hasMorePages is false because 95 is not greater than
            // 120.
            val currentPage = page++
            val start = currentPage * pageSize
            var end = start + pageSize
            // Clamps end to the list size so subList never runs past the last item.
            if (end > allItems().size) {
                end -= (end - allItems().size)
            }
            val pageList = allItems().subList(start, end)
            pageItems().addAll(pageList)
            // Because pages are appended in order, start is also the position in pageItemsList
            // where the new rows land.
            notifyItemRangeInserted(start, end - start)
        }
    }

    fun hasMorePages(): Boolean {
        // True while the full list has items beyond the pages already loaded; an empty list never
        // has more pages.
        return allItems().size > page * pageSize
    }

    private fun allItems(): MutableList<GalleryItem> {
        return allItemsList
    }

    fun pageItems(): MutableList<GalleryItem> {
        return pageItemsList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent, viewType)
    }

    /**
     * Every view type gets the same layout.
     */
    fun createHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val adapterRoot = LayoutInflater.from(context).inflate(R.layout.adapter_create_picker_gallery, parent, false)
        return ViewHolder(adapterRoot)
    }

    override fun getItemCount(): Int {
        return pageItems().size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        bindHolder(holder as ViewHolder, index)
    }

    fun bindHolder(holder: ViewHolder, index: Int) {
        // The thumbnail is loaded at 150x150 and center-cropped, with light gray shown while
        // loading or on error.
        val item = pageItems()[index]
        // Image
        Glide.with(context)
            .load(item.imageUrl())
            .apply(
                RequestOptions().placeholder(R.color.light_gray)
                    .error(R.color.light_gray)
                    .override(150, 150)
                    .centerCrop()
            )
            .into(holder.imageView())
        // Duration
        val isVideo = item.isSelected()
        if (isVideo) {
            holder.durationView().setVisibility(View.VISIBLE)
            holder.durationView().setText(formatDuration(item.duration()))
        } else {
            holder.durationView().setVisibility(View.GONE)
        }
        // Multiple Select
        if (multiSelect && item.isSelected()) {
            // Prevent click
            holder.frameView().setClickable(false)
            // In multi-select mode a selected cell is made unclickable and disabled; the else
            // branch restores both flags because holders are reused for other items.
            holder.frameView().setEnabled(false)
        } else {
            holder.frameView().setClickable(true)
            holder.frameView().setEnabled(true)
        }

        // Counter
        holder.counterView().setVisibility(if (multiSelect && item.isMultiSelectable()) View.VISIBLE else View.GONE)

        // Overlay
        holder.overlayView().setVisibility(if (item.hasOverlay()) View.VISIBLE else View.GONE)

        // Counter text
        val selectionOrder = item.selectionOrder()
        // Order 0 shows an empty white circle; any other value shows the number on the
        // primary-colored circle.
        if (selectionOrder == 0) {
            holder.counterView().setText("")
            holder.counterView().setBackground(ActivityCompat.getDrawable(context, R.drawable.bg_circle_small_white))
        } else {
            holder.counterView().setText(selectionOrder.toString())
            holder.counterView().setBackground(ActivityCompat.getDrawable(context, R.drawable.bg_circle_small_primary))
        }
    }

    /**
     * Splits milliseconds into clock fields: 3723000 gives 1, 2 and 3, formatted "1:02:03", while
     * 65000 has no hours and gives "01:05".
     */
    private fun formatDuration(l: Long): String {
        var seconds = (l / 1000) % 60
        var minutes = (l / 60000) % 60
        var hours = (l / 3600000) % 24

        var format: String
        if (hours > 0) {
            val args = arrayOf<Any>(hours, minutes, seconds)
            format = String.format("%d:%02d:%02d", *args)
        } else {
            val args = arrayOf<Any>(minutes, seconds)
            format = String.format("%02d:%02d", *args)
        }
        return format
    }

    fun toggleMultiSelect() {
        setMultiSelect(!multiSelect)
    }

    /**
     * Switching mode drops every current selection, then selects the first eligible item again, so
     * each mode starts from one new pick when the page is not empty.
     */
    private fun setMultiSelect(b: Boolean) {
        multiSelect = b
        clearSelections()
        selectFirstEligible()
    }

    fun isMultiSelect(): Boolean {
        return multiSelect
    }

    private fun clearSelections() {
        // Resets each selected item and redraws its row before emptying the position list.
        for (pos in selectedIndices()) {
            pageItems()[pos].setSelectionOrder(0)
            pageItems()[pos].setSelected(false)
            notifyItemChanged(pos)
        }
        selectedIndices().clear()
    }

    fun selectItem(index: Int) {
        // -1 comes from an empty search in selectFirstEligible, or from RecyclerView.NO_POSITION
        // when a tapped holder is no longer bound.
        if (index == -1) {
            return
        }
        when {
            isMultiSelect() -> toggleSelection(index)
            else -> selectAt(index, true)
        }
    }

    private fun toggleSelection(index: Int) {
        val selectedPos = selectedIndices()
        // existsIndex is the place in the selection order, not the adapter position.
        val existsIndex = selectedPos.indexOfFirst { it == index }
        when {
            existsIndex != -1 -> deselectAt(existsIndex)
            // At most 10 items can be chosen; further taps on unselected items do nothing.
            selectedPos.size < 10 -> selectAt(index, false)
        }
    }

    // Deselect item and renumber the selections after it, to keep selection order
    private fun deselectAt(selectionIndex: Int) {
        // Example: positions [5, 2, 8] with 5 removed leave [2, 8]; the loop starts at order
        // selectionIndex + 1 = 1, so item 2 gets 1 and item 8 gets 2.
        val selectedIndices = selectedIndices()
        val index = selectedIndices[selectionIndex]
        // Update UI
        pageItems()[index].setSelectionOrder(0)
        notifyItemChanged(index)
        // Update data
        selectedIndices.removeAt(selectionIndex)
        var selectionOrder = selectionIndex + 1
        for (i in selectionIndex until selectedIndices.size) {
            val selectIndex = selectedIndices[i]
            pageItems()[selectIndex].setSelectionOrder(selectionOrder)
            notifyItemChanged(selectIndex)
            selectionOrder++
        }
    }

    // Select single or multiple
    private fun selectAt(index: Int, exclusive: Boolean) {
        // exclusive is true only in single mode, where the previous pick is cleared first.
        if (exclusive) {
            clearSelections()
        }
        val selectedPos = selectedIndices()
        // The first item with an overlay loses its selected flag before the new pick, and its
        // position, or -1 if none, is passed to the listener as oldIndex.
        val overlayIndex = pageItems().indexOfFirst { it.hasOverlay() }
        if (overlayIndex >= 0) {
            val overlayItem = pageItems()[overlayIndex]
            overlayItem.setSelected(false)
            pageItems()[overlayIndex] = overlayItem
            notifyItemChanged(overlayIndex)
        }
        selectedPos.add(index)
        val item = pageItems()[index]
        item.setSelected(true)
        // The order equals the list size after the add, so the newest pick gets the highest
        // number.
        item.setSelectionOrder(selectedPos.size)
        pageItems()[index] = item
        listener?.onSelectionChanged(overlayIndex, index)
        notifyItemChanged(index)
    }

    private fun selectedIndices(): MutableList<Int> {
        return selectedIndexList
    }

    /**
     * Returns the chosen items in the order they were chosen, as a new list.
     */
    fun selectedItems(): List<GalleryItem> {
        val items = mutableListOf<GalleryItem>()
        for (index in selectedIndices()) {
            val item = pageItems()[index]
            items.add(item)
        }
        return items
    }

    fun firstSelected(): GalleryItem {
        val indices = selectedIndices()
        return when {
            // With nothing selected, a newly built GalleryItem is returned instead of null.
            indices.size > 0 -> pageItems()[indices[0]]
            else -> GalleryItem()
        }
    }

    fun lastSelectedIndex(): Int {
        val indices = selectedIndices()
        return when {
            // -1 when nothing is selected.
            indices.size > 0 -> indices[indices.size - 1]
            else -> -1
        }
    }

    fun setOnSelectionListener(clickListener: OnSelectionListener) {
        listener = clickListener
    }

    inner class ViewHolder(private val adapterRoot: View) : RecyclerView.ViewHolder(adapterRoot) {
        private val imageView: ImageView = adapterRoot.findViewById<SquareImageView>(R.id.imageIV)
        private val overlayView: View = adapterRoot.findViewById(R.id.overlayCON)
        private val counterView: TextView = adapterRoot.findViewById(R.id.counterTXT)
        private val frameView: View = adapterRoot.findViewById<SquareByWidthFrameLayout>(R.id.adapterCON)
        private val durationView: TextView = adapterRoot.findViewById(R.id.durationTXT)

        init {
            // adapterPosition is read at tap time, so the click targets the row this holder
            // currently shows.
            frameView.setOnClickListener { selectItem(adapterPosition) }
        }

        fun imageView(): ImageView {
            return imageView
        }

        fun overlayView(): View {
            return overlayView
        }

        fun counterView(): TextView {
            return counterView
        }

        fun frameView(): View {
            return frameView
        }

        fun durationView(): TextView {
            return durationView
        }

    }

    interface OnSelectionListener {
        fun onSelectionChanged(oldIndex: Int, newIndex: Int)
    }

}
