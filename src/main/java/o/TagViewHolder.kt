/*
 * Binds one generic item to a tag row: its label and selected flag go into the data-binding
 * variables, and a row click passes that item to onTagClick.
 */
package o

import androidx.recyclerview.widget.RecyclerView

/** The tag row's binding: layout campaign_item_tag (o.TagAdapter inflates it under this name). */
typealias ItemTagBinding = CampaignItemTagBinding

class TagViewHolder<T>(
        private val binding: ItemTagBinding,
        private val onTagClick: (T) -> Unit,
        private val getLabel: (T) -> String
) : RecyclerView.ViewHolder(binding.root) {

  fun bind(item: T, selected: Boolean) {
    binding.label = getLabel(item)
    binding.selected = selected
    binding.root.setOnClickListener {
      onTagClick.invoke(item)
    }
  }

    fun bindTag(tag: String) {
        binding.tagText.text = tag
    }

}
