/*
 * Formats and shifts Date values: most helpers build a new SimpleDateFormat on each call with the
 * device's default time zone and locale, while toUCTFormat forces UTC and the GMT8 helpers move
 * the instant by a fixed eight hours.
 */
package com.belsarel.mall.core.extensions

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

import common.Logger

/**
 * 28,800,000 ms is eight hours, the offset that the GMT8 helpers add or subtract.
 */
const val GMT_DATE_MILLIS = 28800000L
const val ISO860_DATEFORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

fun Date.toOrderStatusDateFormat(): String =
    SimpleDateFormat("MMMM dd, yyyy hh:mm a").format(this)

fun Date.toOrderDateFormat(): String =
    SimpleDateFormat("MMM dd, EEEE").format(this)

fun Date.toReviewDeadlineDateFormat(): String =
    SimpleDateFormat("MM-dd-yy").format(this)

fun Date.toReviewHistoryDateFormat(): String =
    SimpleDateFormat("MMMM dd, yyyy").format(this)

fun Date.toShipmentStatusFormat(): String =
    SimpleDateFormat("dd/MM/yyyy").format(this)

fun Date.toShipmentCanceledStatusFormat(): String =
    toSimpleDateFormat(DateFormats.MM_dd_yyyy)

fun Date.toSimpleDateFormat(dateFormats: DateFormats): String =
    SimpleDateFormat(dateFormats.format).format(this)


fun Date.toStandartDateFormat(): String =
    SimpleDateFormat("MMM dd, yyyy HH:mm").format(this)

fun Date.to12HourFormat(): String =
    SimpleDateFormat("MMM dd, yyyy hh:mm aa").format(this)

/**
 * Adds whole days through Calendar, so month and year rollovers are handled, e.g. Jan 30 plus 3
 * days gives Feb 2 at the same clock time; both the start date and the result are logged.
 */
fun Date.getArrivalDate(estimatedDeliveryDays: Int): Date {
    val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
    val cal = Calendar.getInstance()
    cal.time = this
    val creationYear = cal[Calendar.YEAR]
    val creationMonth = cal[Calendar.MONTH] + 1
    cal.add(Calendar.DAY_OF_MONTH, estimatedDeliveryDays)

    val arrivalHour = cal[Calendar.HOUR]
    val arrivalMinute = cal[Calendar.MINUTE]
    val arrivalSecond = cal[Calendar.SECOND]
    Logger.getInstance().log("general", "Creation Date : ${dateFormat.format(this)}")
    Logger.getInstance().log("general", "arrivalDate : ${dateFormat.format(cal.time)}")
    return cal.time
}

fun Date.toUCTFormat(): String {
    val df = SimpleDateFormat(ISO860_DATEFORMAT)
    // Without UTC, the literal 'Z' suffix would be attached to local time.
    df.timeZone = TimeZone.getTimeZone("UTC")
    return df.format(time)
}

fun Date.toGMT8Date(): Date = Date(time + GMT_DATE_MILLIS)

/**
 * Shifts a UTC+8 date back to UTC.
 */
fun Date.fromUTCToGMT8Date(): Date = Date(time - GMT_DATE_MILLIS)
