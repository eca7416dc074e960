/*
 * Binds one campaign post to a list row, loading its first media thumbnail with Glide and showing
 * a loading indicator, an error panel with retry, and a status badge. A post is selectable only
 * when its campaign is in none of the listed running or review states, including when there is no
 * campaign or status. The selection callback is invoked from the row click only in that case.
 */
package o

import android.graphics.drawable.Drawable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.belsarel.campaigns.R
import com.belsarel.campaigns.datamodel.CampaignMediaType
import com.belsarel.campaigns.datamodel.CampaignPost
import com.belsarel.campaigns.datamodel.CampaignStatus
import com.belsarel.campaigns.datamodel.aspectRatio
import com.belsarel.campaigns.datamodel.mediaThumbnailPath

class CampaignPostViewHolder(
        val binding: CampaignPostItemBindingBase,
        private val onPostSelect: (CampaignPost) -> Unit
) : RecyclerView.ViewHolder(binding.root)  {

    /**
     * When canSelect is false, the row is not marked selected, but a click still reaches
     * onPostSelect if the campaign state allows it.
     */
    fun bind(post: CampaignPost, canSelect: Boolean) {
        val campaignStatus = post.campaign?.campaignStatus
        // Posts of campaigns in these states cannot be selected
        val status = when(campaignStatus) {
            // True here means selectable; a null campaign or status falls to the else branch and
            // counts as selectable.
            CampaignStatus.Active,
            CampaignStatus.Resume,
            CampaignStatus.PausedSystem,
            CampaignStatus.Paused,
            CampaignStatus.Scheduled,
            CampaignStatus.InReviewFromDraft,
            CampaignStatus.InReview -> false
            else -> true
        }

        // Posts with no media get no image, but their row still shows this post's state.
        if(post.mediaContents.isNotEmpty()) {
            // Only the first media item drives sizing and the thumbnail; any others are ignored.
            val mediaContent = post.mediaContents[0];

            val layoutParams = binding.postImageView.layoutParams as ConstraintLayout.LayoutParams
            // Sizes the image from the media's own dimensions, for example 1080 and 1920 give
            // "1080:1920".
            layoutParams.dimensionRatio = "${mediaContent.width}:${mediaContent.height}"
            binding.postImageView.requestLayout()


            binding.loadingProgressBar.visibility = View.VISIBLE

            // Retry runs the whole bind again, which hides the error panel, shows the progress bar
            // and starts a fresh load.
            binding.retryButton.setOnClickListener {
                bind(post, canSelect)
            }
            binding.errorConstraintLayout.visibility = View.GONE

            val width = binding.root.resources.getDimensionPixelSize(R.dimen.dimen_150)
            // Glide decodes at this width and at the width times aspectRatio, with toInt
            // truncating any fraction toward zero.
            val height = (width * mediaContent.aspectRatio).toInt()

            Glide.with(binding.root)
                .load(mediaContent.mediaThumbnailPath)
                .placeholder(
                    if (mediaContent.type == CampaignMediaType.VIDEO.typeName)
                        R.drawable.campaign_placeholders_video
                    else
                        R.drawable.campaign_placeholders_image
                )
                .override(width, height)
                .listener(object: RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.errorConstraintLayout.visibility = View.VISIBLE
                        binding.loadingProgressBar.visibility = View.GONE

                        // Returning false lets Glide still apply its normal handling to the target
                        // after the panels are updated.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.loadingProgressBar.visibility = View.GONE

                        return false
                    }
                })
                .into(binding.postImageView)
        } else {
            // Cancels any request left from an earlier bind of this recycled holder so an old
            // image cannot land in this row.
            Glide.with(binding.root).clear(binding.postImageView)
            binding.postImageView.setImageDrawable(null)
            binding.loadingProgressBar.visibility = View.GONE
            binding.errorConstraintLayout.visibility = View.GONE
        }


            binding.post = post
            // The selected state needs both the caller's permission and a selectable campaign
            // state.
            binding.selected = canSelect && status
            binding.root.setOnClickListener {
                if(status) {
                    onPostSelect(post)
                }
            }

            binding.statusTextView.run {
                text = campaignStatus?.resString?.let { itemView.resources.getString(it) }
                // Without a status, the badge has no text and takes the draft color.
                background.setTint(ContextCompat.getColor(context, campaignStatus?.resColor ?: R.color.campaign_status_draft))
            }
            // The overlay covers rows whose campaign state blocks selection.
            binding.overlayView.visibility = if(status) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }
}
