/*
 * Binds one MostRatedPost row: the place number with its rank-change icon, an alternating
 * background, a muted auto-playing video, and the title, rating and user info. The click handler
 * set in bind reads the views that bind fills to pick which views to hand on. Each bind stores a
 * new SimpleExoPlayerHolder in videoHolder, and releaseVideo releases that holder.
 */
package o

import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.PlayerView
import com.belsarel.R
import com.belsarel.android.ranking.ui.ranking.model.MostRatedPost
import com.belsarel.android.ranking.ui.ranking.model.RankStatus
import com.belsarel.core_lib.model.User
import de.hdodenhof.circleimageview.CircleImageView
import java.util.ArrayList

class MostRatedPostViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    var listener: app.MostRatedPostAdapter.OnItemClickListener? = null
    private var videoHolder: SimpleExoPlayerHolder? = null

    fun bind(data: MostRatedPost) {
        // The position and the view pairs are read when the click happens, not when bind runs.
        itemView.onViewClick { listener?.onItemClick(adapterPosition, data, sharedElements().toTypedArray()) }

        // The place shown is adapterPosition plus one. Even places get alternate colour 1 and odd
        // places get colour 2, so position 0 shows place 1 on colour 2.
        adapterPosition.plus(1).run {
            itemView.findViewById<ConstraintLayout>(R.id.cl_mostRatedPost_container)
                .setBackgroundColor(
                    if (this % 2 == 0)
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.ranking_bg_black_alternate_1
                        )
                    else
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.ranking_bg_black_alternate_2
                        )
                )
            // Any status other than UP or DOWN gets the even indicator, which is drawn to the left
            // of the place number.
            @DrawableRes val imgId = when (data.rankStatus) {
                RankStatus.UP -> R.drawable.ranking_icon_up_indicator
                RankStatus.DOWN -> R.drawable.ranking_icon_down_indicator
                else -> R.drawable.ranking_icon_even_indicator
            }
            itemView.findViewById<TextView>(R.id.tv_place_number)
                .setCompoundDrawablesWithIntrinsicBounds(imgId, 0, 0, 0)
            itemView.findViewById<TextView>(R.id.tv_place_number).text = this.toString()
        }

        // A missing post id becomes 0 and a missing media URL becomes "/", so loadVideo never gets
        // null.
        val playerId = data.postId?.toLong() ?: 0L
        val playerUrl = data.mediaUrlForAdapter ?: "/"
        loadVideo(playerId, playerUrl)
        itemView.findViewById<TextView>(R.id.tv_post_title).text = data.postTitle
        itemView.findViewById<TextView>(R.id.tv_total_rating).text = data.totalDiamond.formatCount()
        loadProfilePicture(
            itemView.findViewById<CircleImageView>(R.id.iv_avatar),
            data.profilePicture,
            itemView.context
        )
        itemView.findViewById<TextView>(R.id.tv_username).text = data.username
        // The username view gets a User built from this row's fields. A missing top user id
        // becomes 0.
        itemView.findViewById<TextView>(R.id.tv_username).bindUser(User().apply {
            id = data.topUserId?.toLong() ?: 0
            this.isVerified = data.isUserVerified
            username = data.username
            isMerchant = data.isMerchant
        })
    }

    private fun loadVideo(id: Long, url: String) {
        // If getInstance returns null, the PlayerView is given a null player and the volume and
        // playWhenReady steps are skipped.
        videoHolder = SimpleExoPlayerHolder.getInstance(itemView.context)?.apply { setRepeatMode(1) }
        val player = videoHolder?.preparePlayer(id, url)
        itemView.findViewById<PlayerView>(R.id.pv_video_content).player = player
        player?.volume = 0f
        player?.playWhenReady = true
    }

    /**
     * Releases the holder stored by the last bind and does nothing before the first bind.
     */
    fun releaseVideo() {
        videoHolder?.release()
    }

    /**
     * Pairs each view with a name for the click listener. The card is always included.
     */
    private fun sharedElements(): ArrayList<Pair<View, String>> {
        val pairs = ArrayList<Pair<View, String>>()
        pairs.add(
            Pair.create<View, String>(
                itemView.findViewById<CardView>(R.id.cv_container),
                "feedContent"
            )
        )
        // The title is included only when bind gave it non-empty text.
        if (itemView.findViewById<TextView>(R.id.tv_post_title).text.isNotEmpty()) {
            pairs.add(Pair.create<View, String>(
                itemView.findViewById<TextView>(R.id.tv_post_title),
                "title"
            ))
        }
        return pairs
    }
}
