package com.belsarel.android.wallet.model

/** The card provider's client secret for adding a card. */
data class ClientSecret(val clientSecret: String? = null)
