/*
 * Validates mobile numbers by regex.
 */
package com.belsarel.mall.util

object NumberUtils {

    // Delegates to the Philippine mobile number check
    fun isValidMobleNumber(mobileNumber: String) = isValidPhMobileNumber(mobileNumber)

    fun isValidPhMobileNumber(mobileNumber: String): Boolean {
        // 09 or 639 followed by exactly nine digits.
        val pattern = "^(09|639)\\d{9}$"
        return Regex(pattern).matches(mobileNumber)
    }

    fun isValidInternationalMobleNumber(mobileNumber: String): Boolean {
        // Plus sign or digit, then 7 to 16 digits.
        val pattern = "^(\\+|\\d)[0-9]{7,16}$"
        return Regex(pattern).matches(mobileNumber)
    }
}
