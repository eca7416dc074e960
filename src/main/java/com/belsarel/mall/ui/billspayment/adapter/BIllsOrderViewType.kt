/*
 * Lists the two row kinds, item and loading, each with an integer code.
 */
package com.belsarel.mall.ui.billspayment.adapter

enum class BIllsOrderViewType(val value: Int) {
    ITEM(1),
    LOADING(2)
}
