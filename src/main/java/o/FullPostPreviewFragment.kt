/*
 * Shows a campaign as a full post: header, description, author row and media sized to the post's
 * aspect ratio. The Campaign argument is turned into a PostPreview on first access. onCreateView
 * inflates and keeps the binding, and onViewCreated passes it to bindPost, which either fills the
 * views or shows the error layout. Video posts get a muted looping player from the shared manager
 * and other posts get a thumbnail loaded by Glide. onDestroyView detaches the player and drops the
 * binding.
 */
package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.Player
import com.belsarel.campaigns.R
import com.belsarel.campaigns.datamodel.Campaign
import com.belsarel.campaigns.datamodel.CampaignMediaType
import com.belsarel.campaigns.datamodel.PostPreview
import app.loadCountryFlag
import common.CampaignPostPreviewBinding
import common.campaignToPostPreview

/**
 * Full post preview of a campaign: header, description, author details and media.
 *
 * Calls out to: [VideoPlayerManager] for video, Glide for images.
 */
class FullPostPreviewFragment : Fragment() {

    companion object {
        fun newInstance(campaign: Campaign) = FullPostPreviewFragment().apply {
            arguments = bundleOf("campaign" to campaign)
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; null outside that window.
     */
    private var binding: CampaignPostPreviewBinding? = null

    /**
     * Null when the arguments hold no "campaign" parcelable, which bindPost shows through the
     * loading error layout.
     */
    private val postPreview: PostPreview? by lazy {
        arguments?.getParcelable<Campaign>("campaign")?.let { campaignToPostPreview(it) }
    }

    /**
     * Used only by showVideo. On first use it starts MediaCache if needed and sets the shared
     * manager to repeat one item with autoplay off.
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
        savedInstanceState: Bundle?,
    ): View {
        val b = CampaignPostPreviewBinding.inflate(inflater, container, false)
        binding = b

        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { bindPost(it) }
    }

    private fun bindPost(b: CampaignPostPreviewBinding) {
        val post = postPreview
        // Without a preview nothing else is bound; otherwise the error layout is hidden before the
        // other views are filled.
        if (post == null) {
            b.loadingErrorLayout.root.visibility = View.VISIBLE
            return
        } else {
            b.loadingErrorLayout.root.visibility = View.GONE
        }

        b.headerText.text = post.title
        // An empty title or description collapses its view with GONE so it takes no space.
        b.headerText.visibility = if (post.title.isNotEmpty()) View.VISIBLE else View.GONE

        b.descriptionText.text = post.description
        b.descriptionText.visibility =
            if (post.description.isNotEmpty()) View.VISIBLE else View.GONE

        // Show the bookmark icon only when its access is allowed
        RemoteConfig.instance.campaignConfig()?.profileFavoritesVisibility?.let {
            // The bookmark visibility is left unchanged when no campaign settings exist.
            val access = VisibilityParser.parse(it)
            b.bookmarkImage.visibility =
                if (access == VisibilityState.ALLOW) View.VISIBLE else View.GONE
        }

        b.badgeText.text = getString(R.string.campaign_full_post_preview_badge_example)

        b.countryBadgeImage.loadCountryFlag()
        b.nameText.text = post.profileName
        b.avatarCircleImage.load(post.profileImageUrl)

        // Match the media container to the post's aspect ratio
        val constraintParams = b.photoSizeLayout.layoutParams as ConstraintLayout.LayoutParams
        // The ratio string is width:height, with 1 for a missing side. A 1080 by 1350 post gives
        // "1080:1350", and a post with no sizes gives "1:1", a square.
        constraintParams.dimensionRatio = "${post.mediaWidth ?: 1}:${post.mediaHeight ?: 1}"

        b.typeImage.visibility =
            if (post.postType == CampaignMediaType.VIDEO) View.VISIBLE else View.GONE
        // The play icon is assigned for every post but is only visible for video.
        b.typeImage.setImageResource(R.drawable.campaign_play_button_icon_2)

        if (post.postType == CampaignMediaType.VIDEO) {
            // A video with no clip URL is still passed on, with "/" as its URL.
            showVideo(b, post.videoClipUrl ?: "/", post.id)
        } else {
            // Non-video posts load the thumbnail path, center-cropped, into the cover image.
            Glide.with(b.root.context)
                .load(post.mediaThumbnailPath ?: "")
                .centerCrop()
                .into(b.coverImage)
        }

        // The badge icon is chosen only for verified users; the merchant variant is used when both
        // flags are set.
        b.userStatusImage.visibility =
            if (post.isVerifiedUser) View.VISIBLE else View.GONE
        if (post.isVerifiedUser) {
            b.userStatusImage.setImageResource(
                if (post.isMerchant) R.drawable.campaign_icon_verified_merchant
                else R.drawable.campaign_icon_verified
            )
        }

        // Shown for every post, with no condition.
        b.goldRateImage.visibility = View.VISIBLE
    }

    private fun showVideo(b: CampaignPostPreviewBinding, url: String, postId: Long) {
        b.videoFrameLayout.visibility = View.VISIBLE
        b.coverImage.visibility = View.GONE

        val player = playerManager.createPlayer(postId, url)
        player?.volume = 0f
        player?.playWhenReady = true
        b.videoPlayerView.player = player
    }

    override fun onDestroyView() {
        // The player belongs to the shared VideoPlayerManager (one per post), so it is only detached.
        binding?.videoPlayerView?.player = null
        // Cleared after the player is detached, so the fragment keeps no views past their
        // destruction.
        binding = null
        super.onDestroyView()
    }
}
