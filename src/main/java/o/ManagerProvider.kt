package o

import androidx.lifecycle.MutableLiveData
import app.AccountRepository
import app.ActionResult
import com.belsarel.commons.model.UserDevice
import com.belsarel.core_lib.service.repository.account.FollowUserData
import com.belsarel.service.repository.PostRepository
import com.belsarel.service.repository.post.PostDeleteData
import common.applySchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

/** The managers the post lists' view models hand their actions to. */
object ManagerProvider {

    private val postActions by lazy { PostActionsManager() }

    fun postActionsManager(): PostActionsManager? = postActions
}

/** Deleting a post and following or unfollowing its owner; each answer goes to the caller's result, keyed by the id. */
class PostActionsManager {

    fun deletePost(postId: Long, result: MutableLiveData<ActionResult<Long>>, disposables: CompositeDisposable) {
        PostRepository.newInstance().getPostDelete(PostDeleteData(postId))
            .applySchedulers()
            .subscribeBy(
                onError = { result.value = ActionResult(postId, false, it.message) },
                onSuccess = { result.value = ActionResult(postId, it.isSuccessful(), it.data?.message) }
            )
            .addTo(disposables)
    }

    fun followProfile(userId: Long, follow: Boolean, result: MutableLiveData<ActionResult<Long>>, disposables: CompositeDisposable) {
        val data = FollowUserData(userId, device = UserDevice().also { it.notificationToken = FcmTokens.current() })
        val request = if (follow) AccountRepository().followUser(data).map { (it.status == true) to it.message }
        else UserApi.get().unFollow(data).firstOrError().map { (it.data?.status == true) to it.data?.message }
        request.applySchedulers()
            .subscribeBy(
                onError = { result.value = ActionResult(userId, false, it.message) },
                onSuccess = { (success, message) -> result.value = ActionResult(userId, success, message) }
            )
            .addTo(disposables)
    }
}
