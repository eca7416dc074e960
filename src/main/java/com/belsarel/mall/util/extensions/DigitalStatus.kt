/*
 * Seven named states, from order placed through refund outcomes.
 */
package com.belsarel.mall.util.extensions

enum class DigitalStatus {
    COMPLETED,
    FOR_PROCESSING,
    CANCELED,
    REFUNDED,
    ORDER_PLACED,
    PROCESSING_REFUND,
    REFUND_FAILED,
}
