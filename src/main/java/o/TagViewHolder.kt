package o

import androidx.recyclerview.widget.RecyclerView

internal class TagViewHolder(private val binding: ItemTagBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Replaces any text left from the previously bound tag.
     */
    fun bindTag(tag: String) {
        binding.tagText.text = tag
    }
}
