package com.belsarel.android.wallet.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * A way to pay for gems. [code] and [type] hold [BuyGemPaymentOptionType] values; the details
 * that apply to the option's type are filled, and the e-payment and card details are set by the
 * app once their transaction is made.
 */
@Parcelize
data class BuyGemsPaymentOptions(
    val id: String? = null,
    var name: String? = null,
    var code: String? = null,
    var type: String? = null,
    val logoUrl: String? = null,
    val logoUrls: List<LogoUrl>? = null,
    val isAvailable: Boolean? = null,
    val isComingSoon: Boolean? = null,
    val processingTimeInMinutes: Int? = null,
    val bankDetails: BankDetails? = null,
    val eWalletDetails: EWalletDetails? = null,
    var eplaymentDetails: EplaymentDetails? = null,
    var creditDebitCardDetails: CreditDebitCardDetails? = null
) : Parcelable

@Parcelize
data class LogoUrl(val type: String? = null, val url: String? = null) : Parcelable

@Parcelize
data class BankDetails(
    val name: String? = null,
    val accountName: String? = null,
    val accountNumber: String? = null
) : Parcelable

@Parcelize
data class EWalletDetails(val qrCodeUrl: String? = null) : Parcelable

@Parcelize
data class EplaymentDetails(
    val id: String? = null,
    val ticketId: String? = null,
    val transactionUrl: String? = null,
    val referenceNo: String? = null
) : Parcelable

@Parcelize
data class CreditDebitCardDetails(
    val buyGemTransactionId: String? = null,
    val buyGemTransactionIdShortForm: String? = null,
    val url: String? = null
) : Parcelable

/**
 * Uses the first logo whose type matches, then the single logoUrl, then "/".
 */
@JvmName("logoOf")
fun logoByType(option: BuyGemsPaymentOptions, type: String) = option.logoByType(type)

fun BuyGemsPaymentOptions.logoByType(type: String) =
    logoUrls?.firstOrNull { it.type == type }?.url ?: (logoUrl ?: "/")

/** A remittance distributor the buyer can pay through (the remittance dialog's rows). */
@Parcelize
data class BuyGemsRemittanceDistributor(
    val name: String? = null,
    val contactNumber: String? = null,
    val emailAddress: String? = null
) : Parcelable
