package o

/** A buy-gem history row's taps, by the row's position. */
interface BuyGemHistoryListener {
    fun onConfirm(position: Int)

    fun onTabSelected(position: Int)
}
