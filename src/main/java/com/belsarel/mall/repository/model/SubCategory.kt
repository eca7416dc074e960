package com.belsarel.mall.repository.model

import com.belsarel.mall.model.ProductCategory

/**
 * A sub-category from v1/category/{categoryId} has the same fields as a product's category.
 */
typealias SubCategory = ProductCategory
