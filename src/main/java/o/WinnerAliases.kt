package o

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.graphics.Typeface
import android.content.Context
import com.belsarel.live.datamodel.LiveRankingsUser
import java.text.DecimalFormat

/** A winner row: the ranked user and the count the ranking is by (views or ultra ratings). */
typealias ValuePair<A, B> = Pair<A, B>

typealias RankingRow<A, B> = Pair<A, B>

/** The ranking a winners pop-up or list is about: o.RankingType under the winner screens' names. */
typealias ContestType = RankingType

typealias RankingSort = RankingType

typealias WinnerSort = RankingType

/** The top winners pop-up's rows. */
typealias TopWinnerAdapter = RankingAdapter

typealias RankingItemBinding = TopWinnerItemBinding

typealias CongratulationBinding = LiveDialogCongratulationBinding

typealias DialogFinalizingWinnerBinding = LiveDialogFinalizingWinnerBinding

/** The state of a winners page's first load. */
typealias WinnerLoadState = RankingBaseDataSource.LoadState

/** The most viewed streamers' pages, as their factory names the source and its base. */
typealias LiveRankingsDataSource = RankingMostViewedDataSource

typealias RankingsDataSource = RankingBaseDataSource<com.belsarel.live.datamodel.LiveRankingTopViewsUser>

typealias RankingPageDataSource = RankingBaseDataSource<com.belsarel.live.datamodel.LiveRankingTopRatesUser>

/** The live rankings, as the winner screens' view models name their repository. */
typealias RankingsRepository = LiveRankingRepository

typealias WinnerRepository = LiveRankingRepository

/** The most viewed winners' view model and the finalizing-winner dialog's. */
typealias CycleWinnerViewModel = RankingsViewModel

/** A ranking's name, as the winner screens show it. */
fun RankingType.label(context: Context): String = RankTypeFormatter.format(this, context)

fun RankingType.displayName(context: Context): String = RankTypeFormatter.format(this, context)

object WinnerSortFormatter {
    fun format(sort: WinnerSort, context: Context): String = RankTypeFormatter.format(sort, context)
}

/** Counts shown with thousands separators: 1234567 is "1,234,567". */
fun Number.formatWithComma(): String = DecimalFormat("#,###").format(this)

object ScoreFormatter {
    fun format(value: Long): String = value.formatWithComma()
}

/** Remembers the cycle whose winners were shown (LiveRankingViewModel.isCycleChanged compares against it). */
object RankingTracker {
    val tracker = this

    fun track(cycleId: String) {
        RankingCycleStore.cycleId = cycleId
    }
}

fun setClickAction(view: View, block: () -> Unit) = view.setOnClickAction(block)

fun loadImage(view: ImageView, url: String?) = app.ImageLoader.load(view, url)

fun styleUsername(view: TextView, user: LiveRankingsUser?) = view.setVerifiedBadge(user)

fun TextView.bindUser(user: LiveRankingsUser?) = setVerifiedBadge(user)

fun TextView.applyText(text: CharSequence?) = TextViewHelper.applyText(this, text)

fun TextView.bindText(text: CharSequence?) = setTextOrHide(text)

fun ImageView.bindAvatar(url: String?) = app.ImageLoader.load(this, url)

/** The signed-in user's country flag. */
fun ImageView.bindImage() = app.ImageLoader.load(this)

/** A pop-up's title and buttons in bold. */
fun TextView.applyTextStyle() = setTypeface(typeface, Typeface.BOLD)

/** The award badge pulses once as the pop-up opens. */
fun animateImage(view: View) {
    view.scaleX = 0.6f
    view.scaleY = 0.6f
    view.animate().scaleX(1f).scaleY(1f).setDuration(400).start()
}

/** The pop-up's button fades in. */
fun animateText(view: TextView) {
    view.alpha = 0f
    view.animate().alpha(1f).setDuration(400).start()
}

/** Rows are the same item when [key] gives the same id; the same content when they are equal. */
class ItemCallbackAdapter<T : Any>(private val key: (T) -> String?) : androidx.recyclerview.widget.DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T) = key(oldItem) == key(newItem)

    @android.annotation.SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
}

typealias CycleWinnerViewModelFactory = app.CycleViewModelFactory

/** The past winners screen's two pages: the most ultra-rated and the most viewed streamers of a cycle. */
typealias MostUltraRatingsFragment = app.CycleWinnerFragment

typealias MostViewsFragment = MostViewedStreamerCycleWinnerFragment

/** The top winners pop-up, as the finalizing-winner dialog names it. */
typealias TopUsersDialog = TopWinnerDialog
