/*
 * Keys a top-rate user by its nested user id, or null when the user is null.
 */
package o

import com.belsarel.live.datamodel.LiveRankingTopRatesUser

internal object SizeKeySelector : (LiveRankingTopRatesUser) -> String? {

    override fun invoke(it: LiveRankingTopRatesUser): String? {
        return it.user?.id
    }
}
