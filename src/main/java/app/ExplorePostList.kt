package app

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.util.Pair
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.R
import com.belsarel.commons.model.UserInfo
import com.belsarel.core_lib.model.MediaContent
import com.belsarel.core_lib.model.Post
import com.belsarel.core_lib.model.User
import com.belsarel.explore.data.repository.model.response.ExplorePostResponse
import com.belsarel.explore.di.module.ExploreListModule
import com.belsarel.ultrarate.model.UltraRateUser
import com.belsarel.ultrarate.widget.RateReceiveAnimationView
import com.bumptech.glide.Glide
import io.reactivex.Single
import o.AnalyticsTracker
import o.ExploreSectionRepository
import o.StatusToast

/** An explore section as its post list opens it: its kind, its trending category (if any) and the address its posts are asked at. */
class ExploreSection<T>(private val type: String, private val category: String?, private val query: String) {
    fun type() = type
    fun category() = category
    fun query() = query
}

/** What a tap on a row of the explore post list asks the screen for. */
interface PostListener {
    fun openRateList(explorePost: ExplorePost)
    fun openCommentList(explorePost: ExplorePost)
    fun openSharePostList(explorePost: ExplorePost)
    fun openSharePost(explorePost: ExplorePost)
    fun openUltraRate(explorePost: ExplorePost, rateReceiveAnimationView: RateReceiveAnimationView)
    fun openPostOption(explorePost: ExplorePost)
    fun openPostLocation(explorePost: ExplorePost)
    fun openPostDetail(explorePost: ExplorePost, autoPlayVideo: Boolean, transitionPairs: List<Pair<View, String>>)
    fun ratePost(explorePost: ExplorePost, rate: Int)
    fun onVideoWatched(explorePost: ExplorePost, viewGroup: ViewGroup)
    fun openUserInfo(userInfo: UserInfo)
    fun toggleMute()
}

/** Records what the user does to the posts of the list. */
class PostEventTracker(context: Context) {
    fun trackRate(postId: String) = AnalyticsTracker.trackEvent("Explore Post", "Rate", postId)

    fun trackVideoWatched(postId: String) = AnalyticsTracker.trackEvent("Explore Post", "Video Watched", postId)
}

class ExplorePostDiffCallback : DiffUtil.ItemCallback<ExplorePost>() {
    override fun areItemsTheSame(oldItem: ExplorePost, newItem: ExplorePost) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ExplorePost, newItem: ExplorePost) = oldItem === newItem
}

/** Turns the explore service's posts into the list's posts, and those into the app's posts for the editor and the detail screen. */
class ExplorePostMapper {
    fun fromResponse(response: ExplorePostResponse): ExplorePost {
        val media = response.mediaContents.orEmpty().map { MediaContent(id = it.id ?: 0L, type = it.type, width = it.width ?: 0, height = it.height ?: 0, path = it.url ?: "/", thumbnail = it.thumbnail) }
        val owner = response.owner
        return ExplorePost(
            response.id,
            when { media.size > 1 -> "slider"; media.any { it.type == "video" } -> "video"; else -> "image" },
            ExplorePost.PostData(UserInfo(id = owner?.id?.toString() ?: "", username = owner?.username ?: owner?.userName ?: "", fullName = owner?.fullName ?: "",
                profilePicture = owner?.profilePictureUrl ?: "", fbId = owner?.fbId ?: "", isMerchant = owner?.isMerchant == true, isVerified = owner?.isVerified == true,
                isFollowing = owner?.isFollowing), response.title ?: "", response.content ?: "", media),
            null,
            response.campaign?.let { ExplorePost.Campaign(it.id, it.id, it.type, it.rewardPerEngagement) },
            response.count?.rate ?: 0L, response.count?.comment ?: 0L, response.count?.repost ?: 0L
        )
    }

    fun toPost(explorePost: ExplorePost) = Post(
        id = explorePost.id, title = explorePost.postData.title, content = explorePost.postData.content, postType = explorePost.postType,
        rateCount = explorePost.rateCount.toInt(), commentCount = explorePost.commentCount.toInt(), rePostCount = explorePost.shareCount.toInt(),
        postMedia = explorePost.postData.media, owner = explorePost.postData.owner.toUser(), highlight = explorePost.isHighlighted
    )
}

/** The pages of a section's posts: a trending section's category from the trending service, any other from its own address. */
class ExplorePostListViewModel(private val module: ExploreListModule = ExploreListModule()) : ViewModel() {
    private val config = module.providePagedListConfig()
    private val mapper = ExplorePostMapper()
    private var posts: LiveData<PagedList<ExplorePost>>? = null
    private var source: DataSource<Int, ExplorePost>? = null

    fun loadPosts(type: String, category: String?, query: String) {
        val sectionRepository = ExploreSectionRepository(module.provideExploreService(), config)
        val trendingService = module.provideTrendingPostService()
        fun page(pageIndex: Int, pageSize: Int): List<ExplorePost> = try {
            (if (type == "TRENDING" && category != null) trendingService.getTrendingPostList(category, pageIndex, pageSize).map { it.data.orEmpty() }
            else sectionRepository.fetchPosts(query, pageIndex, pageSize).map { list -> list.map { it.post } })
                .blockingGet().map { mapper.fromResponse(it) }
        } catch (e: Exception) {
            AppLogger.error("ExplorePostListViewModel", "posts of $query failed", e)
            emptyList()
        }
        posts = LivePagedListBuilder(object : DataSource.Factory<Int, ExplorePost>() {
            override fun create() = object : PageKeyedDataSource<Int, ExplorePost>() {
                override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, ExplorePost>) =
                    page(1, params.requestedLoadSize).let { callback.onResult(it, null, if (it.isEmpty()) null else 2) }

                override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, ExplorePost>) {}

                override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, ExplorePost>) =
                    page(params.key, params.requestedLoadSize).let { callback.onResult(it, if (it.isEmpty()) null else params.key + 1) }
            }.also { source = it }
        }, config).build()
    }

    fun posts() = posts

    fun refresh() {
        source?.invalidate()
    }
}

class ExplorePostListViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ExplorePostListViewModel() as T
}

/** The rows of the explore post list: the owner, the first picture, the title, the rate bar and the counts. */
class ExplorePostAdapter(diffCallback: ExplorePostDiffCallback, private val listener: PostListener, private val tracker: PostEventTracker) :
    PagedListAdapter<ExplorePost, ExplorePostAdapter.PostViewHolder>(diffCallback) {

    private var currentUserId = ""
    private var ultraRateVisible = false
    private var campaignsVisible = false
    private var highlightsVisible = false
    private var campaignPostAdEnabled = false
    private val removedIds = mutableSetOf<Long>()

    fun setCurrentUserId(userId: String) { currentUserId = userId }

    fun setRateSettings(ultraRateVisible: Boolean) { this.ultraRateVisible = ultraRateVisible }

    fun setDisplaySettings(campaignsVisible: Boolean) { this.campaignsVisible = campaignsVisible }

    fun setHighlightSettings(highlightsVisible: Boolean) { this.highlightsVisible = highlightsVisible }

    fun setCampaignSettings(campaignPostAdEnabled: Boolean) { this.campaignPostAdEnabled = campaignPostAdEnabled }

    /** Submits [list]; [onApplied] runs once it is shown. */
    fun submitPagedList(list: PagedList<ExplorePost>?, onApplied: () -> Unit) = submitList(list, onApplied)

    private fun update(postId: Long, change: (ExplorePost) -> Unit) {
        val position = currentList?.indexOfFirst { it?.id == postId } ?: -1
        if (position == -1) return
        currentList?.get(position)?.let(change)
        notifyItemChanged(position)
    }

    fun setHighlighted(postId: Long, highlighted: Boolean) = update(postId) { it.isHighlighted = highlighted }

    /** A removed post's row is folded away (a paged list can't drop it). */
    fun removePost(postId: Long) {
        removedIds.add(postId)
        update(postId) {}
    }

    /** The row shows no commenters, only their count (see updateCommentCount): it is drawn again. */
    fun addCommenter(postId: Long, userInfo: UserInfo) = update(postId) {}

    /** The comments sheet hands the change of the count ([commentCount] more). */
    fun updateCommentCount(postId: Long, commentCount: Int) = update(postId) { it.commentCount += commentCount }

    fun updateShareCount(postId: Long, shareCount: Int) = update(postId) { it.shareCount = shareCount.toLong() }

    /** The post was shared [shareCount] more times. */
    fun updateSharedPostCount(postId: Long, shareCount: Int) = update(postId) { it.shareCount += shareCount }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PostViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_explore_list_post, parent, false))

    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        val post = getItem(position) ?: return
        holder.itemView.visibility = if (post.id in removedIds) View.GONE else View.VISIBLE
        holder.itemView.layoutParams.height = if (post.id in removedIds) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
        holder.bind(post)
    }

    inner class PostViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val avatar = view.findViewById<ImageView>(R.id.avatarImageView)
        private val username = view.findViewById<TextView>(R.id.usernameTextView)
        private val picture = view.findViewById<ImageView>(R.id.postImage)
        private val title = view.findViewById<TextView>(R.id.titleTextView)
        private val rateBar = view.findViewById<RatingBar>(R.id.rateBar)
        private val rateCount = view.findViewById<TextView>(R.id.rateCountTextView)
        private val commentCount = view.findViewById<TextView>(R.id.commentCountTextView)
        private val shareCount = view.findViewById<TextView>(R.id.shareCountTextView)
        private val ultraRate = view.findViewById<View>(R.id.ultraRateButton)
        private val rateReceiveAnimationView = view.findViewById<RateReceiveAnimationView>(R.id.rateReceiveAnimationView)

        fun bind(post: ExplorePost) {
            val owner = post.postData.owner
            username.text = owner.username
            title.text = post.postData.title
            Glide.with(itemView.context).load(owner.profilePicture).into(avatar)
            post.postData.media.firstOrNull()?.let { Glide.with(itemView.context).load(it.thumbnail ?: it.path).into(picture) }
            rateCount.text = post.rateCount.toString()
            commentCount.text = post.commentCount.toString()
            shareCount.text = post.shareCount.toString()
            itemView.findViewById<View>(R.id.highlightImageView).visibility = if (highlightsVisible && post.isHighlighted == true) View.VISIBLE else View.GONE
            itemView.findViewById<View>(R.id.explorePostCampaignBadgeFrameLayout).visibility = if (campaignsVisible && post.campaign != null) View.VISIBLE else View.GONE
            itemView.findViewById<TextView>(R.id.campaignRewardTextView).text = if (campaignPostAdEnabled) post.campaign?.reward?.toString() else null
            // An owner can't rate or ultra-rate their own post.
            val isOwn = owner.id == currentUserId
            rateBar.isEnabled = !isOwn
            rateBar.onRatingBarChangeListener = null
            rateBar.rating = 0f
            rateBar.setOnRatingBarChangeListener { _, rating, fromUser -> if (fromUser) listener.ratePost(post, rating.toInt()) }
            ultraRate.visibility = if (ultraRateVisible && !isOwn) View.VISIBLE else View.GONE
            ultraRate.setOnClickListener { listener.openUltraRate(post, rateReceiveAnimationView) }
            avatar.setOnClickListener { listener.openUserInfo(owner) }
            username.setOnClickListener { listener.openUserInfo(owner) }
            rateCount.setOnClickListener { listener.openRateList(post) }
            commentCount.setOnClickListener { listener.openCommentList(post) }
            shareCount.setOnClickListener { listener.openSharePostList(post) }
            itemView.findViewById<View>(R.id.shareImageView).setOnClickListener { listener.openSharePost(post) }
            itemView.findViewById<View>(R.id.optionImageView).setOnClickListener { listener.openPostOption(post) }
            picture.setOnClickListener { listener.openPostDetail(post, false, listOf(Pair(picture as View, "feedContent_${post.id}"))) }
        }
    }
}

/** One row of a post's options menu: its id, text, icon and colours (colour resources; -1 keeps the default). */
class PostOption(val id: Int, val text: String) {
    private var iconRes = -1
    private var iconColorRes = -1
    private var textColorRes = -1

    fun setIcon(icon: Int) { iconRes = icon }

    fun setIconColor(color: Int) { iconColorRes = color }

    fun setTextColor(color: Int) { textColorRes = color }

    fun toMenuItem() = MenuItem(id, text, iconRes, iconColorRes)
}

/** A post's options menu, shown as the post menu sheet. */
class PostOptionsDialog private constructor() {
    private var options: List<PostOption> = emptyList()
    private var onSelected: (PostOption) -> Unit = {}

    fun setOptions(options: List<PostOption>) { this.options = options }

    fun setOnOptionSelected(onSelected: (PostOption) -> Unit) { this.onSelected = onSelected }

    fun show(fragmentManager: FragmentManager) = CustomMenuDialog.newInstance().also { dialog ->
        dialog.setMenuItems(options.map { it.toMenuItem() }.toMutableList())
        dialog.setOnItemClickListener { id -> options.firstOrNull { it.id == id }?.let(onSelected) }
    }.showIn(fragmentManager)

    companion object {
        fun newInstance() = PostOptionsDialog()
    }
}

/** Tells the user the coins a campaign's post earned them. */
class CoinRewardPopup(private val context: Context) {
    fun show(amount: Double) = StatusToast.show(context, context.getString(R.string.coin_reward_received, amount), StatusToast.Type.SUCCESS)
}

fun User.toUltraRateUser() = UltraRateUser(id, username, profilePictureUrl, isVerified, isMerchant, isFollowing, fbId)
