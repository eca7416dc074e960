/*
 * Backs a RecyclerView list of SearchLocation rows, each showing a name and a display location.
 * setItems replaces the whole list, and a row click passes the tapped SearchLocation to
 * onItemClickListener.
 */
package o

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.profile.data.model.SearchLocation

class SearchLocationAdapter(val onItemClickListener: OnItemClickListener) :
    RecyclerView.Adapter<SearchLocationAdapter.ViewHolder>() {

    private val items: MutableList<SearchLocation> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return inflateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    fun setItems(data: List<SearchLocation>) {
        // Clearing first sends a removal for all old rows. For example, with 5 old and 3 new
        // items, rows 0 to 4 are removed, then rows 0 to 2 are inserted.
        clearItems()
        items.addAll(data)
        notifyItemRangeInserted(0, data.size)
    }

    private fun clearItems() {
        // The count is read before clear, so the removal notice covers the old size and not zero.
        val itemCount = itemCount
        items.clear()
        notifyItemRangeRemoved(0, itemCount)
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(private val binding: ItemSearchLocationBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            ClickUtils.setOnClickListener(itemView) {
                val position = adapterPosition
                // adapterPosition is NO_POSITION while a holder is being removed or rebound, so
                // the guard avoids indexing items with -1.
                if (position != RecyclerView.NO_POSITION) onItemClickListener.onItemClick(items[position])
            }
        }

        fun bind(location: SearchLocation) {
            binding.nameText.text = location.name
            binding.locationText.text = location.forDisplayLocation
        }

    }

    fun inflateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return ViewHolder(ItemSearchLocationBinding.inflate(LayoutInflater.from(parent.context), parent,false))
    }

    fun interface OnItemClickListener {
        fun onItemClick(location: SearchLocation)
    }


}
