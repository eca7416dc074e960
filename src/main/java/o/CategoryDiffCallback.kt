/*
 * Tells the paging adapter that categories are the same row when their ids match, and unchanged
 * only when four fields match.
 */
package o

import androidx.recyclerview.widget.DiffUtil
import com.belsarel.campaigns.networkmodels.Category

class CategoryDiffCallback : DiffUtil.ItemCallback<Category>() {

  override fun areItemsTheSame(oldItem: Category, newItem: Category): Boolean =
          oldItem.id == newItem.id

  /**
   * The first mismatch in id, name, collectionId or imageUrl returns false from the function; if
   * all four match, the result is true.
   */
  override fun areContentsTheSame(oldItem: Category, newItem: Category): Boolean = let {
    if (oldItem.id != newItem.id) {
      return false
    }
    if (oldItem.name != newItem.name) {
      return false
    }
    if (oldItem.collectionId != newItem.collectionId) {
      return false
    }
    if (oldItem.imageUrl != newItem.imageUrl) {
      return false
    }
    true
  }

}
