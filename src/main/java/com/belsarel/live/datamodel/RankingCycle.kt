/*
 * Holds one ranking cycle whose start time stays a string until getStartAt parses it with a
 * locale.
 */
package com.belsarel.live.datamodel

import java.text.ParseException
import java.util.Date
import java.util.Locale

import o.DateParser

data class RankingCycle(
    var cycleTitle: String? = "",
    var id: String? = "",
    var cycle: Int = 0,
    var username: String? = "",
    var startAt: String? = ""
) {
    @Throws(ParseException::class)
    fun getStartAt(locale: Locale): Date? {
        // A null startAt returns null without calling the parser.
        return startAt?.let { DateParser.parse(it, locale) }
    }
}
