/*
 * Binds one explore post into a recycler row and turns the row's taps, long presses and gem
 * ratings into calls on an explore post listener. The constructor wires the border, click, copy,
 * rating and follow handlers once. setItem stores the post that those handlers read, and bind
 * fills the views from it. The viewer id, country code and the ultra rate and campaign switches
 * can be changed through update methods, but the views only read them during bind, so a change
 * shows on the next bind. Subclasses add their own content view and call openPost to open the post
 * with shared element transitions.
 */
package explore

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Pair
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.belsarel.R
import com.belsarel.commons.model.UserInfo

/**
 * isBoosted is read once, in init, to choose the border. The other settings are vars that default
 * to empty or false until their update methods run.
 */
abstract class ExplorePostViewHolder(
    private val viewBinding: PostBinding,
    private val explorePostListener: ExplorePostListener,
    private val isBoosted: Boolean,
    private var myUserId: String = "",
    private var userCountryCode: String = "",
    private var ultraRateEnabled: Boolean = false,
    private var campaignEnabled: Boolean = false,
    private var freeBoostedUpAssigned: Boolean = false
) : RecyclerView.ViewHolder(viewBinding.root), ItemBinder<ExplorePost> {
    private val context: Context = viewBinding.root.context
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val userMapper: Level by lazy { Level() }
    /**
     * Computed once from 2 and this row's context, and used as all four paddings of the boosted
     * border.
     */
    private val borderPadding = dpToPx(2, context)
    /**
     * The five diamond views, first to fifth, are handed to the rating bar here. sharedElements
     * also refers to them one by one.
     */
    private val gemImageViews: Array<ImageView> =
        arrayOf(viewBinding.diamond1ImageView, viewBinding.diamond2ImageView, viewBinding.diamond3ImageView, viewBinding.diamond4ImageView, viewBinding.diamond5ImageView)

    private val gemRatingBar: GemRatingBar =
        GemRatingBar(context, viewBinding.collectedGemImageView, viewBinding.collectedGemTextView, gemImageViews)
    private var currentPost: ExplorePost? = null

    /**
     * setupFollowButton casts the context to AppCompatActivity, so this row must be inflated with
     * such a context or construction throws ClassCastException.
     */
    init {
        setBoostedBorder(isBoosted)
        setupClickListeners()
        setupLongClickCopy()
        setupGemRatingBar()
        setupFollowButton()
    }

    fun binding(): PostBinding = viewBinding

    fun listener(): ExplorePostListener = explorePostListener

    fun userId(): String = myUserId

    /**
     * The stored id is compared with each post author's id to decide whether a post is the
     * viewer's own. That decides the follow button, the rating mode, the campaign badge and the
     * ultra rate button.
     */
    fun updateUserId(onRelationshipValidationResultString: String) {
        myUserId = onRelationshipValidationResultString
    }

    fun updateUserCountryCode(onBoostedUpTargetingCountryCode: String) {
        userCountryCode = onBoostedUpTargetingCountryCode
    }

    fun updateUltraRateEnabled(ultraRateEnabled: Boolean) {
        this.ultraRateEnabled = ultraRateEnabled
    }

    fun updateCampaignEnabled(campaignEnabled: Boolean) {
        this.campaignEnabled = campaignEnabled
    }

    fun isCampaignEnabled(): Boolean = campaignEnabled

    fun updateFreeBoostedUpAssigned(assignFreeBoostedUp: Boolean) {
        freeBoostedUpAssigned = assignFreeBoostedUp
    }

    protected fun viewContext(): Context = context

    protected fun layoutInflater(): LayoutInflater = inflater

    protected fun boundPost(): ExplorePost? = currentPost

    private fun setupLongClickCopy() {
        // Returning true consumes the long press, so no ordinary click is delivered after the
        // copy.
        viewBinding.titleTextView.setOnLongClickListener {
            copyTitle()
            true
        }
        viewBinding.descriptionTextView.setOnLongClickListener {
            copyDescription()
            true
        }
    }

    private fun setupFollowButton() {
        viewBinding.followUserButton.setFragmentManager((viewContext() as AppCompatActivity).supportFragmentManager)
    }

    private fun setupGemRatingBar() {
        gemRatingBar.setOnRateListener(object : GemRatingBar.OnRateListener {
            // The post is updated in place before the listener hears about it. For example, with
            // gemCount 10 and a rating of 3, myRate becomes 3 and gemCount becomes 13. The
            // campaign animation plays only when the author is not the viewer, the post has a
            // campaign and campaigns are enabled. The revenue falls back to 0.0 when campaign() is
            // null. After the animation starts, the bar's collect animation is switched off.
            override fun onRate(gemStar: Int) {
                boundPost()?.let { post ->
                    val isPostDuplicated = post.author().userInfo().id == userId()
                    post.setMyRate(gemStar.toLong())
                    val newRating = post.gemCount() + gemStar.toLong()
                    post.setGemCount(newRating)

                    if (!isPostDuplicated && post.hasCampaign()) {
                        val holder = this@ExplorePostViewHolder
                        if (holder.isCampaignEnabled()) {
                            val campaign = post.campaign()
                            val revenue = campaign?.rewardAmount() ?: 0.0
                            binding().campaignRateAnimationView.visibility = View.VISIBLE
                            binding().campaignRateAnimationView.startCampaignRateAnimation(revenue)
                            holder.gemRatingBar.setCollectAnimationEnabled(false)
                        }
                    }
                    listener().onPostRated(post, gemStar)
                }
            }
        })
    }


    private fun setupClickListeners() {
        viewBinding.run {
            rateCountLinearLayout.throttle {
                // Every handler below runs only when a post has been set with setItem.
                currentPost?.run {
                    listener().onRateCountClicked(this)
                }
            }

            commentCountLinearLayout.throttle {
                currentPost?.run {
                    listener().onCommentClicked(this)
                }
            }

            shareCountLinearLayout.throttle {
                currentPost?.run {
                    val holder = this@ExplorePostViewHolder
                    // A post with at least one share opens its reposts. A post with 0 shares opens
                    // the share action instead.
                    if (this.shareCount() > 0) {
                        holder.listener().onRepostsClicked(this)
                        return@run
                    }
                    holder.listener().onShareClicked(this)
                }
            }

            ultraRateButton.throttle {
                currentPost?.run {
                    // The row's rate receive animation view is passed along with the post.
                    listener().onUltraRateClicked(this, rateReceiveAnimationView)
                }
            }

            menuImageView.throttle {
                currentPost?.run {
                    listener().onMenuClicked(this)
                }
            }

            locationTextView.throttle {
                currentPost?.run {
                    listener().onLocationClicked(this)
                }
            }

            contentCardView.throttle {
                // A tap on the content opens the post without the greeting popup.
                openPost(false)
            }

            // The avatar and the name both report the author's user info.
            avatarImageView.throttle {
                currentPost?.run { listener().onUserClicked(author().userInfo()) }
            }
            nameTextView.throttle {
                currentPost?.run { listener().onUserClicked(author().userInfo()) }
            }
        }
    }

    override fun onBind(item: ExplorePost) {
        bind(item)
    }

    override fun setItem(item: ExplorePost) {
        // Stores the post for the handlers before deferring to the ItemBinder implementation.
        currentPost = item
        super.setItem(item)
    }

    /**
     * Open, so subclasses can extend it. Rows are reused, so every view that depends on the post
     * or the settings is set again here.
     */
    open fun bind(post: ExplorePost) {
        viewBinding.run {
            Glide.with(avatarImageView)
                .load(post.author().userInfo().getPreferredProfilePictureUrl().toAvatarUrl())
                .placeholder(R.color.explorePlaceholder)
                .error(R.color.explorePlaceholder)
                .into(avatarImageView)

            nameTextView.run {
                text = post.author().userInfo().username
                nameTextView.showUserBadge(post.author().badge())
            }

            locationTextView.run {
                // This method sets no location text, so the view's visibility follows whatever
                // text it already holds.
                isVisible = text.isNotEmpty()
            }

            followUserButton.run {
                // On the viewer's own post, the follow button gets no user.
                if (post.author().userInfo().id == myUserId) {
                    setUser(null)
                } else {
                    setUser(userMapper.toFollowUser(post.author()))
                }
            }

            titleTextView.run {
                text = post.title()
                isVisible = text.isNotEmpty()
            }

            descriptionTextView.run {
                text = post.description()
                isVisible = text.isNotEmpty()
            }

            // A count of 0 shows the label string instead of a number. Any other count is
            // formatted as a float, so 0 comments shows the comment label.
            commentCountTextView.text = post.commentCount()
                .takeIf { it != 0L }
                ?.let { it.toFloat().formatNumbers() }
                ?: viewContext().getString(R.string.comment)

            shareCountTextView.text = post.shareCount()
                .takeIf { it != 0L }
                ?.let { it.toFloat().formatNumbers() }
                ?: viewContext().getString(R.string.home_share)

            // The rating bar is set up before bindCampaign, which then chooses the bar's selected
            // gem icon.
            updateGemRatingBar(post)
            bindCampaign(post.campaign(), post.author().userInfo())
            bindUltraRateButton(post.author().userInfo())
        }
    }

    protected fun updateGemRatingBar(post: ExplorePost) {
        // A post counts as a video if any of its media has the type "video".
        val isShowVideo = post.media().any { it.type() == "video" }
        val isActionWatch = post.campaign()?.action() == "WATCH"
        val isLiked = post.campaign()?.isLiked() ?: false
        val isPostDuplicated = post.author().userInfo().id == myUserId

        // The bar gets mode -1 for these cases and 0 otherwise
        val mode = when {
            // The first matching case wins. The third case applies to any post, so a stranger's
            // post that already has myRate 2 gets -1. The viewer's own post with a running
            // campaign and no video gets 0 as long as the campaign is not disabled and myRate is
            // 0.
            isPostDuplicated && post.campaign()?.isEnded() == true -> -1
            isPostDuplicated && isShowVideo && isActionWatch && !isLiked -> -1
            post.campaign()?.isDisabled() == true || post.myRate() > 0L -> -1
            else -> 0
        }
        gemRatingBar.setMode(mode)
        // The Long gem count is narrowed to Int for the bar.
        gemRatingBar.setRating(post.gemCount().toInt())
    }

    private fun setBoostedBorder(boosted: Boolean) {
        viewBinding.postContainerLayout.run {
            if (boosted) {
                setBackgroundResource(R.drawable.bg_explore_post_golden_border)
                val padding = borderPadding
                setPadding(padding, padding, padding, padding)
            } else {
                setBackgroundResource(R.drawable.bg_explore_post_white_border)
                setPadding(0, 0, 0, 0)
            }
        }
    }

    private fun bindCampaign(boosted: PostCampaign?, userInfo: UserInfo) {
        viewBinding.run {
            // The popup and the animation view are reset on every bind, so state from the row's
            // previous post does not carry over.
            campaignPopUpContainerFrameLayout.visibility = View.GONE
            campaignRateAnimationView.visibility = View.INVISIBLE

            when {
                // The viewer's own campaign post shows no badge. Someone else's campaign post
                // shows a badge with the reward amount and a flag, and uses the gold gem icon.
                // Anything else, including when campaigns are disabled, shows no badge.
                userInfo.id == myUserId && campaignEnabled && boosted != null -> {
                    explorePostCampaignBadgeFrameLayout.visibility = View.GONE
                    gemRatingBar.setSelectedGemIcon(R.drawable.icon_gem_selected)
                }

                campaignEnabled && boosted != null -> {
                    explorePostCampaignBadgeFrameLayout.visibility = View.VISIBLE
                    campaignBadgeTextView.text = boosted.rewardAmount().formatAmount()
                    countryBadgeImageView.loadCountryFlag()
                    gemRatingBar.setSelectedGemIcon(R.drawable.icon_gem_selected_gold)
                }

                else -> {
                    explorePostCampaignBadgeFrameLayout.visibility = View.GONE
                    gemRatingBar.setSelectedGemIcon(R.drawable.icon_gem_selected)
                }
            }
        }
    }

    private fun bindUltraRateButton(userInfo: UserInfo) {
        viewBinding.run {
            rateReceiveAnimationView.visibility = View.INVISIBLE
            // When ultra rate is off, the button is hidden and the country flag is never set.
            if (ultraRateEnabled.not()) {
                ultraRateButton.visibility = View.GONE
                return
            }
            ultraRateButton.run {
                // The button is hidden on the viewer's own posts.
                isVisible = userInfo.id != myUserId
                setWalletCountryFlag(userCountryCode)
            }
        }
    }

    protected fun addPostContent(view: View) {
        // Each call adds another child to the post frame, so subclasses are expected to call it
        // once per view.
        viewBinding.postFrameLayout.addView(view)
    }

    protected fun openPost(showGreetingPopup: Boolean) {
        currentPost?.let {
            // The shared elements are built at tap time, so they reflect the text currently shown.
            explorePostListener.onPostClicked(it, showGreetingPopup, sharedElements())
        }
    }

    private fun copyTitle() {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val label = context.getString(R.string.post_copy_title)
        // When no post is set, an empty string is copied, and the toast still shows.
        val clip = ClipData.newPlainText(label, currentPost?.title() ?: "")
        clipboard.setPrimaryClip(clip)
        Toast.makeText(context, context.getString(R.string.copy_clipboard_message), Toast.LENGTH_SHORT).show()
    }

    private fun copyDescription() {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val label = context.getString(R.string.post_copy_description)
        // Same as copyTitle, but copies the description under its own label.
        val clip = ClipData.newPlainText(label, currentPost?.description() ?: "")
        clipboard.setPrimaryClip(clip)
        Toast.makeText(context, context.getString(R.string.copy_clipboard_message), Toast.LENGTH_SHORT).show()
    }

    protected fun sharedElements(): List<Pair<View, String>> {
        // Four containers are always included. Title and description are added only when their
        // text is non-empty. The five gems are added only when myRate equals 0, so they are left
        // out when no post is set. For example, a titled, unrated post without a description gives
        // 4 + 1 + 5 = 10 pairs.
        val default = listOf(
            Pair.create(viewBinding.postFrameLayout as View, "feedContent"),
            Pair.create(viewBinding.rateCountLinearLayout as View, "rateContainer"),
            Pair.create(viewBinding.commentCountLinearLayout as View, "commentContainer"),
            Pair.create(viewBinding.shareCountLinearLayout as View, "rePostContainer")
        )
        val transitions = default.toMutableList()

        if (viewBinding.titleTextView.text.isNotEmpty()) transitions += Pair.create(viewBinding.titleTextView as View, "title")
        if (viewBinding.descriptionTextView.text.isNotEmpty()) transitions += Pair.create(viewBinding.descriptionTextView as View, "description")
        if (currentPost?.myRate() == 0L) {
            transitions += Pair.create(viewBinding.diamond1ImageView as View, "gem1")
            transitions += Pair.create(viewBinding.diamond2ImageView as View, "gem2")
            transitions += Pair.create(viewBinding.diamond3ImageView as View, "gem3")
            transitions += Pair.create(viewBinding.diamond4ImageView as View, "gem4")
            transitions += Pair.create(viewBinding.diamond5ImageView as View, "gem5")
        }

        return transitions
    }

    companion object

    // Adds 30% on top of the given amount
    protected fun applyBonus(price: Double): Double = price + 0.3 * price
}
