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

import o.RoundedBitmapDrawable21
import o.WrappedDrawableApi21
import o.getDirtyBounds
import o.isCompatTintEnabled
import o.updateCircularCornerRadius
import o.updateTint

/**
 * Methods here use either a relative path given in the method annotation, or an absolute address
 * passed in a `url` parameter. Every method also carries an `origin` value under the key
 * "Request-Origin-App", defaulting to "Shop-Client"; callers normally omit it.
 */
interface GroceryOrderService {

    /**
     * No path is given here, so the target is the `url` argument, which defaults to the wallets
     * address. This goes to a different host from the relative "order" paths below.
     */
    @o.RoundedBitmapDrawableFactory
    suspend fun buyShopWithGems(
        @getDirtyBounds url: String = "https://wallets.shop.example/api/v3/wallets/buyshopwithgem",
        @o.computeBitmapSize req: BuyShopWithGemReq
    ): BuyShopWithGemRes

    /**
     * The fee is computed from the whole `ShippingOptionReq`. This key has the same shape as
     * createOrder, so callers can reuse one pattern for both calls.
     */
    @o.RoundedBitmapDrawableFactory(ClientTransaction = "order/get-orders-shipping-fee")
    suspend fun getOrderShippingFee(
            @o.computeBitmapSize req: ShippingOptionReq,
            @o.RoundedBitmapDrawable21(
                    ClientTransaction = "Request-Origin-App"
            ) origin: String = "Shop-Client"
    ): ShippingOptionResponse

    /**
     * The request object is the only input besides `origin`. Any order data the server needs must
     * travel inside `CreateOrderRequest`.
     */
    @o.RoundedBitmapDrawableFactory(ClientTransaction = "order")
    suspend fun createOrder(
        @o.computeBitmapSize request: CreateOrderRequest,
        @o.RoundedBitmapDrawable21(
                ClientTransaction = "Request-Origin-App"
        ) origin: String = "Shop-Client"
    ): CreateOrderResponseBase

    /**
     * Takes its own request type, separate from createOrder, so payment details can change after
     * an order exists.
     */
    @o.RoundedBitmapDrawableFactory(ClientTransaction = "order/update-payment")
    suspend fun updatePayment(
        @o.computeBitmapSize req: UpdatePaymentReq,
        @o.RoundedBitmapDrawable21(
                ClientTransaction = "Request-Origin-App"
        ) origin: String = "Shop-Client"
    ): UpdatePaymentRes

    /**
     * The annotation is given no path, so the address comes entirely from `url`. `screen_location`
     * is sent under the key "screen_location" and has no default, so every caller must choose a
     * screen.
     */
    @o.updateCircularCornerRadius()
    suspend fun getSystemStatus(
        @o.WrappedDrawableApi21(SuppressLint = "screen_location") screen_location: String,
        @o.getDirtyBounds url: String = "https://announcements.api.store.example/api/v1/system/status",
        @o.RoundedBitmapDrawable21(
                ClientTransaction = "Request-Origin-App"
        ) origin: String = "Shop-Client"
    ): SystemStatusRes

    /**
     * Like buyShopWithGems, this targets an absolute `url` on the profiles host rather than a
     * relative path.
     */
    @o.RoundedBitmapDrawableFactory()
    suspend fun checkUserAccount(
        @o.getDirtyBounds url: String = "https://profiles.shop.example/api/v3/profiles/GetUser",
        @o.computeBitmapSize req: ValidateUserReq
    ): ValidateUserRes

    /**
     * The "{orderId}" placeholder is filled from the parameter keyed "orderId". Renaming either
     * side alone breaks the binding. `userId` is passed separately under its own key.
     */
    @o.updateCircularCornerRadius(TargetApi = "order/orderedProduct/items-to-cancel/{orderId}")
    suspend fun getItemsToCancel(
        @o.isCompatTintEnabled(getActivityToken = "orderId") orderId: String,
        @o.WrappedDrawableApi21(SuppressLint = "userId") userId: String,
        @o.RoundedBitmapDrawable21(
                ClientTransaction = "Request-Origin-App"
        ) origin: String = "Shop-Client"
    ): OrderItemToReturnRequestBase

    /**
     * Sends a bare list as the body. An empty list is still sent, since nothing here checks it.
     */
    @o.RoundedBitmapDrawableFactory(ClientTransaction = "order/cancel-items")
    suspend fun cancelOrderItems(
            @o.computeBitmapSize items: List<CancelOrderItemsReq>,
            @o.RoundedBitmapDrawable21(
                    ClientTransaction = "Request-Origin-App"
            ) origin: String = "Shop-Client"
    ): CancelOrderItemsResponse

    /**
     * A single request object replaces the list used by cancelOrderItems. The two calls go to
     * different paths and are not interchangeable.
     */
    @o.RoundedBitmapDrawableFactory(ClientTransaction = "order/bulk-cancel-items")
    suspend fun bulkCancelOrderItems(
        @o.computeBitmapSize req: BulkCancelOrderItemsReq,
        @o.RoundedBitmapDrawable21(
                ClientTransaction = "Request-Origin-App"
        ) origin: String = "Shop-Client"
    ): BulkCancelOrderItemsRes

    /**
     * The `queryParams` map is passed as is. Its keys and values decide filtering and paging, and
     * an empty map sends none.
     */
    @o.updateCircularCornerRadius(TargetApi = "order")
    suspend fun getOrders(
        @o.updateTint queryParams: MutableMap<String, Any>,
        @o.RoundedBitmapDrawable21(
                ClientTransaction = "Request-Origin-App"
        ) origin: String = "Shop-Client"
    ): OrderBase

    /**
     * Uses the same map-driven query as getOrders, but returns a `ReviewBase`.
     */
    @o.updateCircularCornerRadius(TargetApi = "reviews/history")
    suspend fun getReviewHistory(
        @o.updateTint queryParams: MutableMap<String, Any>,
        @o.RoundedBitmapDrawable21(
                ClientTransaction = "Request-Origin-App"
        ) origin: String = "Shop-Client"
    ): ReviewBase

    /**
     * "{id}" is bound from the parameter keyed "id". This one returns tracking history, while
     * getShipmentDetails uses the shorter "shipments/{id}".
     */
    @o.updateCircularCornerRadius(TargetApi = "shipments/track-shipment/{id}")
    suspend fun getShipmentHistory(
        @o.isCompatTintEnabled(getActivityToken = "id") id: String,
        @o.RoundedBitmapDrawable21(
                ClientTransaction = "Request-Origin-App"
        ) origin: String = "Shop-Client"
    ): GroceryShipmentHistoryResponse

    @o.updateCircularCornerRadius(TargetApi = "shipments/{id}")
    suspend fun getShipmentDetails(
        @o.isCompatTintEnabled(getActivityToken = "id") id: String,
        @o.RoundedBitmapDrawable21(
                ClientTransaction = "Request-Origin-App"
        ) origin: String = "Shop-Client"
    ): GetShipmentDetailsRes

    /**
     * Returns the same `ReviewBase` type as getReviewHistory, so callers tell the two lists apart
     * only by which method they called.
     */
    @updateCircularCornerRadius(TargetApi = "reviews/to-review")
    suspend fun getToReview(
        @updateTint queryParams: MutableMap<String, Any>,
        @RoundedBitmapDrawable21(
            ClientTransaction = "Request-Origin-App"
        ) origin: String = "Shop-Client"
    ): ReviewBase

    /**
     * "{id}" is bound from the parameter keyed "id".
     */
    @updateCircularCornerRadius(TargetApi = "order/{id}")
    suspend fun getOrderDetails(
        @isCompatTintEnabled(getActivityToken = "id") id: String,
        @RoundedBitmapDrawable21(
                ClientTransaction = "Request-Origin-App"
        ) origin: String = "Shop-Client"
    ): GroceryOrderDetailBase

    /**
     * The path "{id}" is bound by key, while `status` and `productId` are sent under their own
     * keys. All three are required.
     */
    @updateCircularCornerRadius(TargetApi = "order/orderedProduct/{id}")
    suspend fun getItemDetails(
        @isCompatTintEnabled(getActivityToken = "id") id: String,
        @WrappedDrawableApi21(SuppressLint = "status") status: String,
        @WrappedDrawableApi21(SuppressLint = "productId") productId: String,
        @RoundedBitmapDrawable21(
                ClientTransaction = "Request-Origin-App"
        ) origin: String = "Shop-Client"
    ): OrderItemDetailBase

    /**
     * Takes no input besides `origin`.
     */
    @updateCircularCornerRadius(TargetApi = "promos/getPromo")
    suspend fun getPromo(
        @RoundedBitmapDrawable21(
                ClientTransaction = "Request-Origin-App"
        ) origin: String = "Shop-Client"
    ): GetPromoBaseRes

    /**
     * The `url` default sits on the same host as getSystemStatus. `screen_location` is required
     * here as well.
     */
    @o.updateCircularCornerRadius()
    suspend fun getAnnouncements(
        @getDirtyBounds url: String = "https://announcements.api.store.example/api/v1/announcement",
        @o.WrappedDrawableApi21(SuppressLint = "screen_location") screen_location: String,
        @o.RoundedBitmapDrawable21(
                ClientTransaction = "Request-Origin-App"
        ) origin: String = "Shop-Client"
    ): AnnouncementsRes



}
