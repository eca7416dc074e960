/*
 * Maps each LiveRankingType to a fixed hyphenated slug and to localized current and past titles
 * read from string resources. The when expressions have no else branch, so a new constant must be
 * given a case in all three functions.
 */
package o

import android.content.Context
import com.belsarel.live.R

internal fun LiveRankingType.slug(): String = when (this) {
    LiveRankingType.MOST_ULTRA_RATINGS -> "most-ultra-rating-streamers"
    LiveRankingType.MOST_VIEWS -> "most-viewed-streamers"
}

internal fun LiveRankingType.title(context: Context): String = when (this) {
    LiveRankingType.MOST_ULTRA_RATINGS -> context.getString(R.string.liveRankings_topRates_title)
    LiveRankingType.MOST_VIEWS -> context.getString(R.string.liveRankings_topViews_title)
}

internal fun LiveRankingType.pastTitle(context: Context): String = when (this) {
    LiveRankingType.MOST_ULTRA_RATINGS -> context.getString(R.string.liveRankings_topRates_title_past)
    LiveRankingType.MOST_VIEWS -> context.getString(R.string.liveRankings_topViews_title_past)
}
