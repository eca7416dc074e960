/*
 * Binds each list item to its view holder by position; the list diffing is built from the supplied
 * per-item id.
 */
package o

import androidx.recyclerview.widget.ListAdapter

abstract class ItemAdapter<T: Any, ViewHolderT: ItemViewHolder<T, *>>(
        idProvider: (T) -> String
): ListAdapter<T, ViewHolderT>(IdDiffCallback(idProvider)) {

    override fun onBindViewHolder(holder: ViewHolderT, position: Int){
        val item = getItem(position)
        holder.bind(item)
    }
}
