/*
 * Gives the UI a paged list of notifications and its network state, and sends mark-as-read and
 * delete requests through the repository. The paging listing is created once, when the view model
 * is built, and refresh and retry just invoke its stored actions. Each request type reuses one
 * shared callback. Failures are only logged, while a successful delete triggers retry.
 */
package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import com.belsarel.android.notification.repository.res.NotificationsGenericResponse
import com.belsarel.android.notification.repository.res.NotificationsResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class NotificationListViewModel : ViewModel() {

    companion object {
        private val tag = NotificationListViewModel::class.java.simpleName
    }

    /**
     * Each page holds 10 items and the first load asks for 20, which is two pages. Placeholders
     * are off, so the list holds only loaded items.
     */
    private val listing = NotificationRepository.getNotificationListing(
        PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(10)
            .setInitialLoadSizeHint(20)
            .build()
    )

    val pagedList: LiveData<PagedList<NotificationItem>>
        get() = listing.pagedList
    val networkState: LiveData<NetworkState>
        get() = listing.networkState

    /**
     * Only reports problems. A non-2xx response logs the HTTP message, and a transport failure
     * logs the throwable. A success does nothing here.
     */
    private val markReadCallback = object : Callback<NotificationsGenericResponse<NotificationsResponse>> {
        override fun onResponse(
            call: Call<NotificationsGenericResponse<NotificationsResponse>>,
            response: Response<NotificationsGenericResponse<NotificationsResponse>>
        ) {
            if (!response.isSuccessful()) {
                Logger.getInstance().error(
                    tag,
                    "Fail to mark as read notification: ${response.message()}"
                )
            }
        }

        override fun onFailure(
            call: Call<NotificationsGenericResponse<NotificationsResponse>>,
            t: Throwable
        ) {
            Logger.getInstance().error(
                tag,
                "Fail to mark as read notification: $t"
            )
        }
    }

    private val deleteCallback = object : Callback<NotificationsGenericResponse<NotificationsResponse>> {
        override fun onResponse(
            call: Call<NotificationsGenericResponse<NotificationsResponse>>,
            response: Response<NotificationsGenericResponse<NotificationsResponse>>
        ) {
            if (!response.isSuccessful()) {
                Logger.getInstance().error(
                    tag,
                    "Fail to delete notification: ${response.message()}"
                )
            } else {
                // After a successful delete, this runs the listing's retry action to reload the
                // list.
                retry()
            }
        }

        override fun onFailure(
            call: Call<NotificationsGenericResponse<NotificationsResponse>>,
            t: Throwable
        ) {
            Logger.getInstance().error(
                tag,
                "Fail to delete notification: $t"
            )
        }
    }

    /**
     * The call is asynchronous, and its result arrives in deleteCallback.
     */
    fun deleteNotification(notificationId: String) {
        NotificationRepository.deleteNotification(notificationId).enqueue(deleteCallback)
    }

    fun markAsRead(notificationId: String) {
        // The call is asynchronous, and the listing is not reloaded after marking as read.
        NotificationRepository.markAsRead(notificationId).enqueue(markReadCallback)
    }

    fun refresh() {
        listing.refresh.invoke()
    }

    fun retry() {
        listing.retry.invoke()
    }
}
