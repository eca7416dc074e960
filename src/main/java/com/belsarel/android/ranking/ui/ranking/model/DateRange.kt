/*
 * Names three ranking periods, each paired with a fixed text value.
 */
package com.belsarel.android.ranking.ui.ranking.model

enum class DateRange( val value: String) {
    DAILY("Daily"),
    WEEKLY("Weekly"),
    MONTHLY("Monthly")
}
