/*
 * Callbacks an adapter raises when a product row, or its detail control, is clicked.
 */
package com.belsarel.mall.ui.shop

import com.belsarel.mall.model.Product

interface ProductAdapterContract {
    fun onItemClick(product: Product)
    fun onDetailClick(product: Product)
}
