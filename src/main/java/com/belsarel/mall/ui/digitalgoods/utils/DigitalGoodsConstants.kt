/*
 * Holds shared digital goods values; TIME_OUT_TIME is 30 seconds in milliseconds.
 */
package com.belsarel.mall.ui.digitalgoods.utils

object DigitalGoodsConstants {
    const val LIMIT = 12
    const val TIME_OUT_MESSAGE = "Timed out"
    const val TIME_OUT_TIME = 30000L
}
