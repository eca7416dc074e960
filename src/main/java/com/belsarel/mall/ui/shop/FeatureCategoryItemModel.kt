/*
 * Wraps a single SubCategory as one item model.
 */
package com.belsarel.mall.ui.shop

import com.belsarel.mall.repository.model.SubCategory

class FeatureCategoryItemModel(val subCategory: SubCategory)
