package o

/** The buy-gem history list's taps: a row opens it, its confirm button goes on with the payment. */
interface HistoryListener : BuyGemHistoryListener {
    fun onItemClick(index: Int)

    override fun onConfirm(position: Int) = onItemClick(position)
}
