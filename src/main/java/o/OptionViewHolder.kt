package o

import android.graphics.Typeface
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.OptionsMenuDialog.MenuOption
import databinding.StreamOptionsDialogItemBinding

/**
 * One row of the options menu: the option's name, bold when highlighted; a tap reports it.
 */
class OptionViewHolder(
    private val binding: StreamOptionsDialogItemBinding,
    private val onSelected: (itemClick: MenuOption) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(option: MenuOption) {
        val nameView = binding.root as TextView
        nameView.text = option.optionName
        nameView.setTypeface(null, if (option.isHighlited) Typeface.BOLD else Typeface.NORMAL)
        nameView.setOnClickListener { onSelected(option) }
    }
}
