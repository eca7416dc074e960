/*
 * Shows a list of GemRank entries in a RecyclerView, one item_rank_gem row per entry.
 * onCreateViewHolder and onBindViewHolder hand off to createGemViewHolder and bindItem. Binding
 * fills the row from its entry, then applyMargins sets the spacing by whether the row is first,
 * last or in between. updateRankList swaps the list that binding and indexOfUsername both read.
 * The lateinit onItemClickListener gets a User built from the tapped entry, and `type` sets the
 * merchant flag on every User built.
 */
package o

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.belsarel.R
import com.belsarel.android.ranking.model.GemRank
import com.belsarel.core_lib.model.User

import kotlinx.android.synthetic.main.item_rank_gem.view.*

class GemRankAdapter(
    private val context: Context,
    private var mRankList: List<GemRank>,
    private val type: String
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // This must be assigned before the first row is tapped, or the click throws
    // UninitializedPropertyAccessException.
    lateinit var onItemClickListener: OnUserClickListener
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createGemViewHolder(parent, viewType)
    }

    fun createGemViewHolder(parent: ViewGroup, viewType: Int): GemRankViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_rank_gem, parent, false)
        return GemRankViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because createGemViewHolder is the only place holders are made. viewType
        // is ignored, so every row shares one layout.
        bindItem(holder as GemRankViewHolder, position)
    }

    override fun getItemCount(): Int {
        return mRankList.size
    }

    // The data comes from `position`, while the margins are chosen from holder.adapterPosition.
    fun bindItem(holder: GemRankViewHolder, position: Int) {
        holder.bind(mRankList[position])
        val view = holder.itemView
        applyMargins(view, holder.adapterPosition)
    }

    fun updateRankList(rankList: List<GemRank>) {
        mRankList = rankList
        // Every row is rebound, which also reapplies the margins, since the old last row may now
        // sit in the middle.
        notifyDataSetChanged()
    }

    // For example, with three items, row 0 gets top dimen_20 and no bottom, row 1 gets top
    // dimen_10 and no bottom, and row 2 gets top dimen_10 and bottom dimen_20. With a single item,
    // row 0 takes the first branch, so it gets no bottom margin.
    private fun applyMargins(view: View, position: Int) {
        if (position == 0) {
            // The cast needs container_rank to carry RecyclerView.LayoutParams, which the
            // RecyclerView gives to its direct children.
            val params = view.findViewById<RelativeLayout>(R.id.container_rank).layoutParams as RecyclerView.LayoutParams
            params.setMargins(
                context.resources.getDimension(R.dimen.dimen_5).toInt(), context.resources.getDimension(R.dimen.dimen_20).toInt(), context.resources.getDimension(R.dimen.dimen_5).toInt(), 0
            )
            // Assigning layoutParams again makes the view lay itself out with the new margins.
            view.container_rank.layoutParams = params
        } else if (position == itemCount - 1) {
            val params = view.findViewById<RelativeLayout>(R.id.container_rank).layoutParams as RecyclerView.LayoutParams
            params.setMargins(
                context.resources.getDimension(R.dimen.dimen_5).toInt(),
                context.resources.getDimension(R.dimen.dimen_10).toInt(),
                context.resources.getDimension(R.dimen.dimen_5).toInt(),
                context.resources.getDimension(R.dimen.dimen_20).toInt()
            )
            view.container_rank.layoutParams = params
        } else {
            val params = view.findViewById<RelativeLayout>(R.id.container_rank).layoutParams as RecyclerView.LayoutParams
            params.setMargins(
                context.resources.getDimension(R.dimen.dimen_5).toInt(), context.resources.getDimension(R.dimen.dimen_10).toInt(), context.resources.getDimension(R.dimen.dimen_5).toInt(), 0
            )
            view.container_rank.layoutParams = params
        }
    }

    // This is a linear scan that returns the first matching index, or -1 when no entry matches. A
    // null username matches only entries whose username is null. The negative-index check can only
    // fire if the counter wraps past Int.MAX_VALUE.
    fun indexOfUsername(username: String?): Int {
        var index = 0
        for (item in mRankList) {
            if (index < 0) {
                throw ArithmeticException("Index overflow has happened.")
            }
            if (item.username == username) return index
            index++
        }
        return -1
    }

    // It is an inner class so bind can read the adapter's type and onItemClickListener.
    inner class GemRankViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(gemRank: GemRank) {
            itemView.tv_name.text = gemRank.fullName
            itemView.tv_username.text = gemRank.username
            // This User carries only id, username, the verified flag and the merchant flag for
            // bindUser. The click handler builds a separate, fuller User.
            val user = User()
            user.id = gemRank.userId
            user.username = gemRank.username
            user.isVerified = gemRank.isUserVerified
            // The flag is true only when the adapter's type is exactly "merchant".
            user.isMerchant = type == "merchant"
            val text: TextView = itemView.tv_username
            text.bindUser(user)

            // Rank 25 shows the animated badge instead of the static image
            if (gemRank.badgeRank == 25) {
                itemView.iv_badge_rank.hide()
                itemView.lv_badge_rank.show()
            } else {
                // Both views are shown or hidden on every bind because holders are recycled. A row
                // that last showed the animation must hide it when it is reused for another rank.
                itemView.iv_badge_rank.show()
                itemView.lv_badge_rank.hide()
                itemView.iv_badge_rank.setImageResource(BadgeCatalog.getBadgeResourceId((gemRank.badgeRank)))
            }

            val iv_avatar: ImageView = itemView.iv_avatar
            iv_avatar.loadImage(gemRank.getProfilePicture(), itemView.context)

            // This is the entry's own rank value, not the row's position in the list.
            itemView.tv_rank.text = gemRank.gemRank.toString()

            // The row of the signed-in user is highlighted. Both branches set the background and
            // both text colours so a recycled row never keeps a stale highlight.
            if (UserSession.getCurrentUser().username == gemRank.username) {
                itemView.container_rank.setBackgroundResource(R.drawable.bg_rank_container_highlight)
                itemView.tv_name.setTextColor(ContextCompat.getColor(itemView.context, R.color.black))
                itemView.tv_username.setTextColor(ContextCompat.getColor(itemView.context, R.color.black))
            } else {
                itemView.container_rank.setBackgroundResource(R.drawable.bg_rank_container)
                itemView.tv_name.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
                itemView.tv_username.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
            }

            // The listener is replaced on every bind so it always captures the entry currently
            // shown.
            this.itemView.setOnClickListener {
                onItemClickListener.onUserClick(User().apply {
                    id = gemRank.userId
                    username = gemRank.username
                    fullName = gemRank.fullName
                    profilePictureUrl = gemRank.getProfilePicture()
                    isVerified = gemRank.isUserVerified
                    isMerchant = type == "merchant"
                })
            }
        }
    }
}
