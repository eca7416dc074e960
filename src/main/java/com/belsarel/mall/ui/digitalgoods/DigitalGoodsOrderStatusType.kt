/*
 * Lists the states a digital-goods order can be reported in.
 */
package com.belsarel.mall.ui.digitalgoods

enum class DigitalGoodsOrderStatusType {
    ORDER_PLACED,
    PROCESSING_REFUND,
    REFUND_FAILED,
    IN_PROGRESS,
    FOR_PROCESSING,
    CANCELED,
    COMPLETED,
    REFUNDED
}
