/*
 * Maps a numeric badge id to one of 24 drawable resource ids from the imported R class. Ids
 * outside 1 to 24 yield 0.
 */
package app

import com.belsarel.commons.R

class BadgeResourceMapper {

    /**
     * Each id from 1 through 24 picks the drawable with the same number, e.g. 7 gives
     * common_ic_badge_7. Ids 0, negatives and 25 upward reach else and return 0 instead of
     * throwing, so a caller must check for 0 before using the result as a drawable.
     */
    fun badgeDrawable(badgeId: Int): Int {
        return when (badgeId) {
            1 -> R.drawable.common_ic_badge_1
            2 -> R.drawable.common_ic_badge_2
            3 -> R.drawable.common_ic_badge_3
            4 -> R.drawable.common_ic_badge_4
            5 -> R.drawable.common_ic_badge_5
            6 -> R.drawable.common_ic_badge_6
            7 -> R.drawable.common_ic_badge_7
            8 -> R.drawable.common_ic_badge_8
            9 -> R.drawable.common_ic_badge_9
            10 -> R.drawable.common_ic_badge_10
            11 -> R.drawable.common_ic_badge_11
            12 -> R.drawable.common_ic_badge_12
            13 -> R.drawable.common_ic_badge_13
            14 -> R.drawable.common_ic_badge_14
            15 -> R.drawable.common_ic_badge_15
            16 -> R.drawable.common_ic_badge_16
            17 -> R.drawable.common_ic_badge_17
            18 -> R.drawable.common_ic_badge_18
            19 -> R.drawable.common_ic_badge_19
            20 -> R.drawable.common_ic_badge_20
            21 -> R.drawable.common_ic_badge_21
            22 -> R.drawable.common_ic_badge_22
            23 -> R.drawable.common_ic_badge_23
            24 -> R.drawable.common_ic_badge_24
            else -> 0
        }
    }
}
