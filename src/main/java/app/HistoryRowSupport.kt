package app

import android.widget.TextView
import com.belsarel.service.storage.model.TransactionHistoryDataModel
import o.CurrencyFormatter
import o.TransactionType
import o.formatPairName
import o.isDebit
import o.isGemItem
import o.isShopItem

// The wallet transaction row's (app.HistoryViewHolder) listener and formats, over the wallet's own helpers.

interface HistoryItemListener {
    fun onHistoryItemClick(data: TransactionHistoryDataModel)
}

/** A shop purchase, sale, refund or cancellation: its remark names the mall order. */
fun TransactionType.isOrder(): Boolean = isShopItem()

/** A gem purchase, send or receipt: its remark carries the transaction's reference number. */
fun TransactionType.hasReferenceId(): Boolean = isGemItem()

/** The reference number as the wallet rows show it (o.PairNameFormatter). */
fun String.maskValue(): String = formatPairName()

fun Double.toAmountString(): String = CurrencyFormatter.format(this)

fun TransactionHistoryDataModel.isIncome(): Boolean = !isDebit()

/** The amount with a plus for income and a minus otherwise. */
fun TextView.setAmount(isIncome: Boolean, amount: String) = setAmount(if (isIncome) "+" else "-", amount)

fun String.formatDate(pattern: String): String = toFormattedDate(pattern)

/** The time of day of a date; an empty pattern gives hours and minutes. */
fun String.formatTime(pattern: String): String = toFormattedDate(pattern.ifEmpty { "h:mm aaa" })
