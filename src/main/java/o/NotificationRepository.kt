/*
 * Wraps the notification service in a single object for paged listing, delete, mark-as-read,
 * unread count and topic subscription. getNotificationListing builds a factory that publishes each
 * new data source to a LiveData. Network state, retry and refresh always act on the latest source.
 * invalidator is shared state that each listing call overwrites, and count results reach observers
 * through notificationCount.
 */
package o

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.DataSource
import androidx.paging.PagedList
import androidx.paging.toLiveData
import app.NotificationTokenStore
import app.NotificationsDataSource as NotificationDataSource
import com.belsarel.android.notification.repository.NotificationsService
import com.belsarel.android.notification.repository.req.NotificationReq
import com.belsarel.android.notification.repository.req.NotificationSubscribeReq
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

object NotificationRepository {
    private val TAG = "NotificationRepository"
    private val apiService = NotificationsRepository()
    /**
     * A no-op until getNotificationListing runs. Each later call replaces it, so it always targets
     * the newest factory's current source.
     */
    private var invalidator: () -> Unit = {}
    val notificationCount = MutableLiveData<Int>()

    fun getNotificationListing(
        config: PagedList.Config
    ): StateListing<NotificationItem> {
        val dataSourceFactory = object : DataSource.Factory<String, NotificationItem>() {
            // Paging calls create again after every invalidation, so this holds only the most
            // recent source.
            val sourceLiveData = MutableLiveData<NotificationDataSource>()
            override fun create(): DataSource<String, NotificationItem> {
                val src = NotificationDataSource(apiService as NotificationsService)
                // postValue can be called from any thread, and paging may call create off the main
                // thread.
                sourceLiveData.postValue(src)
                return src
            }
        }

        val data = dataSourceFactory.toLiveData(config)
        // Invalidating the current source makes paging call create, which posts a fresh source
        // into sourceLiveData.
        invalidator = { dataSourceFactory.sourceLiveData.value?.invalidate() }
        val networkState =
            Transformations.switchMap(dataSourceFactory.sourceLiveData) { it.getNetworkState() }
        return StateListing(
            data,
            networkState,
            { dataSourceFactory.sourceLiveData.value?.retry() },
            invalidator
        )
    }

    /**
     * Returns the service call without scheduling or subscribing, so the caller chooses threads
     * and subscribes.
     */
    fun deleteNotification(notificationId: String) =
        apiService.deleteNotification(NotificationReq(notificationId))


    fun markAsRead(notificationId: String) =
        apiService.markAsReadNotification(NotificationReq(notificationId))


    /**
     * The request runs on io and results arrive on the main thread. The Disposable from
     * subscribeBy is returned so the caller can cancel. The count is posted only when the
     * response, data and count are all non-null, and an error is only logged.
     */
    fun subscribeToNotificationCount() =
        apiService.getNotificationCount().observeOn(AndroidSchedulers.mainThread()).subscribeOn(
            Schedulers.io()
        )
            .subscribeBy(onError = {
                AppLogger.getInstance().logError(TAG, "Notif Count Failure :: ${it.localizedMessage}", it)
            }, onSuccess = {
                it?.data?.count?.let {
                    notificationCount.postValue(it)
                }
            })

    /**
     * The Disposable is dropped here, hence the suppression. The default token is read from
     * NotificationTokenStore on each call.
     */
    @SuppressLint("CheckResult")
    fun subscribeToNotificationTopic(context: Context, notificationToken: String = NotificationTokenStore.getToken(), callback: ((Boolean) -> Unit)? = null) {
        apiService.subscribeToTopic(
            NotificationSubscribeReq().apply {
                type = DeviceInfo.describe(context)
                token = notificationToken
            }
        ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribeBy(onError = {
                callback?.invoke(false)
                AppLogger.getInstance().logError(TAG, "subscribeToNotificationTopic Failure :: ${it.localizedMessage}", it)
            }, onSuccess = {
                it?.run {
                    // The callback gets true only for a non-null response. A null success never
                    // invokes it, while a failure reports false before logging.
                    AppLogger.getInstance().log(
                        TAG,
                        "subscribeToNotificationTopic Success :: $it"
                    )
                    callback?.invoke(true)
                }
            })
    }
}
