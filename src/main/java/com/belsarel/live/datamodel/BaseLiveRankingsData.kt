/*
 * Base class for a ranking cycle with a list of leaders and the current user, both of type T. The
 * date getters parse their strings with toDate and the given locale. They return null when the
 * string is null and may throw ParseException. getCycleStatus maps a null status text to CURRENT.
 * Other text goes through valueOf, which throws for names that are not in the enum.
 */
package com.belsarel.live.datamodel

import util.toDate
import java.text.ParseException
import java.util.Date
import java.util.Locale

abstract class BaseLiveRankingsData <T> {

    abstract val leaders: List<T>?

    abstract val currentUser: T?

    abstract val cycleId: String?

    abstract val resetOn: String?
    @Throws(ParseException::class)
    fun getResetOn(locale: Locale): Date? = resetOn?.toDate(locale)

    abstract val updateOn: String?
    @Throws(ParseException::class)
    fun getUpdateOn(locale: Locale): Date? = updateOn?.toDate(locale)

    abstract val cycle: Int
    abstract val cycleTitle: String?

    abstract val cycleStartAt: String?
    @Throws(ParseException::class)
    fun getCycleStartAt(locale: Locale): Date? = cycleStartAt?.toDate(locale)

    abstract val cycleEndAt: String?
    @Throws(ParseException::class)
    fun getCycleEndAt(locale: Locale): Date? = cycleEndAt?.toDate(locale)

    abstract val previousCycleId: String?

    abstract val cycleStatusText: String?
    fun getCycleStatus() =
        cycleStatusText?.let { CycleStatus.valueOf(it) } ?: CycleStatus.CURRENT

    /**
     * Links to the following cycle in the chain, which has the same type.
     */
    abstract val nextCycle: BaseLiveRankingsData<T>?

    enum class CycleStatus {
        INCOMING,
        CURRENT,
        FINALIZING,
        ENDED
    }
}
