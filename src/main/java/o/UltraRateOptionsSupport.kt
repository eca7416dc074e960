package o

import android.content.Context
import com.belsarel.ultrarate.model.UltraRateOption

// The ultra-rate option pages (o.UltraRateOptionsPagerAdapter) under the names they use.

/** The picked option and the page it is on. */
typealias Selection<A, B> = Pair<A, B>

/** One page's options (UltraRateAdapter's grid); a tap on an option goes to the [OnOptionClickListener]. */
class OptionsAdapter(context: Context, columnCount: Int) : UltraRateAdapter(context, columnCount) {
    interface OnOptionClickListener {
        fun onOptionClick(item: UltraRateOption)
    }

    private var items: List<UltraRateOption> = emptyList()

    fun setOnOptionClickListener(listener: OnOptionClickListener) {
        this.listener = object : OptionSelectListener {
            override fun onOptionSelected(option: UltraRateOption) = listener.onOptionClick(option)
        }
    }

    fun setItems(options: List<UltraRateOption>) {
        items = options
        clearOptions()
        addOptions(options)
    }

    /** Empties the page (its options come back with [setItems]). */
    fun resetSelection() = clearOptions()

    fun setAllSelected(selected: Boolean) {
        items.forEach { it.isSelected = selected }
        notifyDataSetChanged()
    }

    fun containsId(id: String) = containsOptionId(id)

    fun hasSelection() = hasSelectedOption()

    fun selectById(id: String) = selectByOptionId(id)

    fun selectedItem() = selectedOption()

    fun rowHeight() = getItemHeight()
}
