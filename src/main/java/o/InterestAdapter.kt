package o

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** The picked users' chips (o.UserSelectionAdapter; campaigns' User has no tag id for o.TagAdapter): chips of [selectModel]'s text; the items set through [setSelected] show selected, a tap hands the item to [onItemClick]. */
open class InterestAdapter<T : Any>(
    private val onItemClick: (T) -> Unit,
    private val selectModel: (T) -> String
) : ListAdapter<T, InterestAdapter.ChipHolder>(ItemCallbackAdapter<T>(selectModel)) {
    private var selected: Set<String> = emptySet()

    class ChipHolder(val chip: TextView) : RecyclerView.ViewHolder(chip)

    fun setSelected(items: List<T>) {
        selected = items.map(selectModel).toSet()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ChipHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: ChipHolder, position: Int) {
        val item = getItem(position)
        holder.chip.text = selectModel(item)
        holder.chip.isSelected = selectModel(item) in selected
        holder.chip.setOnClickListener { onItemClick(item) }
    }
}
