package app

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.belsarel.ultrarate.R
import com.belsarel.ultrarate.model.UltraRateOption
import o.UltraRateAdapter

/**
 * The send sheets' option pager: pages of [viewPagerDensity] option cards in [viewPagerRows] rows (o.UltraRateAdapter; four in two
 * rows unless the sheet says otherwise), one selection across all pages.
 */
class UltraRateOptionAdapter(private val context: Context, private val viewPagerDensity: Int = 4, private val viewPagerRows: Int = 2) : PagerAdapter(), UltraRateAdapter.OptionSelectListener {
    private val pages = ArrayList<UltraRateAdapter>()

    fun setOptions(options: List<UltraRateOption>) {
        pages.clear()
        options.chunked(viewPagerDensity).forEach { page ->
            pages += UltraRateAdapter(context, columns).also {
                it.addOptions(page)
                it.listener = this
            }
        }
        notifyDataSetChanged()
    }

    override fun onOptionSelected(option: UltraRateOption) = pages.forEach { it.selectByOptionId(option.optionId ?: "") }

    fun getSelectedOption(): UltraRateOption? = pages.firstNotNullOfOrNull { it.selectedOption() }

    /** Options can't be changed while a send is in flight. */
    fun setEnabled(enabled: Boolean) = pages.forEach { it.setClickable(enabled) }

    /** The page of the option the server marks selected, or -1. */
    fun getDefaultPosition(): Int = pages.indexOfFirst { it.hasSelectedOption() }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context).inflate(R.layout.ultrarate_adapter_pager_send_ultra_rate, container, false)
        view.findViewById<RecyclerView>(R.id.rv_options).apply {
            layoutManager = GridLayoutManager(context, columns)
            adapter = pages[position]
        }
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) = container.removeView(`object` as View)

    override fun getCount(): Int = pages.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    private val columns get() = viewPagerDensity / viewPagerRows
}
