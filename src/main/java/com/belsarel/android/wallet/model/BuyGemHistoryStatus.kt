package com.belsarel.android.wallet.model

/** An order's status; [value] is the upper-case text the history compares with. */
enum class BuyGemHistoryStatus(val value: String) {
    PENDING("PENDING"),
    PAYMENT_SUBMITTED("PAYMENT_SUBMITTED"),
    FOR_REVIEW("FOR_REVIEW"),
    WAITING_FOR_RELEASE("WAITING_FOR_RELEASE"),
    COMPLETED("COMPLETED"),
    REJECTED("REJECTED"),
    CANCEL("CANCEL")
}
