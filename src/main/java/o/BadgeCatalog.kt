/*
 * Maps an amount to VIP badge tiers kept in one list ordered from VIP 25 (100,000,000) down to VIP
 * 1 (10,000). Lookups scan from the top to find the highest tier reached, or from the bottom to
 * find the next tier not yet reached. Some lookups return a newly built Badge when nothing
 * matches.
 */
package o

import com.belsarel.R

object BadgeCatalog {
    /**
     * Every scan below depends on this descending order, and the index arithmetic in badgesUpTo
     * assumes 25 entries.
     */
    private var levels = listOf(
        Badge(R.drawable.ic_badge_24, "VIP 25", 100_000_000L),
        Badge(R.drawable.ic_badge_24, "VIP 24", 90_000_000L),
        Badge(R.drawable.ic_badge_23, "VIP 23", 80_000_000L),
        Badge(R.drawable.ic_badge_22, "VIP 22", 70_000_000L),
        Badge(R.drawable.ic_badge_21, "VIP 21", 60_000_000L),
        Badge(R.drawable.ic_badge_20, "VIP 20", 50_000_000L),
        Badge(R.drawable.ic_badge_19, "VIP 19", 30_000_000L),
        Badge(R.drawable.ic_badge_18, "VIP 18", 25_000_000L),
        Badge(R.drawable.ic_badge_17, "VIP 17", 20_000_000L),
        Badge(R.drawable.ic_badge_16, "VIP 16", 15_000_000L),
        Badge(R.drawable.ic_badge_15, "VIP 15", 10_000_000L),
        Badge(R.drawable.ic_badge_14, "VIP 14", 9_000_000L),
        Badge(R.drawable.ic_badge_13, "VIP 13", 8_000_000L),
        Badge(R.drawable.ic_badge_12, "VIP 12", 7_000_000L),
        Badge(R.drawable.ic_badge_11, "VIP 11", 6_000_000),
        Badge(R.drawable.ic_badge_10, "VIP 10", 5_000_000L),
        Badge(R.drawable.ic_badge_9, "VIP 9", 2_000_000L),
        Badge(R.drawable.ic_badge_8, "VIP 8", 1_000_000L),
        Badge(R.drawable.ic_badge_7, "VIP 7", 640_000L),
        Badge(R.drawable.ic_badge_6, "VIP 6", 320_000L),
        Badge(R.drawable.ic_badge_5, "VIP 5", 160_000L),
        Badge(R.drawable.ic_badge_4, "VIP 4", 80_000L),
        Badge(R.drawable.ic_badge_3, "VIP 3", 40_000L),
        Badge(R.drawable.ic_badge_2, "VIP 2", 20_000L),
        Badge(R.drawable.ic_badge_1, "VIP 1", 10_000L),
    )

    /**
     * Strips "VIP " from each name and compares the rest with the level as text, so 7 finds "VIP
     * 7". An unknown level such as 0 or 30 falls back to ic_badge_1.
     */
    fun getBadgeResourceId(vipLevel: Int): Int {
        val badge = levels.firstOrNull {
            it.name.replace("VIP ", "") == vipLevel.toString()
        }
        return badge?.resId ?: R.drawable.ic_badge_1
    }

    /**
     * Gives -1 when no element of badgesList equals the next tier, as judged by Badge's equals.
     */
    fun indexInBadges(amount: Double, badgesList: List<Badge>): Int {
        val badge = badgeAbove(amount)
        return badgesList.indexOf(badge)
    }

    /**
     * On a descending list the first index with threshold at most amount is the highest tier
     * reached, so 50,000 on the full list gives 22 (VIP 3). An empty list, or no match, gives 0.
     */
    fun indexFor(amount: Double, badgesList: List<Badge>): Int {
        val lastPosition = badgesList.size - 1
        if (lastPosition >= 0) {
            for (index in 0..lastPosition) {
                if (amount >= badgesList[index].threshold) {
                    return index
                }
            }
        }
        return 0
    }

    /**
     * Reached tiers are collected from VIP 1 upward. Below 2,000,000 fewer than nine are reached,
     * so the fixed slice VIP 9 down to VIP 1 is returned. Otherwise the next tier is appended:
     * 5,500,000 reaches ten, so levels[25 - 11] is VIP 11. At the cap all 25 are reached and the
     * index would be -1.
     */
    fun badgesUpTo(amount: Double): List<Badge> {
        val result = arrayListOf<Badge>()
        for (index in levels.size - 1 downTo 0) {
            val badge = levels[index]
            if (badge.threshold <= amount) {
                result.add(badge)
            }
        }
        if (result.size < 9) {
            return levels.subList(16, 25)
        }
        if (!isAboveCap(amount)) {
            val nextBadge = result.size + 1

            result.add(levels[levels.size - nextBadge])
        }
        return result.toList()
    }

    /**
     * Below 10,000 no entry matches, so a new VIP 25 Badge is returned.
     */
    fun badgeAtOrBelow(amount: Double): Badge {
        val defaultBadge = Badge(R.drawable.ic_badge_24, "VIP 25", 100_000_000L)
        for (index in 0 until levels.size)  {
            val badge = levels[index]
            if (badge.threshold <= amount) {
                return badge
            }
        }
        return defaultBadge
    }

    /**
     * Scanning upward finds the lowest threshold above amount, so 15,000 gives VIP 2. At
     * 100,000,000 or more a new VIP 1 Badge is returned.
     */
    fun badgeAbove(amount: Double): Badge {
        val defaultBadge = Badge(R.drawable.ic_badge_1, "VIP 1", 10_000L)
        for (index in levels.size - 1 downTo 0) {
            val badge = levels[index]
            if (badge.threshold > amount) {
                return badge
            }
        }
        return defaultBadge
    }

    fun isAboveCap(amount: Double): Boolean {
        return amount >= 1.0E8
    }
}
