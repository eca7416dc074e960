/*
 * Holder for a title row that puts the given string into its binding.
 */
package o

import androidx.recyclerview.widget.RecyclerView

class TitleViewHolder(private val binding: TitleBindingBase) : RecyclerView.ViewHolder(binding.root) {

    fun bind(title: String) {
        binding.titleTextView.text = title
    }

}
