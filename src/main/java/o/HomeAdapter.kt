package o

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.R
import com.belsarel.core_lib.model.Post

/**
 * The home feed's rows, one a post. Pages of posts are appended as they come (a post already shown
 * is not added twice); a deleted, hidden or reported post leaves.
 */
class HomeAdapter : RecyclerView.Adapter<HomeAdapter.BaseViewHolder>() {

    private val posts = mutableListOf<Post>()

    abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class PostHolder(view: View) : BaseViewHolder(view) {
        fun bind(post: Post) {
            itemView.findViewById<TextView>(R.id.tv_home_post_owner).text = post.owner.fullName ?: post.owner.username
            itemView.findViewById<TextView>(R.id.tv_home_post_title).text = post.title
            itemView.findViewById<TextView>(R.id.tv_home_post_content).text = post.content
            itemView.findViewById<TextView>(R.id.tv_home_post_rates).text = post.rateCount.toString()
        }
    }

    override fun getItemCount(): Int = posts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        PostHolder(LayoutInflater.from(parent.context).inflate(R.layout.home_post_item, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (holder is PostHolder) holder.bind(posts[position])
    }

    fun getPosts(): List<Post> = posts

    fun addPosts(page: List<Post>) {
        val start = posts.size
        val added = page.filter { post -> posts.none { it.id == post.id } }
        posts.addAll(added)
        notifyItemRangeInserted(start, added.size)
    }

    fun clearPosts() {
        posts.clear()
        notifyDataSetChanged()
    }

    fun removePost(postId: Long) {
        val index = posts.indexOfFirst { it.id == postId }
        if (index >= 0) {
            posts.removeAt(index)
            notifyItemRemoved(index)
        }
    }
}
