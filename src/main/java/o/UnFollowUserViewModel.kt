/*
 * Sends an unfollow request for a user with the device's current notification token and publishes
 * the outcome through result. The request runs on the io scheduler and its response is handled on
 * the main thread. A response updates the LiveData and marks the user as not followed in the local
 * database. An error is logged and published as a failed result, and all subscriptions are cleared
 * when the ViewModel is cleared.
 */
package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsarel.commons.model.UserDevice
import com.belsarel.core_lib.service.repository.account.FollowUserData
import com.belsarel.core_lib.service.repository.account.FollowUserResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.doAsync

class UnFollowUserViewModel : ViewModel() {
    /**
     * Created on first unFollow, not with the ViewModel.
     */
    private val userApi: UserApi by lazy { UserApi.get() }
    private val disposables = CompositeDisposable()
    private val resultLiveData = MutableLiveData<Resource<UnFollowEvent>>()

    fun unFollow(userId: Long) {
        val data = FollowUserData()
        data.userId = userId
        val userDevice = UserDevice()
        // Attaches the current notification token so the request carries this device.
        userDevice.notificationToken = FcmTokens.current()
        data.device = userDevice

        // Debounce holds each emission until three seconds pass with no newer one, so results
        // arrive late.
        disposables.add(
            userApi.unFollow(data)
                .debounce(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { response -> onUnFollowResponse(userId, response) },
                    { e -> onUnFollowError(e) }
                )
        )
    }

    //region Responses
    private fun onUnFollowResponse(userId: Long, resource: ApiResource<*>) {
        // A null response skips the LiveData update, but the database is still changed.
        val response = resource.data as FollowUserResponse?
        if (response != null) {
            // A null status counts as failure and a null message becomes an empty string.
            resultLiveData.value = Resource(UnFollowEvent.Completed,response.status==true,response.message?: "")
        }

        doAsync {
            // Runs off the main thread; it marks the user unfollowed whether or not the server
            // reported success.
            AppDatabase.getInstance().userDao().updateFollowing(userId, false)
        }
    }

    private fun onUnFollowError(e: Throwable) {
        AppLog.error(TAG, "onError: ${e.localizedMessage}", e)
        // The error path publishes the same Completed event, with success false.
        resultLiveData.value = Resource(UnFollowEvent.Completed,false, e.localizedMessage)
    }
    //endregion

    override fun onCleared() {
        super.onCleared()
        this.clearSubscriptions()
    }

    fun clearSubscriptions() {
        // clear disposes current subscriptions but leaves the container usable for later calls.
        disposables.clear()
    }
    companion object {
        private const val TAG = "UnFollowUserViewModel"
    }


    sealed class UnFollowEvent {
        object Completed : UnFollowEvent()
    }
    val result: LiveData<Resource<UnFollowEvent>>
        get() = resultLiveData
}
