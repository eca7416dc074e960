package com.belsarel.mall.core.util

import java.util.concurrent.TimeUnit
import kotlin.math.min

object BillsPaymentUtils {

    /**
     * A null posting time gives 0. Both times are given in getConvertedPostingTimeUnit's unit.
     */
    fun convertMinPostingTime(postingTime: Long?, maxPostingTime: Long?): Long {
        return postingTime?.let { computeForTimeValue(it, min(it, maxPostingTime ?: 0)) } ?: 0
    }

    fun convertMaxPostingTime(postingTime: Long?, minPostingTime: Long?): Long {
        return postingTime?.let { computeForTimeValue(it, min(it, minPostingTime ?: 0)) } ?: 0
    }

    /**
     * Input is in minutes and the result is in the largest whole unit of unitTime, truncated: with
     * 90 as both, 1 (hour); with 2880, 2 (days); with 59, 59 (minutes).
     */
    private fun computeForTimeValue(postingTime: Long, unitTime: Long): Long {
        var time = postingTime
        if (TimeUnit.MINUTES.toDays(unitTime) >= 1) {
            time = TimeUnit.MINUTES.toDays(postingTime)
        } else if (TimeUnit.MINUTES.toHours(unitTime) >= 1) {
            time = TimeUnit.MINUTES.toHours(postingTime)
        }
        return time
    }

    /**
     * The unit comes from the smaller of the two times, so min and max share one label and neither
     * drops to 0; when either is null the label is "minutes".
     */
    fun getConvertedPostingTimeUnit(minPostingTime: Long?, maxPostingTime: Long?): String {
        return minPostingTime?.let { minTime ->
            maxPostingTime?.let { maxTime ->
                val postingTime = min(minTime, maxTime)
                when {
                    TimeUnit.MINUTES.toDays(postingTime) >= 1 -> "days"
                    TimeUnit.MINUTES.toHours(postingTime) >= 1 -> "hours"
                    else -> "minutes"
                }
            } ?: "minutes"
        } ?: "minutes"
    }
}
