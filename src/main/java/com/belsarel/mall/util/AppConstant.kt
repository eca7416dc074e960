/*
 * Compile-time constants shared by the mall code: the terms-and-conditions page addresses for mall
 * purchases, grocery and sign-up, one tag string, a badge count cap and a country code.
 */
package com.belsarel.mall.util

object AppConstant {

    const val MALL_PURCHASES_TERMS_AND_CONDITION = "https://www.appsite.example/mall-terms"
    const val MALL_GROCERY_TERMS_AND_CONDITION =
        "https://www.appsite.example/grocery-terms"


    const val SIGNUP_TERMS_AND_CONDITION = "https://appsite.example/terms-of-use"


    const val GAMING_PINS_TAG = "GAMING_PINS"

    const val BADGE_MAX_COUNT: Int = 99
    const val COUNTRY_PH: String = "PH"

}
