package yearpicker

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** One year of the year picker's list. */
data class YearModel(val year: Int)

/** The year picker's list: one row per year; a tapped row becomes the selected year (shown bold). */
class YearAdapter(private val listener: OnYearSelectedListener) :
    ListAdapter<YearModel, YearAdapter.YearViewHolder>(DIFF) {

    interface OnYearSelectedListener {
        fun onYearSelected(item: YearModel, position: Int)
    }

    private var selectedYear: Int? = null

    fun setSelectedYear(year: Int) {
        selectedYear = year
        notifyDataSetChanged()
    }

    fun getSelectedPosition(): Int = currentList.indexOfFirst { it.year == selectedYear }.coerceAtLeast(0)

    fun getSelectedItem(): YearModel? = currentList.firstOrNull { it.year == selectedYear }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YearViewHolder {
        val textView = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            textSize = 18f
            setPadding(0, 24, 0, 24)
            textAlignment = TextView.TEXT_ALIGNMENT_CENTER
        }
        return YearViewHolder(textView)
    }

    override fun onBindViewHolder(holder: YearViewHolder, position: Int) {
        val item = getItem(position)
        holder.textView.text = item.year.toString()
        holder.textView.setTypeface(null, if (item.year == selectedYear) Typeface.BOLD else Typeface.NORMAL)
        holder.textView.setOnClickListener {
            setSelectedYear(item.year)
            listener.onYearSelected(item, holder.adapterPosition)
        }
    }

    class YearViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<YearModel>() {
            override fun areItemsTheSame(oldItem: YearModel, newItem: YearModel) = oldItem.year == newItem.year
            override fun areContentsTheSame(oldItem: YearModel, newItem: YearModel) = oldItem == newItem
        }
    }
}
