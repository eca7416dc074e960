package com.belsarel.core_lib.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** How many cells (columns x rows) one item takes in a [SpannedGridLayoutManager]. */
data class SpanSize(val width: Int, val height: Int)

/**
 * Grid of square cells, [spans] across, scrolling vertically; each item takes the cells its [SpanSizeLookup] gives and goes into
 * the first free place that fits it, row by row.
 */
class SpannedGridLayoutManager(
    val orientation: Orientation,
    val spans: Int
) : RecyclerView.LayoutManager() {

    enum class Orientation { VERTICAL, HORIZONTAL }

    fun interface SpanSizeLookup {
        fun getSpanSize(position: Int): SpanSize
    }

    @set:JvmName("spanSizeLookup")
    var spanSizeLookup: SpanSizeLookup? = null
        set(value) {
            field = value
            requestLayout()
        }
    private var cells: List<Rect> = emptyList()
    private var rowCount = 0
    private var scroll = 0
    private var firstVisiblePosition = RecyclerView.NO_POSITION
    private var lastVisiblePosition = RecyclerView.NO_POSITION
    private var smoothScrollbarEnabled = true

    fun setSpanSizeLookup(lookup: SpanSizeLookup) {
        spanSizeLookup = lookup
    }

    fun getLastVisiblePosition(): Int = lastVisiblePosition

    fun findFirstVisibleItemPosition(): Int = firstVisiblePosition

    fun findLastVisibleItemPosition(): Int = lastVisiblePosition

    /** Off: the scrollbar is sized by item positions rather than pixels. */
    fun setSmoothScrollbarEnabled(enabled: Boolean) {
        smoothScrollbarEnabled = enabled
    }

    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int =
        if (smoothScrollbarEnabled) scroll else firstVisiblePosition.coerceAtLeast(0)

    override fun computeVerticalScrollExtent(state: RecyclerView.State): Int =
        if (smoothScrollbarEnabled) height - paddingTop - paddingBottom
        else (lastVisiblePosition - firstVisiblePosition + 1).coerceAtLeast(0)

    override fun computeVerticalScrollRange(state: RecyclerView.State): Int =
        if (smoothScrollbarEnabled) rowCount * cellSize() else state.itemCount

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    override fun canScrollVertically(): Boolean = true

    private fun cellSize(): Int = (width - paddingLeft - paddingRight) / spans

    /** Places every item on the grid: rect in cells (left column, top row, right, bottom). */
    private fun place(count: Int) {
        val taken = ArrayList<BooleanArray>()
        fun free(col: Int, row: Int, w: Int, h: Int): Boolean {
            for (r in row until row + h) {
                if (r >= taken.size) return true
                for (c in col until col + w) if (taken[r][c]) return false
            }
            return true
        }
        val placed = ArrayList<Rect>(count)
        var startRow = 0
        for (position in 0 until count) {
            val size = spanSizeLookup?.getSpanSize(position) ?: SpanSize(1, 1)
            val w = size.width.coerceIn(1, spans)
            val h = size.height.coerceAtLeast(1)
            var row = startRow
            var col = 0
            while (!free(col, row, w, h)) {
                col++
                if (col + w > spans) { col = 0; row++ }
            }
            while (taken.size < row + h) taken.add(BooleanArray(spans))
            for (r in row until row + h) for (c in col until col + w) taken[r][c] = true
            placed.add(Rect(col, row, col + w, row + h))
            // Rows above the first one with a free cell are full for good
            while (startRow < taken.size && taken[startRow].all { it }) startRow++
        }
        cells = placed
        rowCount = taken.size
    }

    private fun maxScroll(): Int =
        (rowCount * cellSize() - (height - paddingTop - paddingBottom)).coerceAtLeast(0)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (state.itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            firstVisiblePosition = RecyclerView.NO_POSITION
            lastVisiblePosition = RecyclerView.NO_POSITION
            return
        }
        place(state.itemCount)
        scroll = scroll.coerceIn(0, maxScroll())
        fill(recycler)
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (childCount == 0) return 0
        val delta = (scroll + dy).coerceIn(0, maxScroll()) - scroll
        scroll += delta
        fill(recycler)
        return delta
    }

    private fun fill(recycler: RecyclerView.Recycler) {
        detachAndScrapAttachedViews(recycler)
        val cell = cellSize()
        val top = scroll
        val bottom = scroll + height - paddingTop - paddingBottom
        firstVisiblePosition = RecyclerView.NO_POSITION
        lastVisiblePosition = RecyclerView.NO_POSITION
        val insets = Rect()
        cells.forEachIndexed { position, r ->
            val itemTop = r.top * cell
            val itemBottom = r.bottom * cell
            if (itemBottom <= top || itemTop >= bottom) return@forEachIndexed
            val view = recycler.getViewForPosition(position)
            addView(view)
            calculateItemDecorationsForChild(view, insets)
            val w = r.width() * cell
            val h = r.height() * cell
            view.measure(
                View.MeasureSpec.makeMeasureSpec((w - insets.left - insets.right).coerceAtLeast(0), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec((h - insets.top - insets.bottom).coerceAtLeast(0), View.MeasureSpec.EXACTLY)
            )
            val left = paddingLeft + r.left * cell
            val y = paddingTop + itemTop - scroll
            layoutDecorated(view, left, y, left + w, y + h)
            if (firstVisiblePosition == RecyclerView.NO_POSITION) firstVisiblePosition = position
            lastVisiblePosition = maxOf(lastVisiblePosition, position)
        }
        for (scrap in recycler.scrapList.toList()) recycler.recycleView(scrap.itemView)
    }
}
