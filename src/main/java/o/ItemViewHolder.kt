package o

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.belsarel.explore.R

/**
 * Binds one trending category row and forwards taps to the listener given at construction.
 */
class ItemViewHolder(
    private val viewBinding: ItemTrendingCategoryBinding, trendingCategoryListener: TrendingCategoryListener
) : RecyclerView.ViewHolder(viewBinding.root), ItemBinder<TrendingCategory> {

    private var boundItem: TrendingCategory? = null

    init {
        viewBinding.root.checkDoSubmitRequirements {
            // Taps before the first bind() have no item and are ignored.
            boundItem?.let { trendingCategoryListener.onCategorySelected(it) }
        }
    }

    override fun bind(item: TrendingCategory) {
        // The row is recycled, so the tapped item must be stored here and refreshed on every bind.
        boundItem = item
        Glide.with(viewBinding.categoryImage)
            .load(item.imageUrl)
            .disallowHardwareConfig()
            .placeholder(R.color.explorePlaceholder)
            .error(R.color.explorePlaceholder)
            .into(viewBinding.categoryImage)
        viewBinding.categoryName.text = item.name
        viewBinding.selectorView.isVisible = item.isSelected
    }

}
