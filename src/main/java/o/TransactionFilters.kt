/*
 * Extension predicates that classify transactions. A history record counts as debit only when its
 * type string is exactly "debit", and TransactionType values are grouped into shop-related and
 * gem-related sets.
 */
package o

import com.belsarel.service.storage.model.TransactionHistoryDataModel
import o.TransactionType.*

fun TransactionHistoryDataModel.isDebit() = type == "debit"

fun TransactionType.isShopItem(): Boolean {
    return when (this) {
        BUY_SHOP, SALE_SHOP, SHOP_GEM_REFUND, SHOP_REFUND_APPROVED,
        SHOP_GEM_CANCEL, SHOP_CANCEL_APPROVED
        -> true
        else -> false
    }
}
/**
 * RECEIVED counts as a gem item along with buying and sending gems.
 */
fun TransactionType.isGemItem(): Boolean {
    return this == BUY_GEM ||
            this == SEND_GEM ||
            this == RECEIVED
}
