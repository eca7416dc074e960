/*
 * Shows editable public phone numbers followed, while there is room, by one add row, and reports
 * edits back through Listener. setData, addItem, updateItem and removeItem change the backing
 * list, send the matching RecyclerView notification and then pass the whole list to onListChanged.
 * Contacts sit at positions below items.size, and the add row, when isAddVisible, sits at
 * items.size, so itemCount and getItemViewType both depend on that flag.
 */
package o

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.profile.data.model.PublicPhoneNumber

class PublicPhoneAdapter(
    private val listener: Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<PublicPhoneNumber>()
    /**
     * True while the add row is counted in itemCount; only showAddItem and hideAddItem change it,
     * so every notification matches the count.
     */
    private var isAddVisible = false
    private var maxItems = 5

    val currentItems: List<PublicPhoneNumber>
        get() = items

    interface Listener {
        fun onLabelClicked(item: PublicPhoneNumber)
        fun onDeleteClicked(item: PublicPhoneNumber)
        fun onAddClicked()
        fun onListChanged(items: List<PublicPhoneNumber>)
    }

    private enum class ItemType(val viewType: Int) {
        ADD(1),
        CONTACT(2)
    }

    /**
     * Removes the old contact rows, then inserts the new ones from position 0, so 3 entries
     * replaced by 2 notify removal of 0..2 and insertion of 0..1.
     */
    fun setData(newData: List<PublicPhoneNumber>) {
        if (items.isNotEmpty()) {
            val itemCount = items.size
            items.clear()
            notifyItemRangeRemoved(0, itemCount)
        }
        items.addAll(newData.map { it.copy() })
        notifyItemRangeInserted(0, newData.size)
        updateAddVisibility()
        listener.onListChanged(currentItems)
    }

    /**
     * Matches by id and replaces in place; an unknown id changes nothing and fires no callback.
     */
    fun updateItem(item: PublicPhoneNumber) {
        val index = items.indexOfFirst { it.id == item.id }
        if (index != -1) {
            items[index] = item
            notifyItemChanged(index)
            listener.onListChanged(currentItems)
        }
    }

    /**
     * Appends at the add row's old position: with 4 items and maxItems 5, the new item goes to
     * position 4, and updateAddVisibility then removes the add row now at position 5.
     */
    fun addItem(item: PublicPhoneNumber) {
        items.add(item)
        notifyItemInserted(items.size - 1)
        updateAddVisibility()
        listener.onListChanged(currentItems)
    }

    /**
     * A null id matches only entries whose id is null; no match leaves the list and listener
     * untouched.
     */
    fun removeItem(id: Long?) {
        val index = items.indexOfFirst { it.id == id }
        if (index != -1) {
            items.removeAt(index)
            notifyItemRemoved(index)
            updateAddVisibility()
            listener.onListChanged(currentItems)
        }
    }

    // The trailing add row is shown only while fewer than maxItems numbers exist.
    private fun updateAddVisibility() {
        if (items.size < maxItems) {
            showAddItem()
        } else {
            hideAddItem()
        }
    }

    /**
     * The flag is set before notifying, so itemCount - 1 already points at the new add row,
     * position items.size.
     */
    private fun showAddItem() {
        if (!isAddVisible) {
            isAddVisible = true
            notifyItemInserted(itemCount - 1)
        }
    }

    /**
     * The flag is cleared first; items.size is where the add row sat, after contacts 0 to
     * items.size - 1.
     */
    private fun hideAddItem() {
        if (isAddVisible) {
            isAddVisible = false
            notifyItemRemoved(items.size)
        }
    }

    /**
     * With 3 contacts and the add row shown, position 3 is ADD and positions 0 to 2 are CONTACT.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1 && isAddVisible) {
            ItemType.ADD.viewType
        } else {
            ItemType.CONTACT.viewType
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return if (viewType == ItemType.ADD.viewType) {
            AddViewHolder(AddPhoneButtonBinding.inflate(layoutInflater, parent, false))
        } else {
            ContactViewHolder(PhoneNumberBinding.inflate(layoutInflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ContactViewHolder) {
            holder.bind(items[position])
        }
    }

    override fun getItemCount() = items.size + if (isAddVisible) 1 else 0

    inner class AddViewHolder(binding: AddPhoneButtonBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.addLinearLayout.setOnSafeClickListener {
                listener.onAddClicked()
            }
        }
    }

    inner class ContactViewHolder(private val binding: PhoneNumberBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Clicks are ignored while the holder has no adapter position, so items is never
            // indexed with -1.
            binding.labelTextView.setOnSafeClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) listener.onLabelClicked(items[adapterPosition])
            }

            binding.deleteImageView.setOnSafeClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) listener.onDeleteClicked(items[adapterPosition])
            }

            binding.numberEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // getOrNull yields null for NO_POSITION or an out-of-range position, so the
                    // edit is dropped; otherwise the stored entry itself is mutated.
                    val number = items.getOrNull(adapterPosition) ?: return
                    number.contactNumber = s.toString()
                    items[adapterPosition] = number
                    listener.onListChanged(currentItems)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }

        /**
         * setText also fires afterTextChanged above, so binding a row reports the list through
         * onListChanged.
         */
        fun bind(item: PublicPhoneNumber) {
            binding.labelTextView.text = item.label.label
            binding.numberEditText.setText(item.contactNumber)
        }
    }
}
