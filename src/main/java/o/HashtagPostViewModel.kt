package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList

/** The posts of one explore section (a hashtag's), from the section's list, the carried ones first. */
class HashtagPostViewModel(
    private val exploreSectionRepository: ExploreSectionRepository,
    apiUrl: String,
    initialPosts: List<ExplorePost>
) : ViewModel() {
    val posts: LiveData<PagedList<ExplorePost>> = exploreSectionRepository.pagedPosts(apiUrl, initialPosts)

    fun refresh() {
        exploreSectionRepository.invalidate()
    }
}

class HashtagPostViewModelFactory(
    private val exploreSectionRepository: ExploreSectionRepository,
    private val apiUrl: String,
    private val type: SectionType,
    private val posts: List<ExplorePost>
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        HashtagPostViewModel(exploreSectionRepository, apiUrl, posts) as T
}

class ExplorePostDiffCallback : androidx.recyclerview.widget.DiffUtil.ItemCallback<ExplorePost>() {
    override fun areItemsTheSame(oldItem: ExplorePost, newItem: ExplorePost) = oldItem.post.id == newItem.post.id
    override fun areContentsTheSame(oldItem: ExplorePost, newItem: ExplorePost) = oldItem.post == newItem.post
}

/** A section's posts as a grid of covers; a tap opens the post. */
class ExplorePostAdapter(diffCallback: ExplorePostDiffCallback, private val listener: ExploreItemListener) :
    androidx.paging.PagedListAdapter<ExplorePost, androidx.recyclerview.widget.RecyclerView.ViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int) =
        object : androidx.recyclerview.widget.RecyclerView.ViewHolder(android.widget.ImageView(parent.context)) {}

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        val post = getItem(position) ?: return
        val image = holder.itemView as android.widget.ImageView
        com.bumptech.glide.Glide.with(image).load(post.coverUrl).into(image)
        image.setOnClickListener { listener.onPostClick(post) }
    }
}
