package com.belsarel.android.wallet.model

/**
 * Keeps the text before the first dash: "AB12-99-x" gives "AB12". A null id gives "".
 */
fun BuyGemsHistory.getReferenceNumber(): String = if (id?.contains("-") == true) {
    id?.split("-")?.get(0)
        .orEmpty()
} else {
    id.orEmpty()
}
