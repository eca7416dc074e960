/*
 * Shows a fixed list of menu options in a RecyclerView, inflating one data-bound row per item and
 * binding the option at each position. The selection handler is given to every view holder, so a
 * tap reaches the caller directly; the adapter keeps no selection state itself.
 */
package o

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.live.R
import app.OptionsMenuDialog.MenuOption as OptionItem
import o.MenuOptionBinding as StreamOptionsDialogItemBinding
import o.MenuOptionViewHolder as OptionViewHolder

class StreamOptionsAdapter(private val menuOptions: List<OptionItem>,
                           private val onSelected: (itemClick: OptionItem) -> Unit) : RecyclerView.Adapter<OptionViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OptionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val binding = DataBindingUtil.inflate<StreamOptionsDialogItemBinding>(
            inflater,
            R.layout.stream_options_dialog_item,
            parent,
            false
        )
        return OptionViewHolder(binding, onSelected)
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        // position indexes menuOptions directly, matching the count that getItemCount reports.
        holder.bind(menuOptions[position])
    }

    override fun getItemCount(): Int = menuOptions.size

}
