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

    private var binding: FullPostPreviewBinding? = null

    /**
     * Null when the argument is missing; bindPost then shows the error layout instead of the post.
     */
    private val postPreview: PostPreview? by lazy {
        arguments?.getParcelable<Campaign>("campaign")?.let { CAMPAIGN_CAST_AND_ARRANGE(it) }
    }

    private val playerManager: VideoPlayerManager by lazy {
        val ctx = requireContext()
        // Sets up the shared cache once before the manager is fetched, so the first player created
        // has a cache to use.
        if (PlayerInitializer.getSharedCache() == null) PlayerInitializer.init(ctx)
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
        val b = FullPostPreviewBinding.inflate(inflater, container, false)
        binding = b

        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding runs after the view exists, so the Glide and player calls have a view hierarchy
        // to use.
        binding?.let { bindPost(it) }
    }

    private fun bindPost(b: FullPostPreviewBinding) {
        val post = postPreview
        // The error layout is shown only when there is no preview and hidden otherwise, so a
        // reused view never shows stale error state.
        if (post == null) {
            b.loadingErrorParentLayout.root.visibility = View.VISIBLE
            return
        } else {
            b.loadingErrorParentLayout.root.visibility = View.GONE
        }

        b.headerTextView.text = post.title
        b.headerTextView.visibility = if (post.title.isNotEmpty()) View.VISIBLE else View.GONE

        b.descriptionTextView.text = post.description
        b.descriptionTextView.visibility =
            if (post.description.isNotEmpty()) View.VISIBLE else View.GONE

        // Show the bookmark icon only when its access is allowed
        BookmarkStore.instance.currentItem()?.key?.let {
            // The bookmark visibility is left unchanged when no current item or key exists.
            val access = it.accessFor()
            b.bookmarkImageView.visibility =
                if (access == IconAccess.ALLOW) View.VISIBLE else View.GONE
        }

        b.badgeTextView.text = getString(R.string.campaign_full_post_preview_badge_example)

        b.countryBadgeImageView.loadCountryFlag()
        b.usernameTextView.text = post.profileName
        b.avatarCircleImageView.loadProfilePic(post.profileImageUrl)

        // Match the media container to the post's aspect ratio
        val constraintParams = b.mediaContainer.layoutParams as ConstraintLayout.LayoutParams
        // A missing width or height counts as 1. For example, 1080 by 1350 gives "1080:1350", and
        // a null height gives "1080:1"; with both missing the result is square.
        constraintParams.dimensionRatio = "${post.mediaWidth ?: 1}:${post.mediaHeight ?: 1}"

        b.playButton.visibility =
            if (post.postType == CampaignMediaType.VIDEO) View.VISIBLE else View.GONE
        b.playButton.setImageResource(R.drawable.campaign_play_button_icon_2)

        if (post.postType == CampaignMediaType.VIDEO) {
            // Falls back to "/" when there is no clip URL, so a video post always takes the player
            // path here.
            showVideo(b, post.videoClipUrl ?: "/", post.id)
        } else {
            Glide.with(b.root.context)
                .load(post.mediaThumbnailPath ?: "")
                .disallowHardwareConfig()
                .into(b.coverImageView)
        }

        b.userStatusImageView.visibility =
            if (post.isVerifiedUser) View.VISIBLE else View.GONE
        // Merchant status decides which verified icon is used, and only for verified users.
        if (post.isVerifiedUser) {
            b.userStatusImageView.setImageResource(
                if (post.isMerchant) R.drawable.campaign_icon_verified_merchant
                else R.drawable.campaign_icon_verified
            )
        }

        b.goldRateImageView.visibility = View.VISIBLE
    }

    private fun showVideo(b: FullPostPreviewBinding, url: String, postId: Long) {
        b.videoFrameLayout.visibility = View.VISIBLE
        b.coverImageView.visibility = View.GONE

        val player = playerManager.createPlayer(postId, url)
        player?.volume = 0f
        player?.playWhenReady = true
        b.playerView.player = player
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
