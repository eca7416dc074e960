/*
 * Maps a status code to a canceled-order title string.
 */
package com.belsarel.mall.util.extensions

import android.content.Context
import com.belsarel.mall.R

fun Int.getCanceledStatusTitle(context: Context): String {
    // Only 503 gives the maintenance title.
    return if (this == 503) {
        context.getString(R.string.lykashop_system_maintenance_title)
    } else {
        context.getString(R.string.lykashop_topup_failed_title)
    }
}
