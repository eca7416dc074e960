/*
 * Numeric codes for the kinds of adapter items, with NONE as -1.
 */
package com.belsarel.mall.ui.billspayment.adapter.viewholder

enum class AdapterItemType(val value: Int) {
    NONE(-1),
    TEXT(1),
    NUMBER(2),
    DROP_DOWN(3),
    CALENDAR(4),
    BOOLEAN(5)
}
