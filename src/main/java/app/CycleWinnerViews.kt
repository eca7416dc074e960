package app

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.R
import com.belsarel.live.datamodel.LiveRankingsUser
import de.hdodenhof.circleimageview.CircleImageView
import o.WinnerStateBinding
import o.formatWithComma
import o.setTextOrHide
import o.setVerifiedBadge

/** The views of the most ultra-rated cycle winners screen (layout live_fragment_most_ultra_rated_cycle_winner). */
class CycleWinnerViews private constructor(root: View) {
    val title: TextView = root.findViewById(R.id.headerText)
    val avatar: ImageView = root.findViewById(R.id.avatar)
    val cycleLabel: TextView = root.findViewById(R.id.titleText)
    val ratingsContainer: View = root.findViewById(R.id.contentLayout)
    val winnerAvatar: CircleImageView = root.findViewById(R.id.avatarView)
    val winnerName: TextView = root.findViewById(R.id.usernameText)
    val ratingAmount: TextView = root.findViewById(R.id.viewsText)
    val gemReward: TextView = root.findViewById(R.id.gemsText)
    val list: RecyclerView = root.findViewById(R.id.recyclerView)
    val header = Header(WinnerStateBinding.bind(root.findViewById(R.id.emptyView)))
    val footer = State(WinnerStateBinding.bind(root.findViewById(R.id.loadingView)))
    val emptyState = State(WinnerStateBinding.bind(root.findViewById(R.id.descriptionView)))

    /** The loading message row. */
    class Header(private val binding: WinnerStateBinding) {
        val message: TextView? get() = binding.emptyText

        fun loadingContainer(): View = binding.root
    }

    /** The failure row, or the row saying there is no previous cycle. */
    class State(private val binding: WinnerStateBinding) {
        fun container(): View = binding.root
    }

    companion object {
        fun bind(view: View) = CycleWinnerViews(view)
    }
}

fun TextView.bindText(text: CharSequence?) = setTextOrHide(text)

fun TextView.bindUser(user: LiveRankingsUser?) = setVerifiedBadge(user)

/** Opens the cycle picker on a tap of the cycle's name. */
fun TextView.bindSelectorView(onSelect: () -> Unit) = onClick(onSelect)

/** The signed-in user's country flag. */
fun ImageView.loadImage() = ImageLoader.load(this)

fun ImageView.loadAvatar(url: String?) = ImageLoader.load(this, url)

fun Number.formatNumber(): String = formatWithComma()

/** A ranking's name, as the winner screens show it. */
fun o.RankingType.rankingTitle(context: android.content.Context): String = o.RankTypeFormatter.format(this, context)

typealias CycleSelectorDialog = o.CycleListDialogFragment

typealias CycleSelectedCallback = o.OnRankingSelectedListener
