package com.belsarel.mall.ui.order_reviews

object RateUtils {


    /**
     * Tells apart the review and purchase flows for mall and grocery orders.
     */
    enum class OrderType {
        /**
         * mall product order type
         * */
        MALL_PURCHASES_ORDER,
        /**
         * mall product order review type
         * */
        MALL_ORDER_REVIEW_LIST,
        /**
         * grocery product order type
         * */
        GROCERY_PURCHASES_ORDER
    }
}
