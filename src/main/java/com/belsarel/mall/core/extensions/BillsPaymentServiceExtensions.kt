/*
 * Adds Android-facing helpers to BillsPaymentService: three read-only properties that pass its
 * minimum and maximum posting times to BillsPaymentUtils for conversion, and a builder that
 * returns balance-check text whose marked part opens a web view.
 */
package com.belsarel.mall.core.extensions

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View

import com.belsarel.mall.R
import com.belsarel.mall.core.util.BillsPaymentUtils
import com.belsarel.mall.repository.model.BillsPaymentService
import com.belsarel.mall.ui.shipmentdetails.WebViewActivity
import com.belsarel.mall.ui.shipmentdetails.WebviewPurposeEnum
import com.belsarel.mall.util.viewappscreen.MallModule

/**
 * Recomputed on every read from both raw posting times.
 */
val BillsPaymentService.convertedMinPostingTime: Long
    get() = BillsPaymentUtils.convertMinPostingTime(minPostingTime, maxPostingTime)

val BillsPaymentService.convertedMaxPostingTime: Long
    get() = BillsPaymentUtils.convertMaxPostingTime(maxPostingTime, minPostingTime)

val BillsPaymentService.convertedPostingTimeUnit: String
    get() = BillsPaymentUtils.getConvertedPostingTimeUnit(minPostingTime, maxPostingTime)

/**
 * Builds the instruction text from two string resources; the clickable resource must occur inside
 * the full one, and only its first occurrence gets the span.
 */
fun BillsPaymentService.getInstructions(context: Context): SpannableStringBuilder {
    val fullString = context.getString(R.string.check_account_balance_here)
    val clickableString =
        context.getString(R.string.check_account_balance_here_clickable)

    val spannableText = SpannableStringBuilder(fullString)
    val start = fullString.indexOf(clickableString)
    val end = start + clickableString.length

    spannableText.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            // The URL is read when the text is tapped, not when it is built, so later changes to
            // instructions apply; missing instructions or a missing URL give an empty page URL.
            val balanceCheckerUrl =
                this@getInstructions.instructions?.balanceCheckerUrl ?: ""
            WebViewActivity.openView(
                context = context,
                pageUrl = balanceCheckerUrl,
                title = context.getString(R.string.check_account_balance_title),
                module = MallModule.BILLS_PAYMENT.tag,
                purpose = WebviewPurposeEnum.BILLER_BALANCE_CHECKER.name
            )
        }
    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    return spannableText
}
