/*
 * Loads notifications page by page for the Paging library, keyed by the id of the last
 * notification in each page. loadInitial requests with an empty key and loadAfter with the key
 * returned before, and each turns raw items into NotificationItem through NotificationParser,
 * dropping those it cannot parse. Both run the call synchronously, publish progress through state,
 * and on failure post an error instead of calling the callback; refresh and retry invalidate the
 * source.
 */
package app

import android.annotation.SuppressLint
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.belsarel.android.notification.repository.NotificationsService
import com.belsarel.android.notification.repository.req.NotificationListReq
import o.NetworkState

class NotificationsDataSource(private val apiService: NotificationsService) :
    PageKeyedDataSource<String, NotificationItem>() {

    private val tag = NotificationsDataSource::class.simpleName

    /**
     * postValue lets the loads update it from any thread.
     */
    val state = MutableLiveData<NetworkState>()

    @SuppressLint("CheckResult")
    override fun loadInitial(params: LoadInitialParams<String>, callback: LoadInitialCallback<String, NotificationItem>) {

        state.postValue(NetworkState.initialRunning)

        try {

            val result = apiService.getNotifications(NotificationListReq(params.requestedLoadSize, "")).execute()

            if (result.isSuccessful()) {

                // An HTTP success still fails here unless the body's meta status code is 200; the
                // thrown message carries that code, or null when the body is missing.
                result.body()?.takeIf { it.meta?.statusCode == 200 }
                    ?: throw Exception("Error fetching: ${result.body()?.meta?.statusCode}")

                val remoteData = result.body()?.data?.data
                var messageId: String? = remoteData?.lastOrNull()?.notificationId ?: ""

                val hasMoreResults = result.body()?.data?.let { it.hasMorePages ?: false }
                    ?: false

                // With no further pages the next key becomes null, which stops Paging from calling
                // loadAfter; e.g. hasMorePages true with last id "n42" yields key "n42".
                if (!hasMoreResults) messageId = null
                Log.d(tag, "Initially loaded ${remoteData?.size ?: "null"} notifications")

                val addData = remoteData?.mapNotNull { NotificationParser.parse(it) } ?: emptyList()

                callback.onResult(addData, null, messageId)
                // The empty check uses the raw list, so a page whose items all fail to parse still
                // reports success.
                if(remoteData.isNullOrEmpty()) state.postValue(NetworkState.successEmpty)
                else state.postValue(NetworkState.success)
            }

            else throw Exception(result.message())

        } catch (ex: Exception) {
            // The callback is skipped, so Paging receives no page; retry is the way to start over.
            state.postValue(NetworkState.error(ex.message ?: ""))
            Log.e(tag, "Failed to fetch data!: ${ex.message}")
        }
    }

    @SuppressLint("CheckResult")
    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<String, NotificationItem>) {

        state.postValue(NetworkState.running)
        try {
            val messageId = params.key
            val result = apiService.getNotifications(NotificationListReq(params.requestedLoadSize, messageId)).execute()

            if (result.isSuccessful()) {

                result.body()?.takeIf { it.meta?.statusCode == 200 }
                    ?: throw Exception("Error fetching: ${result.body()?.meta?.statusCode}")

                val remoteData = result.body()?.data?.data

                var nextMessageId: String? = remoteData?.lastOrNull()?.notificationId ?: ""

                val hasMoreResults = result.body()?.data?.let { it.hasMorePages ?: false }
                    ?: false

                if (!hasMoreResults) nextMessageId = null
                Log.d(tag, "Loaded (after) ${remoteData?.size ?: "null"} campaigns")

                val nextBatchData = remoteData?.mapNotNull { NotificationParser.parse(it) }?: emptyList()

                callback.onResult(nextBatchData, nextMessageId)
                state.postValue(NetworkState.success)
            } else throw Exception(result.message())
        }
        catch (ex: Exception){
            state.postValue(NetworkState.error(ex.message ?: ""))
            Log.e(tag, "Failed to fetch data!: ${ex.message}")
        }
    }

    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<String, NotificationItem>) {
        //Do nothing
    }

    /**
     * invalidate marks this source unusable, so the paged list must be rebuilt from a new source
     * starting at loadInitial.
     */
    fun refresh() = invalidate()

    fun getNetworkState(): LiveData<NetworkState> = state

    fun retry() = invalidate()
}
