/*
 * Lists the birthdate visibility choices, each tied to a stored string, and parses stored strings
 * back into them.
 */
package com.belsarel.profile.data.model

enum class BirthdatePreference(val value: String) {
    MONTH_DAY("month_day"),
    MONTH_DAY_YEAR("month_day_year"),
    PRIVATE("");

    companion object {
        /**
         * Any string that matches neither value falls back to PRIVATE instead of failing.
         */
        fun parse(value: String): BirthdatePreference = when (value) {
            MONTH_DAY.value -> MONTH_DAY
            MONTH_DAY_YEAR.value -> MONTH_DAY_YEAR
            else -> PRIVATE
        }
    }
}
