/*
 * Binds one menu option to a row: sets its label, colours highlighted options with the highlight
 * colour and others black, and hands the option to onSelected when the row is tapped.
 */
package o

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.live.R
import app.OptionsMenuDialog.MenuOption

class MenuOptionViewHolder(
    private val binding: MenuOptionBinding,
    private val onSelected: (option: MenuOption) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(menuOption: MenuOption) {
        binding.label.setText(menuOption.optionName)
        binding.label.setTextColor(if (menuOption.isHighlited) ContextCompat.getColor(binding.root.context, R.color.live_menu_option_highlighted) else Color.BLACK)
        binding.root.setOnClickListener { onSelected(menuOption) }
    }
}
