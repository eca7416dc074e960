/*
 * Lists phone number labels; each row shows the text, a checkbox for selection and a delete icon
 * for custom labels only. Public methods change the backing list first and then send the matching
 * notify call. Row clicks pass the item at the row's current position to the listener.
 */
package o

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.profile.data.model.PublicPhoneNumberLabel

class PhoneLabelAdapter(
        val listener: LabelListener
) : RecyclerView.Adapter<PhoneLabelAdapter.LabelViewHolder>() {

    private val items = mutableListOf<PublicPhoneNumberLabel>()

    val labels: List<PublicPhoneNumberLabel>
        get() {
            return items
        }

    /**
     * Sends a removal for the old rows before the insert so the RecyclerView's count matches at
     * each step; an empty current list gets only the insert.
     */
    fun setItems(newData: List<PublicPhoneNumberLabel>) {
        if (items.isNotEmpty()) {
            val numberOfItemsRemoved = items.size
            items.clear()
            notifyItemRangeRemoved(0, numberOfItemsRemoved)
        }
        items.addAll(newData)
        notifyItemRangeInserted(0, newData.size)
    }

    fun addItem(item: PublicPhoneNumberLabel) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    fun removeItem(item: PublicPhoneNumberLabel) {
        // Matches by id, not by equality, so another instance with the same id is removed; an
        // unknown id does nothing.
        val index = items.indexOfFirst { it.id == item.id }
        if (index != -1) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * Example: rows A(id 1, selected) and B(id 2), called with 2: the first search clears A at
     * index 0, the second sets B at index 1, and each row is refreshed once. A second call with 2
     * changes nothing.
     */
    fun setSelectedById(id: Long) {
        var selectedIndex = items.indexOfFirst { it.id != id && it.isSelected }
        if (selectedIndex != -1) {
            items[selectedIndex].isSelected = false
            notifyItemChanged(selectedIndex)
        }
        selectedIndex = items.indexOfFirst { it.id == id && !it.isSelected }
        if (selectedIndex != -1) {
            items[selectedIndex].isSelected = true
            notifyItemChanged(selectedIndex)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelViewHolder {
        val binding =
                PhoneLabelItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                )
        return LabelViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LabelViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class LabelViewHolder(
            private val binding: PhoneLabelItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PublicPhoneNumberLabel) {
            binding.labelTextView.text = item.label
            binding.checkBox.isChecked = item.isSelected
            binding.deleteImageView.visibility = if (item.isCustom) View.VISIBLE else View.GONE
        }

        init {
            binding.adapterLinearLayout.setOnClickAction {
                // Ignores clicks on a row that has no adapter position, such as one being removed.
                if (adapterPosition != RecyclerView.NO_POSITION) listener.onSelect(items[adapterPosition])
            }
            binding.deleteImageView.setOnClickAction {
                if (adapterPosition != RecyclerView.NO_POSITION) listener.onDelete(items[adapterPosition])
            }

        }
    }

    interface LabelListener {
        fun onSelect(label: PublicPhoneNumberLabel)
        fun onDelete(label: PublicPhoneNumberLabel)
    }
}
