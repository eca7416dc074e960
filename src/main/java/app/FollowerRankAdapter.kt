/*
 * Shows a ranked list of followers in a RecyclerView, one card per FollowerRank.
 * onCreateViewHolder inflates the row layout, and onBindViewHolder fills it through
 * RankViewHolder.bind and then sets the card margins from the row's position. updateRankList
 * replaces the whole list and redraws every row. The type string marks each built User as a
 * merchant when it equals "merchant". Taps go to onItemClickListener, which must be assigned
 * before any row is clicked.
 */
package app

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.belsarel.R
import com.belsarel.android.ranking.model.FollowerRank
import com.belsarel.core_lib.model.User
import java.text.DecimalFormat
import kotlinx.android.synthetic.main.item_rank_top_followed.view.*

class FollowerRankAdapter(
    private val context: Context,
    private var mRankList: List<FollowerRank>,
    private val type: String
) : RecyclerView.Adapter<FollowerRankAdapter.RankViewHolder>() {

    // Declared lateinit, so a tap before this is assigned throws
    // UninitializedPropertyAccessException.
    lateinit var onItemClickListener: OnRankClickListener

    // Groups digits in threes, so 12345 becomes "12,345", using the default locale's grouping
    // separator.
    private val formatter = DecimalFormat("#,###,###")

    override fun onBindViewHolder(holder: RankViewHolder, position: Int) =
        bindRank(holder, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankViewHolder =
        createRankViewHolder(parent, viewType)

    private fun createRankViewHolder(parent: ViewGroup, viewType: Int): RankViewHolder =
        RankViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_rank_top_followed, parent, false))

    override fun getItemCount(): Int = mRankList.size

    private fun bindRank(holder: RankViewHolder, position: Int) {
        holder.bind(mRankList[position])
        // Margins are recomputed on every bind, because a recycled holder keeps the margins it was
        // last given.
        applyItemMargins(holder.itemView, holder.adapterPosition)
    }

    fun updateRankList(rankList: List<FollowerRank>) {
        mRankList = rankList
        // Rebinds every row, so the row that used to be last loses its extra bottom margin when
        // the list grows.
        notifyDataSetChanged()
    }

    // The first and last rows get extra spacing at the top and bottom of the list.
    private fun applyItemMargins(view: View, position: Int) {
        val params: RecyclerView.LayoutParams
        // Branches are checked in order, so a one-item list matches position 0 and gets a top
        // margin of dimen_20 and a bottom margin of 0, not dimen_20.
        when (position) {
            0 -> {
                // The cast needs container_rank to carry RecyclerView.LayoutParams, meaning it is
                // the row's root view, or it throws ClassCastException.
                params = view.findViewById<RelativeLayout>(R.id.container_rank).layoutParams as RecyclerView.LayoutParams
                params.setMargins(
                    context.resources.getDimension(R.dimen.dimen_5).toInt(),
                    context.resources.getDimension(R.dimen.dimen_20).toInt(),
                    context.resources.getDimension(R.dimen.dimen_5).toInt(),
                    0
                )
                view.findViewById<RelativeLayout>(R.id.container_rank).layoutParams = params
            }
            itemCount - 1 -> {
                params = view.findViewById<RelativeLayout>(R.id.container_rank).layoutParams as RecyclerView.LayoutParams
                params.setMargins(
                    context.resources.getDimension(R.dimen.dimen_5).toInt(),
                    context.resources.getDimension(R.dimen.dimen_10).toInt(),
                    context.resources.getDimension(R.dimen.dimen_5).toInt(),
                    context.resources.getDimension(R.dimen.dimen_20).toInt()
                )
                view.findViewById<RelativeLayout>(R.id.container_rank).layoutParams = params
            }
            else -> {
                params = view.findViewById<RelativeLayout>(R.id.container_rank).layoutParams as RecyclerView.LayoutParams
                params.setMargins(
                    context.resources.getDimension(R.dimen.dimen_5).toInt(),
                    context.resources.getDimension(R.dimen.dimen_10).toInt(),
                    context.resources.getDimension(R.dimen.dimen_5).toInt(),
                    0
                )
                view.findViewById<RelativeLayout>(R.id.container_rank).layoutParams = params
            }
        }
    }

    // Position of the entry with the given username, or -1 when it is not in the list.
    fun findRankIndex(username: String): Int {
        // Linear scan that returns the first match, so with duplicate usernames the earliest index
        // wins.
        mRankList.forEachIndexed { index, followerRank ->
            if (followerRank.username == username) return index
        }
        return -1
    }

    inner class RankViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: FollowerRank) {
            itemView.run {
                tv_name.text = item.fullName
                tv_username.text = item.username
                tv_username.bindUser(
                    User().apply {
                        id = item.userId
                        isVerified = item.isUserVerified
                        username = item.username
                        // Only the exact lowercase string "merchant" sets this flag to true.
                        isMerchant = this@FollowerRankAdapter.type == "merchant"
                    }
                )

                ImageLoader.load(iv_avatar, item.getProfilePicture())

                // Counts above 999999 go through toText, while counts up to 999999 get comma
                // grouping, for example 999999 becomes "999,999".
                if (item.followerCount > 999999) {
                    tv_followers.text = item.followerCount.toLong().toText()
                } else {
                    tv_followers.text = formatter.format(item.followerCount)
                }

                tv_rank.text = item.followerRank.toString()

                // Highlights the signed-in user's own row by comparing usernames. Both branches
                // set the background and text colours because holders are reused, and a reused row
                // would otherwise keep another row's highlight.
                if (UserSession.currentUser().username == item.username) {
                    container_rank.setBackgroundResource(R.drawable.bg_rank_container_highlight)
                    tv_name.setTextColor(ContextCompat.getColor(context, R.color.black))
                    tv_username.setTextColor(ContextCompat.getColor(context, R.color.black))
                } else {
                    container_rank.setBackgroundResource(R.drawable.bg_rank_container)
                    tv_name.setTextColor(ContextCompat.getColor(context, R.color.white))
                    tv_username.setTextColor(ContextCompat.getColor(context, R.color.white))
                }

                // A badgeRank of zero or less hides the badge view, so a recycled row does not
                // show a stale badge. Otherwise the animation is loaded asynchronously from the
                // asset path "badge/" followed by the rank's text, and it loops without end once
                // loaded.
                if (item.badgeRank > 0) {
                    lv_vip_badge.show()
                    LottieCompositionFactory.fromAsset(context, "badge/${item.badgeRank.toText()}")
                        .addListener { composition ->
                            lv_vip_badge.apply {
                                setComposition(composition)
                                repeatCount = LottieDrawable.INFINITE
                                playAnimation()
                            }
                        }
                        .addFailureListener { logBadgeError(it) }
                } else {
                    lv_vip_badge.hide()
                }

                // The listener is replaced on each bind so that it captures the item currently
                // shown in this row.
                setOnClickListener { notifyItemClick(item) }
            }
        }

        /**
         * Builds a fuller User than the one in bind, adding the full name and profile picture for
         * the click handler.
         */
        private fun notifyItemClick(item: FollowerRank) =
            onItemClickListener.onUserClick(
                User().apply {
                    id = item.userId
                    username = item.username
                    fullName = item.fullName
                    profilePictureUrl = item.getProfilePicture()
                    isVerified = item.isUserVerified
                    isMerchant = this@FollowerRankAdapter.type == "merchant"
                }
            )

        /**
         * A failed badge load is logged under the "general" tag with the exception message and
         * does not stop binding.
         */
        private fun logBadgeError(e: Throwable) =
            Logger.instance.log("general", "lottie :: ${e.message}")
    }

    companion object
}
