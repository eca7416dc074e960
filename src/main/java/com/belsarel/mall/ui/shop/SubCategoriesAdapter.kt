/*
 * Supplies sub-category rows to an AdapterView and reports taps with the sub-category's id and
 * name. Each row shows the sub-category's name and image. Reassigning subCategoriesList refreshes
 * the rows, and rows whose id is null ignore taps.
 */
package com.belsarel.mall.ui.shop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.belsarel.mall.R
import com.belsarel.mall.repository.model.SubCategory
import com.belsarel.mall.util.extensions.loadOriginalSize

class SubCategoriesAdapter(private val onClickSubCategoryListener: OnClickSubCategoryListener): BaseAdapter() {

    interface OnClickSubCategoryListener {
        fun onClickSubCategory(categoryId: Int, subCategoryName: String)
    }

    /**
     * Only assigning a new list triggers notifyDataSetChanged, so updates must replace the list.
     */
    var subCategoriesList: List<SubCategory> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        // Reuses convertView when given; otherwise it inflates with no root, so the row root's XML
        // layout params are not applied.
        val view = convertView ?: LayoutInflater.from(parent!!.context).inflate(R.layout.lykashop_item_sub_category, null)

        val categoryNameTextView = view.findViewById<TextView>(R.id.tv_category_name)
        val featuredCategoryImageView = view.findViewById<ImageView>(R.id.iv_featured_category)

        val subCategory = subCategoriesList[position]

        categoryNameTextView.text = subCategory.name
        featuredCategoryImageView.loadOriginalSize(subCategory.imageUrl)

        // The listener is replaced on every call, so a recycled row reports its current
        // sub-category.
        view.setOnClickListener {
            subCategory.id?.let { categoryId ->
                onClickSubCategoryListener.onClickSubCategory(categoryId, subCategory.name ?: "")
            }
        }

        return view

    }

    override fun getItem(position: Int): Any {
        return subCategoriesList[position]
    }

    override fun getItemId(position: Int): Long {
        // A null id maps to 0.
        return subCategoriesList[position].id?.toLong() ?: 0
    }

    override fun getCount(): Int {
        return subCategoriesList.size
    }

}
