/*
 * Pages TrendingCategory items into a RecyclerView. Each row inflates a TrendingCategoryBinding
 * into an ItemViewHolder that shares one listener. updateSelection flips isSelected on items in
 * the current list in place and notifies only the positions it changed.
 */
package o

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import o.ItemViewHolder as CategoryViewHolder

class TrendingCategoryAdapter(
    diffUtil : DiffUtil.ItemCallback<TrendingCategory>,
    private val trendingCategoryListener: TrendingCategoryListener
) : PagedListAdapter<TrendingCategory,RecyclerView.ViewHolder>(diffUtil) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder  = createHolder(parent, viewType)

    /**
     * The cast holds because every holder comes from createHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bindItem(holder as CategoryViewHolder, position)

    fun updateSelection(code: String) {
        // With no list loaded yet, the search runs on an empty list and nothing changes.
        val currentList = getCurrentList() ?: emptyList()

        // Deseleccionar la categoría seleccionada actual (si la hay)
        val previouslySelectedIndex =
            currentList.indexOfFirst { it.isSelected && it.code != code }
        // Only the first selected item with a different code is cleared. For [A selected, B] and
        // code B, index 0 is cleared, then index 1 is set, giving two notifications.
        if (previouslySelectedIndex != -1) {
            getCurrentList()?.getOrNull(previouslySelectedIndex)?.isSelected = false
            notifyItemChanged(previouslySelectedIndex)
        }

        // Seleccionar la nueva categoría
        val newSelectedIndex =
            currentList.indexOfFirst { it.code == code && !it.isSelected }
        // If the target is already selected, the index is -1 and no rebind happens.
        if (newSelectedIndex != -1) {
            getCurrentList()?.getOrNull(newSelectedIndex)?.isSelected = true
            notifyItemChanged(newSelectedIndex)
        }
    }

    fun createHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val trendingCategoryBinding: TrendingCategoryBinding = TrendingCategoryBinding.inflate(
            LayoutInflater.from(parent.context), parent,false
        )
        return CategoryViewHolder(trendingCategoryBinding,trendingCategoryListener)
    }

    fun bindItem(holder: CategoryViewHolder, position: Int) {
        // Positions where getItem returns null are left unbound.
        getItem(position)?.let { holder.bind(it) }
    }
}
