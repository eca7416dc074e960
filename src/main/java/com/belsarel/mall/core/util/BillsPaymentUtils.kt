package com.belsarel.mall.core.util

import java.util.concurrent.TimeUnit
import kotlin.math.max

object BillsPaymentUtils {

    /**
     * A null posting time gives 0.
     */
    fun convertMinPostingTime(postingTime: Long?): Long {
        return postingTime?.let { computeForTimeValue(it) } ?: 0
    }

    fun convertMaxPostingTime(postingTime: Long?): Long {
        return postingTime?.let { computeForTimeValue(it) } ?: 0
    }

    /**
     * Input is in minutes and the result keeps only the largest whole unit, truncated: 90 gives 1
     * (hour), 2880 gives 2 (days), 59 stays 59 (minutes).
     */
    private fun computeForTimeValue(postingTime: Long): Long {
        var time = postingTime
        if (TimeUnit.MINUTES.toDays(postingTime) >= 1) {
            time = TimeUnit.MINUTES.toDays(postingTime)
        } else if (TimeUnit.MINUTES.toHours(postingTime) >= 1) {
            time = TimeUnit.MINUTES.toHours(postingTime)
        }
        return time
    }

    /**
     * The unit comes from the larger of the two times, so min and max share one label; when either
     * is null the label is "minutes".
     */
    fun getConvertedPostingTimeUnit(minPostingTime: Long?, maxPostingTime: Long?): String {
        return minPostingTime?.let { minTime ->
            maxPostingTime?.let { maxTime ->
                val postingTime = max(minTime, maxTime)
                when {
                    TimeUnit.MINUTES.toDays(postingTime) >= 1 -> "days"
                    TimeUnit.MINUTES.toHours(postingTime) >= 1 -> "hours"
                    else -> "minutes"
                }
            } ?: "minutes"
        } ?: "minutes"
    }
}
