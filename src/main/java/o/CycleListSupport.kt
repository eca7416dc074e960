package o

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.live.datamodel.RankingCycle

/** A cycle picked in the cycle list (the winner screens reload that cycle's winners). */
fun interface OnRankingSelectedListener {
    fun onRankingSelected(rankingWeek: RankingCycle)
}

typealias OnRankingCycleClick = OnRankingSelectedListener

/** The cycle list, as the most viewed winners screen names it, and its binding (layout live_dialog_ranking_cycle). */
typealias CycleSortDialog = CycleListDialogFragment

typealias CycleListViews = RankingCycleDialogBinding

/** The ranking whose cycles are listed: its path names the list the service is asked for. */
typealias PaginationProvider = RankingType

typealias RankingCycleCallback = RankingType

typealias HeaderProvider = RankingType

typealias RankingRadius = LiveRankingRepository

fun buildHeaders(rankType: RankingType): String = rankType.slug()

/** A cycle's row: its title and its winner's name; a tap picks the cycle. */
class RankingCycleViewHolder(
    private val binding: RankingCycleItemBinding,
    private val listener: OnRankingCycleClick
) : RecyclerView.ViewHolder(binding.getRoot()) {

    fun bind(item: RankingCycle) {
        binding.nameTextView.text = item.cycleTitle
        binding.usernameTextView.text = item.username
        binding.usernameTextView.visibility = if (item.username.isNullOrEmpty()) View.GONE else View.VISIBLE
        itemView.setOnClickListener { listener.onRankingSelected(item) }
    }
}

/** Makes the cycle list's view model for one ranking in the user's country. */
class CycleListViewModelFactory(
    private val repository: RankingsRepository,
    private val rankType: RankType?,
    private val countryCode: String
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = CycleViewModel(repository, rankType, countryCode) as T
}
