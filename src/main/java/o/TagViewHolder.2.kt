package o

import androidx.recyclerview.widget.RecyclerView

class TagViewHolder<T>(
        private val binding: ItemTagBinding,
        private val onTagClick: (T) -> Unit,
        private val getLabel: (T) -> String
) : RecyclerView.ViewHolder(binding.root) {

  fun bind(item: T, selected: Boolean) {
    binding.label = getLabel(item)
    binding.selected = selected
    // The listener is replaced on each bind, so a recycled holder reports its current item.
    binding.root.setOnClickListener {
      onTagClick.invoke(item)
    }
  }

}
