/*
 * Product kinds, each paired with a lowercase string key. The key for NEW_FOR_YOU is "for_you",
 * not its lowercased name.
 */
package com.belsarel.mall.ui.shop.viewmodel

enum class ProductType(val value: String) {
    NONE("none"),
    NEW_FOR_YOU("for_you"),
    MOST_POPULAR("most_popular"),
    MEDICAL_SUPPLIES("medical_supplies"),
    FEATURE_BRAND("feature_brand"),
    SEE_MORE_CATEGORY("see_more_category"),
    SEARCH_HISTORY("search_history")
}
