package app

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.activity.viewModels
import com.belsarel.R
import com.belsarel.core_lib.model.Category
import com.belsarel.core_lib.model.Post
import o.ClickableLinkSpan
import o.PostDetailViewModel
import o.PostUiState

/**
 * The post screen the app starts by class name (Navigator.openPost/openPostDetail, a post notification, the golden ticket, a
 * wallet entry): the post handed in (its title, and its text with each hashtag opening the tag's page) until the post
 * fetched by its id ("postId", through PostDetailViewModel) takes its place. Its lambdas know it as
 * o.PostActivity.
 */
class PostDetailActivity : BaseActivity() {

    private val viewModel by viewModels<PostDetailViewModel>()

    override fun getLayoutId(): Int = R.layout.activity_post_detail

    override fun onViewReady() {
        intent.getParcelableExtra<Post>("post")?.let { showPost(it) }
        viewModel.postDetailLiveData.observe(this) { state ->
            if (state is PostUiState.Loaded && state.success) state.post?.let { showPost(it) }
        }
        viewModel.fetchPostDetail(intent.getLongExtra("postId", 0L), null)
    }

    private fun showPost(post: Post) {
        findViewById<TextView>(R.id.postTitleTextView).text = post.title
        findViewById<TextView>(R.id.postContentTextView).apply {
            text = withHashtagLinks(post.content)
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun withHashtagLinks(content: String) = SpannableString(content).apply {
        HASHTAG.findAll(content).forEach { tag ->
            setSpan(ClickableLinkSpan(content, this@PostDetailActivity), tag.range.first, tag.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    companion object {
        private const val TAG = "PostDetailActivity"
        private val HASHTAG = Regex("#\\w+")

        fun tag(): String = TAG

        /** The tag's page, for a hashtag tapped in the post's text. */
        fun openHashtag(activity: PostDetailActivity, hashtag: String) = Navigator.openTag(activity, Category(name = hashtag))
    }
}
