/*
 * Shows a RecyclerView list with a visibility switch row at position 0, then one row per golden
 * gem ranking, so each adapter position is one more than its index in rankings. Callers push data
 * in through setRankings, updateSwitch and removeCurrentUser. VisibilityListener reports back when
 * the switch flips or a ranking row is clicked. The switch's texts depend on rankingType, and the
 * switch shows the inverse of the enabled flag in both directions. Ranking rows bind avatar,
 * names, rank arrow, flag, total and an optional animated badge loaded from assets.
 */
package app

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.belsarel.R
import o.loadImage
import o.setOnSafeClickListener
import com.belsarel.android.ranking.ui.ranking.model.GoldenGemRanking
import com.belsarel.android.ranking.ui.ranking.model.GoldenGemRanking.RankingType
import com.belsarel.android.ranking.ui.ranking.model.RankStatus
import com.belsarel.core_lib.model.User

import kotlinx.android.synthetic.main.ranking_switch_visibility_header_adapter.view.*
import kotlinx.android.synthetic.main.ranking_top_gold_givers_item_adapter.view.*

class TopGoldGiversAdapter(
    private val listener: VisibilityListener?,
    private val rankingType: RankingType
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Log tag used by every AppLog call in this adapter.
         */
        val TAG: String = TopGoldGiversAdapter::class.java.simpleName
    }

    // Rows call this back: onRemoved when a ranking row is clicked, with its adapter position, and
    // onVisibilityChanged with the inverted switch state.
    interface VisibilityListener {
        fun onRemoved(position: Int, ranking: GoldenGemRanking)
        fun onVisibilityChanged(isEnable: Boolean)
    }

    // Backing list; each index trails its adapter position by one.
    private var rankings: MutableList<GoldenGemRanking> = mutableListOf()
    // Checked state given to the switch row on each bind; updateSwitch stores it inverted.
    private var switchChecked: Boolean = false

    override fun getItemCount(): Int {
        return rankings.size + 1 // +1 for the visibility switch
    }

    // Type 0 is the switch header at position 0 and type 1 is every ranking row;
    // onCreateViewHolder picks the layout from this.
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 0
            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.ranking_switch_visibility_header_adapter, parent, false)
                SwitchHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.ranking_top_gold_givers_item_adapter, parent, false)
                RankingHolder(view)
            }
        }
    }

    // Dispatches by holder class; RankingHolder exists only for positions from 1, so getRanking
    // never gets 0.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RankingHolder -> {
                holder.bind(
                    getRanking(
                        position
                    )
                )
            }
            is SwitchHolder -> holder.bind(switchChecked)
        }
    }

    /**
     * return ranking indexed at i taking one in consideration (since the visibility item is not counted)
     */
    private fun getRanking(i: Int): GoldenGemRanking {
        // Position 1 maps to index 0, position 3 to index 2.
        return rankings[i - 1]
    }


    fun updateSwitch(enable: Boolean) {
        // Stores the inverse, so enable = true leaves the switch unchecked; notifyItemChanged(0)
        // rebinds only the header.
        switchChecked = !enable
        notifyItemChanged(0)
    }

    // Replaces the contents in place and redraws all rows, the header included.
    fun setRankings(ranking: List<GoldenGemRanking>) {
        this.rankings.clear()
        this.rankings.addAll(ranking)
        notifyDataSetChanged()
    }

    fun removeCurrentUser() {
        // Compares topUserId with the current user id as a string; -1 means no match and nothing
        // changes.
        val removePosition = rankings.indexOfFirst { gemRanking ->
            gemRanking.topUserId == UserSession.currentUserId()
                .toString()
        }
        AppLog.log(
            TAG,
            "remove Position :: $removePosition"
        )
        if (removePosition != -1) {
            // Deletes every entry for the current user, not just the one found above.
            rankings.removeAll { gemRanking ->
                gemRanking.topUserId == UserSession.currentUserId()
                    .toString()
            }
            // For example, index 2 is announced as row 3.
            notifyItemRemoved(removePosition + 1) // +1 for the switch item at position 0
        }
    }

    inner class SwitchHolder constructor(view: View): RecyclerView.ViewHolder(view) {
        fun bind(enable: Boolean) = itemView.run {
            AppLog.log(
                TAG,
                "isEnable :: $enable"
            )

            // Other ranking types leave the title and description unset here.
            when (rankingType) {
                RankingType.GOLD_GIVER -> {
                    tv_title.text = context.getString(R.string.ranking_hide_ad_spending_title)
                    tv_desc.text = context.getString(R.string.ranking_hide_ad_spending_msg)
                }
                RankingType.GOLD_DIGGER -> {
                    tv_title.text = context.getString(R.string.ranking_hide_ad_earnings_title)
                    tv_desc.text = context.getString(R.string.ranking_hide_ad_earnings_msg)
                }
                RankingType.GOLD_INFLUENCER -> {
                    tv_title.text = context.getString(R.string.ranking_hide_ad_promotion_earning_title)
                    tv_desc.text = context.getString(R.string.ranking_hide_ad_promotion_earnings_msg)
                }
                else -> {}
            }

            // Clears the old listener first, so setting isChecked on a recycled holder does not
            // fire a visibility callback for the bound value.
            sc_visibility.setOnCheckedChangeListener(null) // removed listener when binding data
            sc_visibility.isChecked = enable
            sc_visibility.setOnCheckedChangeListener { view, isChecked ->
                notifyVisibility(view, isChecked)
            }
        }

        private fun notifyVisibility(view: CompoundButton, isChecked: Boolean) {
            // Reports the inverse: a checked switch means not enabled, matching the inversion in
            // updateSwitch.
            listener?.onVisibilityChanged(
                !isChecked
            )
        }
    }

    inner class RankingHolder constructor(view: View): RecyclerView.ViewHolder(view) {
        /**
         * Reads adapterPosition when clicked and when bound, so positions already include the
         * header offset.
         */
        @SuppressLint("SetTextI18n")
        fun bind(ranking: GoldenGemRanking): Unit = itemView.run {
            // The listener gets the row's adapter position, not its index in rankings.
            setOnSafeClickListener {
                listener?.onRemoved(
                    adapterPosition,
                    ranking
                )
            }

            // Because the switch row counts, the first ranking shows place 1.
            val listPosition = adapterPosition

            // Stripes the rows: position 1 gives (1+1) % 2 == 0 and uses alternate_2; position 2
            // uses alternate_1.
            cl_topUltraRaters_container.setBackgroundColor(
                    if ((listPosition + 1) % 2 == 0)
                        ContextCompat.getColor(itemView.context, R.color.ranking_bg_black_alternate_2)
                    else
                        ContextCompat.getColor(itemView.context, R.color.ranking_bg_black_alternate_1)
            )

            // UP and DOWN get arrows; any other status gets the even marker.
            val rankStatusImage = when (ranking.rankStatus) {
                RankStatus.UP -> R.drawable.ranking_icon_up_indicator
                RankStatus.DOWN -> R.drawable.ranking_icon_down_indicator
                else -> R.drawable.ranking_icon_even_indicator
            }

            currentCountryBudgetImageView.loadCountryFlag(ranking.walletCountryCode)
            tv_place_number.setCompoundDrawablesWithIntrinsicBounds(rankStatusImage, 0, 0, 0)
            tv_place_number.text = listPosition.toString()
            iv_avatar.loadImage(ranking.profilePicture, itemView.context)
            tv_username.text = ranking.username
            tv_username.bindUser(User().apply {
                // A null topUserId gives id 0, and null flags give false.
                this.id = ranking.topUserId?.toLong() ?: 0
                this.isVerified = ranking.isUserVerified ?: false
                this.username = ranking.username
                this.isMerchant = ranking.isMerchant ?: false
            })
            // Hides the full-name view when the name is null or empty.
            tv_name.visibility = if (ranking.fullName.isNullOrEmpty()) View.GONE else View.VISIBLE
            tv_name.text = ranking.fullName
            tv_total_rating.text = ranking.totalDiamond.format()

            // A null or non-positive badgeRank hides the badge; otherwise the badge file under
            // badge/ loads asynchronously and the callbacks below finish the job.
            if ((ranking.badgeRank ?: 0) > 0) {
                lv_vip_badge.show()
                LottieCompositionFactory.fromAsset(context, "badge/" + ranking.badgeRank?.toBadgeAssetName())
                    .addListener { composition -> playBadge(this, composition) }
                    .addFailureListener { t -> logBadgeError(t) }
            } else {
                lv_vip_badge.hide()
            }
        }

        /**
         * Runs on Lottie's success callback and loops the badge endlessly.
         */
        private fun playBadge(view: View, composition: LottieComposition) {
            view.lv_vip_badge.setComposition(composition)
            view.lv_vip_badge.repeatCount = LottieDrawable.INFINITE
            view.lv_vip_badge.playAnimation()
        }

        /**
         * On failure, only the error message is logged.
         */
        private fun logBadgeError(t: Throwable) {
            AppLog.log(TAG, "lottie :: ${t.message}")
        }


    }
}
