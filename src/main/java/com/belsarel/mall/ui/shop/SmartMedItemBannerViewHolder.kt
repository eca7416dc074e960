/*
 * Shows a medical-supplies banner, and a tap on its image opens SearchActivity for the medical
 * supplies product type. bind ignores the MedItemModel and only registers this holder as the
 * image's click listener. onShowSearchPage packs the search parameters into intent extras and
 * starts the activity from the parent view's context.
 */
package com.belsarel.mall.ui.shop

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.belsarel.mall.R
import com.belsarel.mall.repository.model.MedItemModel
import com.belsarel.mall.ui.search.SearchActivity
import com.belsarel.mall.ui.shop.viewmodel.ProductType
import o.BaseViewHolder
import o.ViewEventListener
import kotlin.reflect.KClass

class SmartMedItemBannerViewHolder(private val parentView: ViewGroup) : BaseViewHolder<MedItemModel>(
    LayoutInflater.from(parentView.context).inflate(R.layout.mall_med_banner_item, parentView, false)
), View.OnClickListener {

    interface OnItemClickListener: ViewEventListener {
        override val viewHolderType: KClass<out BaseViewHolder<*>>
            get() = SmartMedItemBannerViewHolder::class
        override val viewId: Int
            get() = R.id.parentContainerLinearLayout
    }

    private val medBannerImageView: ImageView = itemView.findViewById(R.id.medBannerImageView)

    override fun bind(item: MedItemModel) {
        medBannerImageView.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        v?.let {
            if (it == medBannerImageView) {
                // Only productType is passed, so every other parameter takes its default.
                onShowSearchPage(productType = ProductType.MEDICAL_SUPPLIES)
            }
        }
    }

    /**
     * Defaults are an empty id and brand, a null category name and ProductType.NONE.
     */
    private fun onShowSearchPage(extraId: String = "", categoryName: String? = null, productBrand: String = "", productType: ProductType = ProductType.NONE) {
        val intent = Intent(parentView.context, SearchActivity::class.java)
        intent.putExtra("EXTRA_CATEGORY_ID", extraId)
        // When categoryName is null, as it is for a banner tap, the display name falls back to
        // productBrand.
        intent.putExtra("EXTRA_CATEGORY_NAME", categoryName ?: productBrand)
        intent.putExtra("EXTRA_PRODUCT_BRAND", productBrand)
        // The keyword extra stays null unless a categoryName is supplied.
        intent.putExtra("EXTRA_SEARCH_KEYWORD", categoryName)
        // Sends the enum's value rather than the enum itself.
        intent.putExtra("EXTRA_PRODUCT_TYPE", productType.value)
        parentView.context.startActivity(intent)
    }

}
