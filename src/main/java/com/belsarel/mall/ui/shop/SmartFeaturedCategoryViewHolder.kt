/*
 * Binds a sub-category to a row that shows its image and name. The image is loaded from the item's
 * URL through loadOriginalSize, and the name goes into the text view. Both are set on every bind,
 * so a recycled row takes its values from the new item. The nested listener interface links this
 * holder class to click handling.
 */
package com.belsarel.mall.ui.shop

import o.BaseViewHolder
import o.ViewEventListener
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.belsarel.mall.R
import com.belsarel.mall.repository.model.SubCategory
import com.belsarel.mall.util.extensions.loadOriginalSize
import kotlin.reflect.KClass

class SmartFeaturedCategoryViewHolder(parentView: ViewGroup) : BaseViewHolder<SubCategory>(
    LayoutInflater.from(parentView.context).inflate(R.layout.mall_home_featured_category_item,
        parentView,
    false)
) {

    private val categoryImageView: ImageView = itemView.findViewById(R.id.categoryImageView)
    private val categoryNameTextView: TextView = itemView.findViewById(R.id.categoryNameTextView)

    override fun bind(item: SubCategory) {
        categoryImageView.loadOriginalSize(item.imageUrl)
        categoryNameTextView.text = item.name
    }

    /**
     * No view of its own is named, so the click target is the whole row (R.id.undefined).
     */
    interface OnItemClickListener : ViewEventListener {
        override val viewHolderType: KClass<out BaseViewHolder<*>>
            get() = SmartFeaturedCategoryViewHolder::class

        override val viewId: Int
            get() = R.id.undefined
    }
}
