/*
 * Shows filters as pages of a ViewPager, padded so that the current filter item sits in the center
 * with its neighbours visible on either side. Setup is deferred until the pager has been laid out,
 * because the padding depends on the pager's measured width. Tapping a filter scrolls the pager to
 * it. Settling on a page sends that page's EditorFilterModel to the FilterPickerChangeListener.
 */
package com.belsarel.mediaeditor.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.belsarel.mediaeditor.R
import com.belsarel.mediaeditor.model.EditorFilterModel
import com.belsarel.mediaeditor.ui.FilterAdapter
import kotlinx.android.synthetic.main.mediaeditor_view_filter_picker.view.*

class FilterPickerView : LinearLayout {

    private val adapter by lazy {
        FilterAdapter(context, resources)
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initView()
    }

    private var listener: FilterPickerChangeListener? = null

    private fun initView() {
        addView(View.inflate(context, R.layout.mediaeditor_view_filter_picker, null))
        setFilter()
    }

    private fun setFilter() {
        // Before layout the pager's width is 0, which would give negative padding, so this waits
        // until after layout.
        vp_filter.post {
            // Pad the pager so the current filter item sits in the center
            val itemWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65.0f, resources.displayMetrics).toInt()
            // Integer division. For example, a 1080 px pager with 65 dp items at density 3 (195
            // px) gives (1080 - 195) / 2 = 442 px on each side.
            val padding = (vp_filter.width - itemWidth) / 2
            // A tap only moves the pager; the listener is notified through onPageSelected once the
            // page changes.
            adapter.filterListener = object : FilterAdapter.FilterListener {
                override fun onFilterSelected(position: Int, momentFilterModel: EditorFilterModel) {
                    vp_filter.setCurrentItem(position, true)
                }
            }
            vp_filter.setPadding(padding, 0, padding, 0)
            // Lets neighbouring pages draw into the padding, so the filters next to the current
            // one stay visible.
            vp_filter.clipToPadding = false
            vp_filter.adapter = adapter
            vp_filter.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    // This is called repeatedly during a drag with the leftmost visible page, so
                    // the highlight follows the scroll as it happens.
                    adapter.setSelected(position)
                }

                override fun onPageSelected(position: Int) {
                    // The listener field is read when the event fires, so a listener set before or
                    // after this callback is registered is still notified.
                    listener?.onFilterPickerChangeListener(adapter.getMomentFilterAt(position))
                }
            })
        }
    }

    fun setFilterPickerChangeListener(listener: FilterPickerChangeListener) {
        this.listener = listener
    }

    interface FilterPickerChangeListener {
        fun onFilterPickerChangeListener(editorFilterModel: EditorFilterModel)
    }

}
