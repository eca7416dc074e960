package com.belsarel.android.wallet

import app.MoshiProvider
import com.belsarel.android.wallet.model.BuyGemsHistory
import com.belsarel.android.wallet.model.getReferenceNumber
import com.belsarel.service.repository.wallet.GetGemsResponse
import com.belsarel.standin.server.StandInServer
import io.reactivex.Single
import o.ApiResult
import o.ApiResultCallAdapterFactory
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET

// The wallet's data sources read their calls as a Single<ApiResult<T>>: a refused or failed call is a result with a message and no
// data (a successful one goes the same way in CommentsTest, through CommentRepository).
class WalletResultTest {
    private val server = StandInServer.start()

    @After
    fun stop() = server.stop()

    interface Gems {
        @GET("api/v3/wallets/getgems")
        fun getGems(): Single<ApiResult<GetGemsResponse>>
    }

    private fun gems(token: String?, url: String = server.url + "/"): Gems {
        val client = OkHttpClient.Builder()
            .addInterceptor { c -> c.proceed(c.request().newBuilder().apply { token?.let { header("Authorization", "Bearer $it") } }.build()) }
            .build()
        return Retrofit.Builder().baseUrl(url).client(client)
            .addConverterFactory(MoshiConverterFactory.create(MoshiProvider.moshi))
            .addCallAdapterFactory(ApiResultCallAdapterFactory())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(Gems::class.java)
    }

    @Test
    fun refusedOrFailedCallsCarryAMessageAndNoData() {
        val refused = gems(null).getGems().blockingGet()
        assertFalse(refused.isSuccessful())
        assertNull(refused.data)
        assertTrue(!refused.message.isNullOrBlank())

        // Nothing listens there: the failure becomes a result, not a stream error.
        val down = gems(null, "http://127.0.0.1:1/").getGems().blockingGet()
        assertFalse(down.isSuccessful())
        assertNull(down.data)
        assertTrue(!down.message.isNullOrBlank())
    }

    @Test
    fun orderReferenceIsTheIdBeforeTheFirstDash() {
        assertEquals("AB12", BuyGemsHistory(id = "AB12-99-x").getReferenceNumber())
        assertEquals("", BuyGemsHistory().getReferenceNumber())
    }
}
