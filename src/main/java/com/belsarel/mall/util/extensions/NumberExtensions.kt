/*
 * Formats numbers for display and converts between pixels and density-independent pixels.
 */
package com.belsarel.mall.util.extensions

import android.content.res.Resources

import java.text.DecimalFormat

import kotlin.math.ceil

const val TWO_DECIMAL_PATTERN = "#,##0.00"

/**
 * Groups thousands and keeps two decimals using the default locale's symbols, so 1234.5 becomes
 * "1,234.50".
 */
fun Double.toTwoDecimal(): String = DecimalFormat(TWO_DECIMAL_PATTERN).format(this)
fun Long.toTwoDecimal(): String = DecimalFormat(TWO_DECIMAL_PATTERN).format(this)
fun Int.toTwoDecimal(): String = DecimalFormat(TWO_DECIMAL_PATTERN).format(this)

/**
 * Rounds the markdown up: 300 against 200 gives 33.33, reported as 34. No markdown gives 0.
 */
fun Double.getDiscountPercentage(lykaPrice: Double): Int =
        if (this > lykaPrice) ceil((this - lykaPrice) / this * 100)
                .toInt() else 0

fun Int.withComma(): String = DecimalFormat("#,##0").format(this)

// Convert from pixel to dp
val Int.dp: Int
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()

/**
 * Truncates the result: 10 at density 2.625 gives 26.25, so 26.
 */
val Int.px: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()
