/*
 * Splits options into fixed-size pages, each shown as a grid in a ViewPager page. Every page has
 * its own OptionsAdapter, kept in states by page index and built once in setData. Selection runs
 * through these adapters: a click records the page and item, then selectOption updates the
 * relevant adapters. The pager's height is set from the row count and row height whenever a page
 * is instantiated.
 */
package o

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.belsarel.ultrarate.R
import com.belsarel.ultrarate.model.UltraRateOption
import kotlinx.android.synthetic.main.ultrarate_adapter_pager_send_ultra_rate.view.*
import java.util.ArrayList
import java.util.HashMap

class UltraRateOptionsPagerAdapter(private val context: Context, private val itemsPerPager: Int = 4,
                     private val itemColumnsPerPager: Int = 2,
                     private val autoSelectFirstItem: Boolean = true) : PagerAdapter() {

    companion object Defaults {

    }

    /**
     * Written on each click with the page index and the clicked option.
     */
    private var selectedItem: Selection<Int, UltraRateOption?>? = null

    private val pages = ArrayList<List<UltraRateOption>>()

    /**
     * Keys are page indexes that match positions in pages.
     */
    private val states = HashMap<Int, OptionsAdapter>()

    /**
     * New pages are added after any existing ones, and the adapters for every page are rebuilt.
     */
    fun setData(newData: List<UltraRateOption>) {
        if (autoSelectFirstItem) {
            // Only the first option whose isUsed is false is preselected; if every option is used,
            // nothing is.
            newData.firstOrNull { it.isUsed == false }?.also { it.selected = true }
        }
        pages.addAll(paginate(newData))
        buildStates()
        notifyDataSetChanged()
    }

    private fun buildStates() {
        pages.forEachIndexed { pageIndex, _ ->
            val state = OptionsAdapter(context, itemColumnsPerPager)
            state.setOnOptionClickListener(object : OptionsAdapter.OnOptionClickListener {
                override fun onOptionClick(item: UltraRateOption) {
                    // The page index is captured per listener, so each click reports the page it
                    // came from.
                    selectedItem = Selection(pageIndex, item)
                    selectOption(item.optionId ?: "")
                }
            })
            states[pageIndex] = state
        }
    }

    fun selectOption(id: String) {
        // Only adapters that contain the id or already hold a selection are updated, so a
        // selection left on another page gets the call too.
        states.filter { it.value.containsId(id) || it.value.hasSelection() }
                .forEach { (_, state) ->
                    state.selectById(id)
                }
    }

    fun selectedOption(): UltraRateOption? {
        // Returns null when no page has a selection and also when more than one does, because of
        // singleOrNull.
        return states.filter { it.value.hasSelection() }
                .map { it.value.selectedItem() }
                .singleOrNull()
    }

    /**
     * Returns the page index of the single selected page, or -1 when there are none or several.
     */
    fun selectedOptionId(): Int {
        return states.filter { it.value.hasSelection() }
                .map { it.key }
                .singleOrNull() ?: -1
    }

    fun setAllSelected(selected: Boolean) {
        states.forEach { (_, u) ->
            u.setAllSelected(selected)
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context).inflate(R.layout.ultrarate_adapter_pager_send_ultra_rate, null)

        val items = pages[position]
        val state = states[position]
        // The selection is reset before the page's items are set again.
        state?.resetSelection()
        state?.setItems(items)

        view.rv_options.adapter = state
        view.rv_options.layoutManager = GridLayoutManager(context, itemColumnsPerPager, RecyclerView.VERTICAL, false)

        // Pager height: each row is one item plus its spacing
        val rows = itemsPerPager / itemColumnsPerPager
        // With itemsPerPager 4 and itemColumnsPerPager 2 there are 2 rows, so the height is 2 ×
        // (spacing + row height).
        val spacing = (context!!.resources!!.getDimension(R.dimen.dimen_8)).toInt()
        val itemHeight = state?.rowHeight() ?: 0
        addPage(container, view, rows * (spacing + itemHeight))

        return view
    }


    private fun addPage(container: ViewGroup, view: View, height: Int) {
        (container as ViewPager).apply {
            addView(view)
            layoutParams = layoutParams.apply {
                this.height = height
            }
            requestLayout()
        }
    }

    private fun paginate(list: List<UltraRateOption>): List<List<UltraRateOption>> {
        val result = ArrayList<List<UltraRateOption>>()
        val size = list.size
        // With 10 options and 4 per page, start indexes are 0, 4 and 8, giving pages of 4, 4 and
        // 2.
        for (index in 0 until size step itemsPerPager) {
            val end = size.coerceAtMost(index + itemsPerPager)
            // Each slice is copied into its own list rather than kept as a view over the input.
            result.add(ArrayList(list.subList(index, end)))
        }
        return result
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as View)
    }

    override fun getCount(): Int {
        return pages.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // A page's view is its own key object, so identity comparison is enough.
        return view === `object`
    }

}
