package o

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ImageLoader
import com.belsarel.live.R
import com.belsarel.live.datamodel.LiveRankingsUser

// Generic ranking adapter. Profile pictures use ImageLoader; usernames are styled
// by styleUsername. "Most Ultra Ratings" shows a small diamond; "Most Views" shows
// a small viewer-icon.
class RankingAdapter(
    private val sort: RankingType?,
    private val onItemClick: (LiveRankingsUser) -> Unit
) : ListAdapter<RankingRow<LiveRankingsUser, Long>, RankingAdapter.RankingViewHolder>(
    ItemCallbackAdapter(UserIdExtractor)
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankingViewHolder {
        val binding = RankingItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // The click handler is attached once per holder, so the row is looked up at click time
        // from the holder's current position rather than captured at bind, which keeps it correct
        // after recycling.
        return RankingViewHolder(binding, sort).also { holder ->
            holder.itemView.setClickAction {
                val position = holder.adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onItemClick(getItem(position).first)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RankingViewHolder, position: Int) =
        holder.bind(getItem(position))

    // The rank shown comes from the row's position, and DiffUtil does not rebind a row that only
    // moved, so every row is rebound once a new list is in place.
    override fun onCurrentListChanged(
        previousList: List<RankingRow<LiveRankingsUser, Long>>,
        currentList: List<RankingRow<LiveRankingsUser, Long>>
    ) = notifyItemRangeChanged(0, currentList.size)

    class RankingViewHolder(
        private val rowBinding: RankingItemBinding,
        private val sort: RankingType?
    ) : RecyclerView.ViewHolder(rowBinding.root) {

        // `sort` is nullable; without a sort the per-type badge is hidden.
        fun bind(item: RankingRow<LiveRankingsUser, Long>) {
            val (user, value) = item
            // The rank comes from list position, not from the row data, so position 0 shows "1"
            // and position 9 shows "10".
            rowBinding.rankTextView.text = (adapterPosition + 1).toString()
            rowBinding.viewsTextView.text = ScoreFormatter.format(value)
            ImageLoader.load(rowBinding.avatarImageView, user.profilePictureUrl)
            rowBinding.usernameTextView.text = user.username
            styleUsername(rowBinding.usernameTextView, user)

            // Every branch sets visibility because holders are recycled; without the else branch a
            // badge from an earlier row would stay on rows of other or null sorts.
            when (sort) {
                RankingType.MOST_ULTRA_RATINGS -> {
                    rowBinding.typeImageView.setImageResource(R.drawable.live_ic_diamond_small)
                    rowBinding.typeImageView.visibility = View.VISIBLE
                }
                RankingType.MOST_VIEWS -> {
                    // Viewer eye icon.
                    rowBinding.typeImageView.setImageResource(R.drawable.live_icon_viewer)
                    rowBinding.typeImageView.visibility = View.VISIBLE
                }
                else -> rowBinding.typeImageView.visibility = View.GONE
            }
        }
    }
}
