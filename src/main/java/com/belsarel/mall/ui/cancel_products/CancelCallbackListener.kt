package com.belsarel.mall.ui.cancel_products

/** Told by the products-to-cancel list each time its selection changes. */
interface CancelCallbackListener {
    fun isSelected()
}
