/*
 * Returns the id of the user held first in a ranking row, possibly null.
 */
package o

import com.belsarel.live.datamodel.LiveRankingsUser

internal object UserIdExtractor : (RankingRow<LiveRankingsUser, Long>) -> String? {
    override fun invoke(item: RankingRow<LiveRankingsUser, Long>): String? = item.first.id
}
