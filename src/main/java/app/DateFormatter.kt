package app

import o.DateFormatUtils

/** A server date as the ad-credit rows show it ("03/14/2026 2:05 PM"). */
object DateFormatter {
    fun formatDate(date: String): String = DateFormatUtils.formatDate(date, "MM/dd/yyyy h:mm aaa")
}
