/*
 * Defines product sort choices: six numeric option codes, the fields to order by, and an ascending
 * or descending direction.
 */
package com.belsarel.mall.core.util

class ProductUtils {
    companion object {
        const val BEST_MATCH = 0
        const val PRICE_ASC = 1
        const val PRICE_DESC = 2
        const val DATE_ADDED_DESC = 3
        const val NAME_ASC = 4
        const val NAME_DESC = 5
    }

    /**
     * Each constant keeps its string in value, which differs from the constant's name.
     */
    enum class OrderBy(val value: String) {
        PRICE("max_lyka_price"),
        DATE_ADDED("date_created"),
        NAME("productName");
    }

    enum class SortBy(val value: String) {
        ASC("asc"),
        DESC("desc")
    }
}
