package o

import android.content.Context
import android.view.View
import java.util.Date

/* The next-update time of the gold boards' answers, as their repositories read it (o.DateTimeUtil). */

fun String.getDate(): Date? = DateTimeUtil.parseDate(this)

fun Date.getNormalizedDate(): Date = DateTimeUtil.normalize(this)

fun Date.normalizeDate(): Date = DateTimeUtil.normalize(this)

/** The signed-in user's country, from their phone number (the gold influencers' board). */
fun getCountryCodeFromPhoneNumber(context: Context, phoneNumber: String): String? = context.regionCodeFor(phoneNumber)

/* What the top gold influencers' screen (o.TopGoldInfluencersActivity) names: its pages, its pager and helpers. */

typealias RankingPagerAdapter = app.ViewPagerAdapter

typealias LocalRankingFragment = app.TopGoldInfluencersLocalFragment

/** The global board: "coming soon". */
typealias GlobalRankingFragment = RankingFragment

typealias InfoDialogFragment = app.RankingInfoDialog

typealias ProfileImageLoader = app.ImageLoader

typealias RankingFormatter = app.RankingFormatter

typealias ProfileTransactions = ProfileNavigator

typealias CurrentUserStore = UserSession

/** The row's click. */
fun View.attach(action: (View) -> Unit) = setOnSafeClickListener(action)

/* What the rankings' client (o.RankingApiClient) names: the repositories' base and its error reader. */

typealias BaseApiClient = BaseRepository

typealias ApiErrorParser = ErrorConverter
