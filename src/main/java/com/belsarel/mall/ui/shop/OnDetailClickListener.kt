/*
 * Callback for a detail click on a product, given by its product id.
 */
package com.belsarel.mall.ui.shop

interface OnDetailClickListener {
    fun onClickDetail(productId: String)
}
