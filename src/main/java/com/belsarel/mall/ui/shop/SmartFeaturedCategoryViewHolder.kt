package com.belsarel.mall.ui.shop

import adapter.BaseViewHolder
import adapter.ViewEventSource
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
        // Name and image are set on every bind, so recycled rows show no stale data.
        loadOriginalSize(categoryImageView, item.imageUrl)
        categoryNameTextView.text = item.name
    }

    /**
     * getViewId is not overridden here, so the click target comes from the ViewEventSource
     * default.
     */
    interface OnItemClickListener : ViewEventSource {
        override fun getViewHolderType(): KClass<out BaseViewHolder<*>> {
            return SmartFeaturedCategoryViewHolder::class
        }
    }
}
