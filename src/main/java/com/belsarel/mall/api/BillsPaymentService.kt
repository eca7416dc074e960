/*
 * Declares the bill-payment HTTP endpoints that Retrofit turns into suspend calls: listing biller
 * categories and billers, fetching one biller's input fields, validating a user account, then
 * creating an order, updating its payment or favorite flag, and reading order history and details.
 * Relative paths resolve against the Retrofit instance's base URL, while checkUserAccount posts to
 * its own absolute URL. Every other call sends a Request-Origin-App header whose value is
 * defaulted unless the caller passes one.
 */
package com.belsarel.mall.api

import com.belsarel.mall.repository.model.BillersCategoriesResponse
import com.belsarel.mall.repository.model.BillsPaymentBase
import com.belsarel.mall.repository.model.BillsPaymentFieldsBase
import com.belsarel.mall.repository.network.model.req.BillersOrderUpdateFavoriteReq
import com.belsarel.mall.repository.network.model.req.CreateBillsPaymentReq
import com.belsarel.mall.repository.network.model.req.UpdatePaymentForOrderReq
import com.belsarel.mall.repository.network.model.req.ValidateUserReq
import com.belsarel.mall.repository.network.model.res.BillsOrderDetailsRes
import com.belsarel.mall.repository.network.model.res.BillsOrderHistoryRes
import com.belsarel.mall.repository.network.model.res.CreateBillsPaymentRes
import com.belsarel.mall.repository.network.model.res.UpdatePaymentForOrderRes
import com.belsarel.mall.repository.network.model.res.ValidateUserRes
import model.UpdateFavoriteRes
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface BillsPaymentService {

    /**
     * Both values go out as plain query parameters, and Retrofit does not check them against any
     * fixed set.
     */
    @GET("billers/categories")
    suspend fun getBillersCategories(
        @Query("orderBy") orderBy: String,
        @Query("sortBy") sortBy: String
    ) : BillersCategoriesResponse

    /**
     * Each map entry becomes one query parameter, sent in its toString form, so an Int 2 goes out
     * as "2".
     */
    @GET("billers")
    suspend fun getBillers(
        @QueryMap parameter: MutableMap<String, Any>,
        @Header("Request-Origin-App") origin: String = "Mall-App"
    ) : BillsPaymentBase

    /**
     * Hits the same path as getBillers, but sends only the code parameter and decodes the reply
     * into the fields model instead of the biller list.
     */
    @GET("billers")
    suspend fun getBillerFields(
        @Query("code") billCode: String,
        @Header("Request-Origin-App") origin: String = "Mall-App"
    ) : BillsPaymentFieldsBase

    @POST
    suspend fun checkUserAccount(
        @Url url: String = "https://profiles.shopapps.example/api/v3/profiles/GetUser",
        @Body validateRequest: ValidateUserReq
    ) : ValidateUserRes

    @POST("orders")
    suspend fun createBillsPayment(
        @Body createBillsPaymentReq: CreateBillsPaymentReq,
        @Header("Request-Origin-App") origin: String = "Mall-App"
    ) : CreateBillsPaymentRes

    /**
     * userId is written into the path with toString, so 42L becomes orders/42, and the map adds
     * any further query parameters.
     */
    @GET("orders/{userId}")
    suspend fun getBillsOrderedHistory(
        @Path("userId") userId: Long,
        @QueryMap parameter: MutableMap<String, Any>,
        @Header("Request-Origin-App") origin: String = "Mall-App"
    ): BillsOrderHistoryRes

    /**
     * Retrofit percent-encodes orderId, so it fills exactly one path segment after the user id.
     */
    @GET("orders/{userId}/{orderId}")
    suspend fun getBillsOrderDetails(
        @Path("userId") userId: Long,
        @Path("orderId") orderId: String,
        @Header("Request-Origin-App") origin: String = "Mall-App"
    ): BillsOrderDetailsRes

    @POST("orders/update-payment")
    suspend fun updatePaymentForOrder(
        @Body updatePaymentForOrderReq: UpdatePaymentForOrderReq,
        @Header("Request-Origin-App") origin: String = "Mall-App"
    ) : UpdatePaymentForOrderRes

    @POST("orders/update-favorite")
    suspend fun updateFavorite(
        @Body billers: BillersOrderUpdateFavoriteReq,
        @Header("Request-Origin-App") origin: String = "Mall-App"
    ) : UpdateFavoriteRes
}
