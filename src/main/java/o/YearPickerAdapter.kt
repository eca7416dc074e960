/*
 * Shows a list of years in which the chosen one is highlighted. Selection lives in each
 * YearPickerData's isSelected flag. setSelectedYear marks every item with the given year and
 * clears all others, and it refreshes only the rows whose flag actually changed. Tapping a row
 * runs that selection and then reports the item and its position to the optional listener. Binding
 * styles selected rows as bold cerulean font_24 text and other rows as normal black font_16 text.
 */
package o

import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.core_lib.R

class YearPickerAdapter(
    private val listener: OnYearSelectedListener? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * updateYears stores the caller's item objects, not copies, so setSelectedYear changes
     * isSelected on those same objects.
     */
    private val years = arrayListOf<YearPickerData>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View =
            LayoutInflater.from(parent.context).inflate(R.layout.year_picker_item_layout, parent, false)
        return YearViewHolder(itemView)
    }


    override fun getItemCount(): Int {
        return years.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Bound holders are marked as not recyclable, so RecyclerView will not hand them to other
        // positions.
        holder.setIsRecyclable(false)
        when (holder) {
            is YearViewHolder -> holder.bind(years[position])
        }
    }

    /**
     * Returns -1 when no year is selected; if several are selected, returns the index of the first
     * one.
     */
    fun indexOfSelectedYear(): Int {
        return years.indexOfFirst { yearItem -> yearItem.isSelected }
    }

    // Null unless exactly one year is selected.
    fun selectedYear(): YearPickerData? {
        return years.singleOrNull { yearItem -> yearItem.isSelected }
    }


    fun updateYears(yearList: List<YearPickerData>) {
        years.clear()
        years.addAll(yearList)
        notifyDataSetChanged()
    }

    /**
     * Example: with 2019 selected and 2020 passed in, 2020 is set and 2019 is cleared, and only
     * those two rows are refreshed. A year that is not in the list clears every selection, and
     * duplicate years are all selected.
     */
    fun setSelectedYear(year: Int) {
        years.forEachIndexed { index, yearItem ->
            if (year == yearItem.year) {
                if (!yearItem.isSelected) {
                    yearItem.isSelected = true
                    notifyItemChanged(index)
                }
            } else if (year != yearItem.year) {
                if (yearItem.isSelected) {
                    yearItem.isSelected = false
                    notifyItemChanged(index)
                }
            }
        }
    }


    inner class YearViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(model: YearPickerData) {

            // A new click listener is set on every bind and captures this model. A tap selects the
            // model's year and then reports the holder's current position.
            itemView.findViewById<ConstraintLayout>(R.id.cl_year_parent).setOnClickListener {
                setSelectedYear(model.year)
                listener?.onYearSelected(model, adapterPosition)
            }

            // Both branches set the typeface, color and size, so a rebound row never keeps the
            // style of its previous state.
            if (model.isSelected) {

                itemView.findViewById<TextView>(R.id.tv_year).setTypeface(
                    itemView.findViewById<TextView>(R.id.tv_year).typeface, Typeface.BOLD
                )
                itemView.findViewById<TextView>(R.id.tv_year)
                    .setTextColor(ContextCompat.getColor(itemView.context, R.color.cerulean))
                itemView.findViewById<TextView>(R.id.tv_year).setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    itemView.context.resources.getDimension(R.dimen.font_24)
                )
            } else {

                itemView.findViewById<TextView>(R.id.tv_year).setTypeface(
                    itemView.findViewById<TextView>(R.id.tv_year).typeface, Typeface.NORMAL
                )
                itemView.findViewById<TextView>(R.id.tv_year)
                    .setTextColor(ContextCompat.getColor(itemView.context, R.color.black))
                itemView.findViewById<TextView>(R.id.tv_year).setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    itemView.context.resources.getDimension(R.dimen.font_16)
                )
            }

            itemView.findViewById<TextView>(R.id.tv_year).text = model.year.toString()
        }
    }

    interface OnYearSelectedListener {
        fun onYearSelected(item: YearPickerData, position: Int)
    }
}
