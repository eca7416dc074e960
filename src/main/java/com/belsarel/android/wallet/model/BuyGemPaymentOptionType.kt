package com.belsarel.android.wallet.model

/** The kinds of payment option; [value] is the code the server sends in an option's code/type. */
enum class BuyGemPaymentOptionType(val value: String) {
    GENERAL("GENERAL"),
    BANK_DEPOSIT("BANK_DEPOSIT"),
    E_WALLET("E_WALLET"),
    REMITTANCE("REMITTANCE"),
    OTC_BANKS("OTC_BANKS"),
    ONLINE_BANKS("ONLINE_BANKS"),
    BAYAD_CENTER("BAYAD_CENTER"),
    EPLAYMENT("EPLAYMENT"),
    PAYPAL("PAYPAL"),
    STRIPE("STRIPE"),
    CREDIT_DEBIT_CARD("CREDIT_DEBIT_CARD"),
    LYKA_PRESTIGE("LYKA_PRESTIGE")
}
