package o

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.belsarel.explore.R

// What the trending category strip (o.TrendingCategoryAdapter, its row o.ItemViewHolder) names.

/** A trending category row's item: the trending service's category as the trending screens list it, its code the slug. */
typealias TrendingCategory = CategoryItem

/** Told which trending category row was tapped. */
interface TrendingCategoryListener {
    fun onCategorySelected(category: TrendingCategory)
}

/** A row that shows one item. */
interface ItemBinder<T> {
    fun bind(item: T)
}

/** A row's tap: the block runs when the view is tapped. */
fun View.checkDoSubmitRequirements(block: () -> Unit) = onClick(block)

/** The binding of item_trending_category: the category's picture and name, and the mark of the selected one. */
class ItemTrendingCategoryBinding private constructor(val root: View) {
    val categoryImage: ImageView = root.findViewById(R.id.categoryImage)
    val categoryName: TextView = root.findViewById(R.id.categoryName)
    val selectorView: View = root.findViewById(R.id.selectorView)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemTrendingCategoryBinding(inflater.inflate(R.layout.item_trending_category, parent, attachToParent))
    }
}

typealias TrendingCategoryBinding = ItemTrendingCategoryBinding
