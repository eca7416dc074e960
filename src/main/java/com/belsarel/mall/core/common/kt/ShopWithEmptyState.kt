/*
 * Empty-state screens, each carrying the string key used to look up its content.
 */
package com.belsarel.mall.core.common.kt

enum class ShopWithEmptyState(val screenLocation: String) {
    SHOPPING_CART("CART"), ORDERS("ORDERS"), FOOD_CART("FOOD"), SHIPMENT("SHIPMENT"), DETAILS("DETAILS");
}
