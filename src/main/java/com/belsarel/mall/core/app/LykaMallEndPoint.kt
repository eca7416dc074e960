/*
 * Holds the base URLs for each backend service the mall uses, each ending in the versioned
 * "api/v1/" path. ORDERS_E_LOAD_URL and GET_PREFIXES_URL hold the same host, so prefix lookups and
 * e-load orders go to one service.
 */
package com.belsarel.mall.core.app

object LykaMallEndPoint {

    private const val API = "api/"
    const val PRODUCT_E_LOAD_URL = "https://digital-products.api.mall.example/api/v1/"
    const val ORDERS_E_LOAD_URL = "https://digital-orders.api.mall.example/api/v1/"
    const val BILLS_PAYMENT_URL = "https://bills.api.mall.example/api/v1/"
    const val GET_PREFIXES_URL = "https://digital-orders.api.mall.example/api/v1/"
    const val GAMING_PINS_URL = "https://MOCK_SERVER_ID.mock.pstmn.io/mock/api/v1/"
    const val NEXMO_BASE_URL = "https://nexmo-messaging.api.mall.example/api/v1/"
    const val GROCERY_PRODUCT_ENDPOINT = "https://grocery-products.api.mall.example/api/v1/"
    const val GROCERY_ORDER_ENDPOINT = "https://grocery-orders.api.mall.example/api/v1/"
    const val ADDRESS_BOOK_ENDPOINT = "https://buyers.api.mall.example/api/v1/"
    const val FEATURED_BRANDS_URL = "https://products.api.mall.example/api/v1/"

}
