/*
 * Lists the Lyka fee types, each holding a matching string value.
 */
package com.belsarel.mall.ui.billspayment

enum class LykaFeeType(val type: String) {
    PERCENTAGE("PERCENTAGE"), FLAT_RATE("FLAT_RATE")
}
