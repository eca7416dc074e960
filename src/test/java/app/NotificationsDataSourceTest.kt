package app

import android.os.Looper
import androidx.paging.PageKeyedDataSource
import com.belsarel.android.notification.repository.NotificationsService
import o.NetworkState
import o.NetworkStatus
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// The notification list's first page: the body's own status code decides, and an empty page shows the empty state.
@RunWith(RobolectricTestRunner::class)
class NotificationsDataSourceTest {

    private fun service(json: String): NotificationsService = Retrofit.Builder()
        .baseUrl("http://localhost/")
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(json.toResponseBody("application/json".toMediaType())).build()
        }.build())
        .addConverterFactory(GsonConverterFactory.create())
        .build().create(NotificationsService::class.java)

    private fun loadFirstPage(json: String): Pair<NetworkState?, Int> {
        val source = NotificationsDataSource(service(json))
        var delivered = -1
        var nextKey: String? = "unset"
        source.loadInitial(PageKeyedDataSource.LoadInitialParams(20, false),
            object : PageKeyedDataSource.LoadInitialCallback<String, NotificationItem>() {
                override fun onResult(data: List<NotificationItem>, position: Int, totalCount: Int, previousPageKey: String?, nextPageKey: String?) = Unit
                override fun onResult(data: List<NotificationItem>, previousPageKey: String?, nextPageKey: String?) {
                    delivered = data.size
                    nextKey = nextPageKey
                }
            })
        shadowOf(Looper.getMainLooper()).idle()
        if (delivered >= 0) assertNull(nextKey)
        return source.state.value to delivered
    }

    @Test
    fun anEmptyPageIsLoadedAsEmptyAndABodyStatusOtherThan200IsAnErrorThatDeliversNothing() {
        val (empty, delivered) = loadFirstPage("""{"meta":{"statusCode":200},"data":{"hasMorePages":false,"data":[]}}""")
        assertEquals(NetworkState.successEmpty, empty)
        assertEquals(0, delivered)

        val (failed, none) = loadFirstPage("""{"meta":{"statusCode":500},"data":{"data":[]}}""")
        assertEquals(NetworkStatus.FAILED, failed?.status)
        assertEquals(-1, none)
    }
}
