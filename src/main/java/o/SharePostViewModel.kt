/*
 * Reposts a post through the repository and exposes the outcome as read-only LiveData. The request
 * runs on the io scheduler and is observed on the main thread, so postLiveData can be set through
 * value directly. A successful response is parsed and reshaped to read as the current user's
 * repost; errors post no data along with the throwable.
 */
package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsarel.core_lib.model.Post
import com.belsarel.core_lib.service.repository.post.PostFeed
import com.belsarel.core_lib.service.repository.post.PostResponseParser
import com.belsarel.service.repository.SharePostRepository
import com.belsarel.service.repository.post.SharePostData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class SharePostViewModel : ViewModel() {
    /**
     * Built on the first rePost call, not when the view model is created.
     */
    private val repository by lazy {
        SharePostRepository.newInstance()
    }
    private var disposables = CompositeDisposable()
    private val postLiveData = MutableLiveData<Resource<Post>>()
    val result: LiveData<Resource<Post>>
        get() = postLiveData

    fun rePost(postId: Long, content: String) {
        val single = repository.rePost(SharePostData(postId, content = content))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
        disposables.add(
            single
                .subscribeBy(
                    onError = { e -> postLiveData.value = Resource(null, false, "", e) },
                    onSuccess = { model ->
                        if (model.isSuccess && model.data != null) {
                            // If the response has no post, an empty PostFeed is parsed instead.
                            val result = model.data?.post ?: PostFeed()
                            val post = PostResponseParser().parseFeed(result)
                            // The repost points to the post's own id as parent, and the session
                            // user becomes the new owner.
                            post.parentId = post.id
                            post.newOwner = UserMapper.toUser(UserSession.currentUser())
                            post.newContent = result.reposterContent ?: ""
                            // The count is raised locally, so a post with 4 reposts shows 5
                            // without being fetched again.
                            post.rePostCount = post.rePostCount + 1
                            postLiveData.value = Resource(post, true)
                        } else {
                            // An unsuccessful or data-less response still posts a true flag, but
                            // with no post.
                            postLiveData.value = Resource(null, true)
                        }
                    }
                )
        )
    }
}
