/*
 * Builds a preview of a campaign post as it would appear in the explore feed. onCreateView reads
 * the Campaign from the arguments and stores it and its PostPreview in fields. It then picks a
 * billboard, carousel or regular layout from the poster type and hands the inflated view to
 * bindPostView, which fills the header, author and media from those fields. Video posts go through
 * showVideoPost, the only code that touches the lazily built player manager; other posts go
 * through showImagePost. Both fields must be set before bindPostView runs, because it reads them
 * instead of taking them as arguments.
 */
package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.belsarel.campaigns.R
import com.belsarel.campaigns.datamodel.Campaign
import com.belsarel.campaigns.datamodel.CampaignMediaType
import com.belsarel.campaigns.datamodel.CampaignPoster
import com.belsarel.campaigns.datamodel.PostPreview
import common.campaignPoster
import common.campaignToPostPreview

/**
 * Preview of how a campaign post looks in the explore feed, using the layout
 * that matches the campaign's poster type (billboard, carousel or regular).
 *
 * Calls out to: [VideoPlayerManager] for video posts.
 */
class ExplorePostPreviewFragment : Fragment() {

    companion object {
        /**
         * Stores the campaign under the "campaign" key, which onCreateView reads back.
         */
        fun newInstance(campaign: Campaign) = ExplorePostPreviewFragment().apply {
            arguments = bundleOf("campaign" to campaign)
        }
    }

    private var postPreview: PostPreview? = null
    private var campaign: Campaign? = null

    /**
     * Built on first access, which only happens when a video post is shown. It starts MediaCache
     * if no instance exists yet, then sets the shared manager to loop one item and not autoplay.
     */
    private val playerManager: VideoPlayerManager by lazy {
        val ctx = requireContext()
        if (MediaCache.instance == null) MediaCache.initialize(ctx)
        VideoPlayerManager.getInstance(ctx).apply {
            setRepeatMode(Player.REPEAT_MODE_ONE)
            setAutoplay(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = CampaignFragmentPosterPreviewBinding.inflate(inflater, container, false)

        // The cast is to a non-null Campaign, so the argument set by newInstance must be present.
        val arg = arguments?.get("campaign") as Campaign
        campaign = arg
        postPreview = campaignToPostPreview(arg)
        // Local read-only copy of the field, so the when below works on one fixed value.
        val campaign = campaign

        val view =
            when (campaignPoster(campaign?.poster)) {
                CampaignPoster.BILLBOARD -> {
                    binding.posterPreviewText.setText(R.string.campaign_poster_preview_title_billboard)

                    // Inflated with posterContainer as parent but not attached, so it gets that
                    // container's layout params and is added only once, at the end.
                    layoutInflater.inflate(
                        R.layout.campaign_explore_new_preview_billboard_post,
                        binding.posterContainer,
                        false,
                    ).let {
                        bindPostView(view = it).also {
                            // Here `it` is the view returned by bindPostView; the left margin of
                            // dimen_10, truncated to whole pixels, is set only when the container
                            // produced LinearLayout params.
                            val params = it.layoutParams
                            if (params is LinearLayout.LayoutParams) {
                                val m = it.resources.getDimension(R.dimen.dimen_10).toInt()
                                params.setMargins(m, 0, 0, 0)
                            }
                        }
                    }
                }
                CampaignPoster.CAROUSEL -> {
                    binding.posterPreviewText.setText(R.string.campaign_poster_preview_title_carousel)

                    layoutInflater.inflate(
                        R.layout.campaign_explore_new_preview_carousel_post,
                        binding.posterContainer,
                        false,
                    ).let { bindPostView(view = it) }
                }
                else -> {
                    binding.posterPreviewText.setText(R.string.campaign_poster_preview_title_regular)

                    layoutInflater
                        .inflate(
                            R.layout.campaign_explore_new_preview_regular,
                            binding.posterContainer,
                            false,
                        )
                        .let { bindPostView(view = it) }
                }
            }


        binding.posterContainer.addView(view)

        return binding.root
    }

    // Fills the post view; plays the video clip of video posts only when allowVideo is set.
    private fun bindPostView(view: View, allowVideo: Boolean = true) : View {

        // The header row is hidden in every layout, yet its text is still set below.
        view.findViewById<View>(R.id.explorePostPreviewHeader).visibility = View.GONE

        // Uses the joined tag names, or the default section title when the campaign, its tags or
        // the joined text are null or empty.
        view.findViewById<TextView>(R.id.exploreSectionTitlePreviewHeader).text =
            (campaign?.postTags?.asTagName() ?: "").ifEmpty {
                getString(
                    R.string.campaign_ad_explore_section_title
                )
            }

        view.findViewById<TextView>(R.id.explorePostPreviewHeader).text = getString(
            when (campaignPoster(campaign?.poster)) {
                CampaignPoster.BILLBOARD -> {
                    R.string.campaign_poster_preview_title_billboard
                }
                CampaignPoster.CAROUSEL -> {
                    R.string.campaign_poster_preview_title_carousel
                }
                else -> {
                    R.string.campaign_poster_preview_title_regular
                }
            }
        )

        view.findViewById<TextView>(R.id.tv_name).text = postPreview?.title

        view.findViewById<TextView>(R.id.tv_username).bind(
            isVerifiedUser = postPreview?.isVerifiedUser,
            isMerchant = postPreview?.isMerchant,
            profileName = postPreview?.profileName
        )

        view.findViewById<ImageView>(R.id.iv_avatar).load(postPreview?.profileImageUrl)

        view.findViewById<ImageView>(R.id.iv_play_button).let {
            // The play icon depends only on the post type, so it shows for a video post even when
            // that post falls back to an image.
            it.isVisible = postPreview?.postType == CampaignMediaType.VIDEO
        }

        // Video playback needs all three conditions: a VIDEO post, a non-empty clip URL and
        // allowVideo. Any other case shows the still image.
        if(postPreview?.postType == CampaignMediaType.VIDEO &&
            !postPreview?.videoClipUrl.isNullOrEmpty() &&
            allowVideo) {
            view.showVideoPost(postPreview?.videoClipUrl ?: "/", postPreview?.id ?: 0L)
        }
        else {
            view.showImagePost(postPreview?.postImageUrl ?: "")
        }

        return view

    }

    /**
     * Swaps the image for the video frame and attaches a muted player that starts once it is
     * ready. The manager hands out the player by post id and may return null, which leaves the
     * PlayerView with no player.
     */
    private fun View.showVideoPost(url: String, postId: Long) {
        findViewById<View>(R.id.videoFrameLayout).show()
        findViewById<View>(R.id.contentImageView).hide()
        val player = playerManager.createPlayer(postId, url)
        player?.volume = 0f
        player?.playWhenReady = true
        with(findViewById<PlayerView>(R.id.videoPlayerView)) {
            this.player = player
        }
    }

    /**
     * Mirror of showVideoPost: hides the video frame, then shows the image view and loads the URL
     * into it.
     */
    private fun View.showImagePost(url: String) {
        findViewById<View>(R.id.videoFrameLayout).hide()
        with(findViewById<ImageView>(R.id.contentImageView)) {
            this.show()
            load(url)
        }

    }

    /**
     * Only runs the base class teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
