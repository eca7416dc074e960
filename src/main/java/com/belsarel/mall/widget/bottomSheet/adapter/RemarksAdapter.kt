/*
 * Shows remark rows with single selection. submit adds models to the backing list, and a row click
 * goes through setSelected, which flips the selected flags and redraws only the rows that changed.
 * It then notifies the optional listener, and the owner can read the choice through
 * getSelectedItem or hasSelected.
 */
package com.belsarel.mall.widget.bottomSheet.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.mall.R

class RemarksAdapter(private val remarkCallbackListener: RemarkCallbackListener? = null) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The selected flags of these models are the only selection state, indexed by adapter
     * position.
     */
    private val remarkList = ArrayList<RemarksModel>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return RemarksViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.lykashop_remarks_item, parent, false)
        )
    }

    override fun getItemCount(): Int = remarkList.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (holder) {
            is RemarksViewHolder -> holder.bind(remarkList[position])
        }
    }

    fun submit(list: List<RemarksModel>) {
        this.remarkList.addAll(list)
    }

    /**
     * Walks every row so that at most the given position stays selected. For example, with row 1
     * selected, setSelected(2) clears and redraws row 1, sets and redraws row 2, and leaves row 0
     * alone. Re-selecting the current row redraws nothing, and a position outside the list clears
     * every row.
     */
    fun setSelected(position: Int) {
        var currentPosition = 0
        for (remark in remarkList) {
            if (position == currentPosition && remark.selected.not()) {
                remark.selected = true
                notifyItemChanged(currentPosition)
            }
            if (position != currentPosition && remark.selected) {
                remark.selected = false
                notifyItemChanged(currentPosition)
            }
            currentPosition++
        }
    }

    fun getSelectedItem(): RemarksModel? {
        return remarkList.find { it.selected }
    }

    fun hasSelected(): Boolean = remarkList.any { it.selected }

    inner class RemarksViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(item: RemarksModel) {
            // adapterPosition is read at click time, so a click selects the row's current position
            // rather than its bind-time one.
            itemView.setOnClickListener {
                setSelected(adapterPosition)
                if (hasSelected()) {
                    remarkCallbackListener?.isSelected()
                }
            }
            itemView.findViewById<TextView>(R.id.tv_remarks).text = item.remarks
            itemView.findViewById<ImageView>(R.id.iv_selected).visibility =
                if (item.selected)
                    View.VISIBLE
                else View.GONE
        }

    }

    /**
     * Called with no arguments; the choice itself is read through getSelectedItem.
     */
    interface RemarkCallbackListener {
        fun isSelected()
    }

}
