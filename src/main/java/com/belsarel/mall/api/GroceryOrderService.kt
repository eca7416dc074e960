/*
 * Declares the suspend Retrofit endpoints for grocery orders: shipping fees, creating orders,
 * updating payment, cancelling items, listing orders and reviews, tracking shipments, and reading
 * promos, announcements and system status. Most methods use relative paths that resolve against
 * the Retrofit base URL and send a Request-Origin-App header whose default value callers may omit.
 * Four methods instead take an @Url parameter whose default is a full URL that replaces the base
 * URL. Each call suspends until the response body is converted to the declared type, and a non-2xx
 * status is thrown as an HttpException rather than returned.
 */
package com.belsarel.mall.api

import com.belsarel.mall.repository.model.CreateOrderRequest
import com.belsarel.mall.repository.model.CreateOrderResponseBase
import com.belsarel.mall.repository.model.GroceryOrderDetailBase
import com.belsarel.mall.repository.model.OrderBase
import com.belsarel.mall.repository.model.OrderItemDetailBase
import com.belsarel.mall.repository.model.ReviewBase
import com.belsarel.mall.repository.model.UpdatePaymentReq
import com.belsarel.mall.repository.model.UpdatePaymentRes
import com.belsarel.mall.repository.network.model.req.BulkCancelOrderItemsReq
import com.belsarel.mall.repository.network.model.req.BuyShopWithGemReq
import com.belsarel.mall.repository.network.model.req.CancelOrderItemsReq
import com.belsarel.mall.repository.network.model.req.ShippingOptionReq
import com.belsarel.mall.repository.network.model.req.ValidateUserReq
import com.belsarel.mall.repository.network.model.res.AnnouncementsRes
import com.belsarel.mall.repository.network.model.res.BulkCancelOrderItemsRes
import com.belsarel.mall.repository.network.model.res.BuyShopWithGemRes
import com.belsarel.mall.repository.network.model.res.CancelOrderItemsResponse
import com.belsarel.mall.repository.network.model.res.GetPromoBaseRes
import com.belsarel.mall.repository.network.model.res.GetShipmentDetailsRes
import com.belsarel.mall.repository.network.model.res.GroceryShipmentHistoryResponse
import com.belsarel.mall.repository.network.model.res.OrderItemToReturnRequestBase
import com.belsarel.mall.repository.network.model.res.ShippingOptionResponse
import com.belsarel.mall.repository.network.model.res.SystemStatusRes
import com.belsarel.mall.repository.network.model.res.ValidateUserRes
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url


interface GroceryOrderService {

    /**
     * Unlike most calls here, this one sends no Request-Origin-App header; the full default URL
     * means the base URL plays no part.
     */
    @POST
    suspend fun buyShopWithGems(
        @Url url: String = "https://wallets.shop.example/api/v3/wallets/buyshopwithgem",
        @Body req: BuyShopWithGemReq
    ): BuyShopWithGemRes

    @POST("order/get-orders-shipping-fee")
    suspend fun getOrderShippingFee(
            @Body req: ShippingOptionReq,
            @Header("Request-Origin-App"
            ) origin: String = "Shop-Client"
    ): ShippingOptionResponse

    /**
     * The origin header can be overridden per call by passing origin; otherwise the default value
     * is sent, as with the other order calls.
     */
    @POST("order")
    suspend fun createOrder(
        @Body request: CreateOrderRequest,
        @Header("Request-Origin-App"
        ) origin: String = "Shop-Client"
    ): CreateOrderResponseBase

    @POST("order/update-payment")
    suspend fun updatePayment(
        @Body req: UpdatePaymentReq,
        @Header("Request-Origin-App"
        ) origin: String = "Shop-Client"
    ): UpdatePaymentRes

    /**
     * Because url comes first with a default and screen_location has none, a caller that keeps the
     * default URL must pass screen_location by name, for example getSystemStatus(screen_location =
     * value).
     */
    @GET
    suspend fun getSystemStatus(
        @Url url: String = "https://announcements.api.store.example/api/v1/system/status",
        @Query("screen_location") screen_location: String,
        @Header("Request-Origin-App"
        ) origin: String = "Shop-Client"
    ): SystemStatusRes

    @POST()
    suspend fun checkUserAccount(
        @Url url: String = "https://profiles.shop.example/api/v3/profiles/GetUser",
        @Body req: ValidateUserReq
    ): ValidateUserRes

    /**
     * orderId fills the path segment and is URL-encoded by Retrofit, while userId goes into the
     * query string, giving items-to-cancel/{orderId}?userId=value.
     */
    @GET("order/orderedProduct/items-to-cancel/{orderId}")
    suspend fun getItemsToCancel(
        @Path("orderId") orderId: String,
        @Query("userId") userId: String,
        @Header("Request-Origin-App"
        ) origin: String = "Shop-Client"
    ): OrderItemToReturnRequestBase

    /**
     * The whole list becomes one request body, so several items are cancelled in a single call,
     * while bulkCancelOrderItems takes one wrapper object instead.
     */
    @POST("order/cancel-items")
    suspend fun cancelOrderItems(
            @Body items: List<CancelOrderItemsReq>,
            @Header("Request-Origin-App"
            ) origin: String = "Shop-Client"
    ): CancelOrderItemsResponse

    @POST("order/bulk-cancel-items")
    suspend fun bulkCancelOrderItems(
        @Body req: BulkCancelOrderItemsReq,
        @Header("Request-Origin-App"
        ) origin: String = "Shop-Client"
    ): BulkCancelOrderItemsRes

    /**
     * Each map entry becomes a query parameter from its value's toString, so an entry k to 2 adds
     * k=2; Retrofit rejects a null key or value with an IllegalArgumentException.
     */
    @GET("order")
    suspend fun getOrders(
        @QueryMap queryParams: MutableMap<String, Any>,
        @Header("Request-Origin-App"
        ) origin: String = "Shop-Client"
    ): OrderBase

    /**
     * Uses the same query map handling as getOrders, and getToReview also returns ReviewBase, so
     * both review lists parse into one type.
     */
    @GET("reviews/history")
    suspend fun getReviewHistory(
        @QueryMap queryParams: MutableMap<String, Any>,
        @Header("Request-Origin-App"
        ) origin: String = "Shop-Client"
    ): ReviewBase

    /**
     * Both this call and getShipmentDetails take the same id; only the track-shipment segment
     * separates the tracking history from the detail record.
     */
    @GET("shipments/track-shipment/{id}")
    suspend fun getShipmentHistory(
        @Path("id") id: String,
        @Header("Request-Origin-App"
        ) origin: String = "Shop-Client"
    ): GroceryShipmentHistoryResponse

    @GET("shipments/{id}")
    suspend fun getShipmentDetails(
        @Path("id") id: String,
        @Header("Request-Origin-App"
        ) origin: String = "Shop-Client"
    ): GetShipmentDetailsRes

    @GET("reviews/to-review")
    suspend fun getToReview(
        @QueryMap queryParams: MutableMap<String, Any>,
        @Header("Request-Origin-App"
        ) origin: String = "Shop-Client"
    ): ReviewBase

    @GET("order/{id}")
    suspend fun getOrderDetails(
        @Path("id") id: String,
        @Header("Request-Origin-App"
        ) origin: String = "Shop-Client"
    ): GroceryOrderDetailBase

    /**
     * id fills the path, and both status and productId are required query parameters, so every
     * item lookup sends all three.
     */
    @GET("order/orderedProduct/{id}")
    suspend fun getItemDetails(
        @Path("id") id: String,
        @Query("status") status: String,
        @Query("productId") productId: String,
        @Header("Request-Origin-App"
        ) origin: String = "Shop-Client"
    ): OrderItemDetailBase

    @GET("promos/getPromo")
    suspend fun getPromo(
        @Header("Request-Origin-App"
        ) origin: String = "Shop-Client"
    ): GetPromoBaseRes

    /**
     * Like getSystemStatus, this call needs screen_location passed by name when the default URL is
     * kept; both default URLs share one host.
     */
    @GET
    suspend fun getAnnouncements(
        @Url url: String = "https://announcements.api.store.example/api/v1/announcement",
        @Query("screen_location") screen_location: String,
        @Header("Request-Origin-App"
        ) origin: String = "Shop-Client"
    ): AnnouncementsRes



}
