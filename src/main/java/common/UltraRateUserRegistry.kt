package common

import app.ExploreManager

/** The ultra-rate users' ids, as ExploreManager keeps them (numeric ids, as UltraRateUser.userId is). */
object UltraRateUserRegistry {
    fun getUserIds(): List<Long> = ExploreManager.getInstance().getUserIds().mapNotNull { it.toLongOrNull() }
}
