package com.belsarel.android.wallet.model

/** How an e-payment is paid: DIGITAL opens the payment page. [value] is the snapshot's paymentType. */
enum class BuyGemPaymentType(val value: String) {
    DIGITAL("DIGITAL")
}

typealias PaymentType = BuyGemPaymentType
