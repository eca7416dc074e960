/*
 * Declares the Retrofit endpoints for digital-good orders: creating one, reading the history and a
 * single order, updating its payment, marking it favorite, and looking up a vendor's number
 * prefixes. Every method sends the Request-Origin-App header, defaulted when not given. All but
 * getVendorPrefixes resolve against the base URL, and that one targets an absolute address through
 * @Url.
 */
package com.belsarel.mall.api

import com.belsarel.mall.repository.network.model.req.DigitalFavoriteReq
import com.belsarel.mall.repository.network.model.req.DigitalGoodOrderReq
import com.belsarel.mall.repository.network.model.req.DigitalUpdatePaymentReq
import com.belsarel.mall.repository.network.model.res.DigitalGoodOrderRes
import com.belsarel.mall.repository.network.model.res.DigitalOrderDetailRes
import com.belsarel.mall.repository.network.model.res.DigitalOrderHistoryRes
import com.belsarel.mall.repository.network.model.res.DigitalProviderTelcoRes
import com.belsarel.mall.repository.network.model.res.DigitalUpdatePaymentRes
import model.UpdateFavoriteRes
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface DigitalOrderService {

    @POST("digital-orders")
    suspend fun createDigitalOrder(
        @Body digitalGoodOrderReq: DigitalGoodOrderReq,
        @Header("Request-Origin-App") origin: String = "Mall-App"
    ): DigitalGoodOrderRes

    /**
     * Retrofit rejects a null value in a query map, so entries without a value must be left out of
     * the map before the call even though its type allows null.
     */
    @GET("digital-orders")
    suspend fun getDigitalOrderedHistory(
        @QueryMap parameter: MutableMap<String, Any?>,
        @Header("Request-Origin-App") origin: String = "Mall-App"
    ) : DigitalOrderHistoryRes

    /**
     * id is percent-encoded into a single path segment after digital-orders.
     */
    @GET("digital-orders/{id}")
    suspend fun getDigitalDetail(
        @Path("id") id: String,
        @Header("Request-Origin-App") origin: String = "Mall-App"
    ) : DigitalOrderDetailRes

    @POST("digital-orders/update-payment")
    suspend fun updateDigitalPayment(
        @Body digitalUpdatePaymentReq: DigitalUpdatePaymentReq,
        @Header("Request-Origin-App") origin: String = "Mall-App"
    ) : DigitalUpdatePaymentRes

    @POST("digital-orders/update-favorite")
    suspend fun updateDigitalFavorite(
        @Body updateFavoriteReq: DigitalFavoriteReq,
        @Header("Request-Origin-App") origin: String = "Mall-App"
    ) : UpdateFavoriteRes

    /**
     * The default url bypasses the base URL and vendor is appended to it as a query parameter.
     * Callers name vendor, e.g. getVendorPrefixes(vendor = v), to keep the default url.
     */
    @GET
    suspend fun getVendorPrefixes(
        @Url url: String = "https://digital-orders.api.shop.example/api/v1/provider/prefixes",
        @Query("vendor") vendor: String,
        @Header("Request-Origin-App") origin: String = "Mall-App"
    ) : DigitalProviderTelcoRes
}
