/*
 * Binds one MostRatedPost to a ranking list row. It sets a click handler that passes
 * shared-element views to the listener, alternates the row background by place parity, and shows a
 * rank-change indicator beside the 1-based place number. Only for image posts does it fill the
 * media, title, rating, avatar and user fields. Child views are looked up by id on every bind.
 * Clicks do nothing until the owner assigns listener.
 */
package app

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import com.belsarel.R
import com.belsarel.android.ranking.ui.ranking.model.MostRatedPost
import com.belsarel.android.ranking.ui.ranking.model.RankStatus
import com.belsarel.core_lib.model.User
import de.hdodenhof.circleimageview.CircleImageView

class MostRatedPostViewHolder(view : View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view){
    /**
     * While this is null, clicks on the row are ignored.
     */
    var listener : MostRatedPostAdapter.OnItemClickListener? = null
    fun bind(data : MostRatedPost){
        itemView.setOnClick {
            // The adapter position and shared elements are read when the click happens, so the
            // title pair reflects the title text bound at that time.
            listener?.onItemClick(adapterPosition, data, sharedElements().toTypedArray())
        }
        // adapterPosition is 0-based, so the first row shows place 1.
        val position = adapterPosition + 1

        // Alternate row colours
        itemView.findViewById<ConstraintLayout>(R.id.cl_mostRatedPost_container)
            .setBackgroundColor(
                if(position % 2 == 0){
                    ContextCompat.getColor(itemView.context, R.color.ranking_bg_black_alternate_1)
                } else {
                    ContextCompat.getColor(itemView.context, R.color.ranking_bg_black_alternate_2)
                }
            )
        val indicatorDrawable = when (data.rankStatus) {
            RankStatus.UP -> {
                R.drawable.ranking_icon_up_indicator
            }
            RankStatus.DOWN -> {
                R.drawable.ranking_icon_down_indicator
            }
            else -> {
                R.drawable.ranking_icon_even_indicator
            }
        }
        itemView.findViewById<TextView>(R.id.tv_place_number).setCompoundDrawablesWithIntrinsicBounds(indicatorDrawable, 0, 0, 0)
        itemView.findViewById<TextView>(R.id.tv_place_number).text = "$position"
        // Only image posts update the fields below; for other posts the title, image, rating and
        // user views keep whatever they already show.
        if (data.isImage){
            itemView.findViewById<ImageView>(R.id.iv_video_icon).visibility = if(data.isVideoIconVisible)
                View.VISIBLE
            else
                View.GONE

            // A null media URL is replaced with "/" before loading.
            val mediaUrl = data.mediaUrlForAdapter ?: "/"
            loadPostImage(mediaUrl)
            itemView.findViewById<TextView>(R.id.tv_post_title).text = data.postTitle
            itemView.findViewById<TextView>(R.id.tv_total_rating).text =
                data.totalDiamond.formatCount()
            itemView.findViewById<CircleImageView>(R.id.iv_avatar).loadAvatar(
                data.profilePicture,
                itemView.context
            )
            itemView.findViewById<TextView>(R.id.tv_username).text = data.username
            itemView.findViewById<TextView>(R.id.tv_username).bindUser(User().apply {
                // A null topUserId gives the bound user an id of 0.
                this.id = data.topUserId?.toLong() ?: 0
                this.isVerified = data.isUserVerified
                this.username = data.username
                this.isMerchant = data.isMerchant
            })

        }
    }


    private fun loadPostImage(mediaUrl : String){
        itemView.findViewById<ImageView>(R.id.iv_post_image).loadImage(mediaUrl)
    }



    // Views shared with the opened post's transition
    private fun sharedElements() : ArrayList<Pair<View, String>>{
        // The card is always shared as "feedContent"; the title joins as "title" only when its
        // bound text is non-empty, so the list holds one or two pairs.
        return ArrayList<Pair<View, String>>().apply {
            add(Pair.create<View, String>(itemView.findViewById<CardView>(R.id.cv_container), "feedContent"))
            if(itemView.findViewById<TextView>(R.id.tv_post_title).text.isNotEmpty()){
                add(Pair.create<View, String>(itemView.findViewById<TextView>(R.id.tv_post_title), "title"))
            }
        }
    }
}
