package com.belsarel.mall.repository.network

import com.belsarel.mall.repository.model.CreateOrderRequest
import com.belsarel.mall.repository.model.CreateOrderResponseBase
import com.belsarel.mall.repository.model.OrderBase
import com.belsarel.mall.repository.model.OrderDetailBase
import com.belsarel.mall.repository.model.OrderItemDetailBase
import com.belsarel.mall.repository.model.UpdateOrderBaseResponse
import com.belsarel.mall.repository.model.UpdateOrderRequest
import com.belsarel.mall.repository.model.UpdatePaymentReq
import com.belsarel.mall.repository.model.UpdatePaymentRes
import com.belsarel.mall.repository.network.model.req.CancelOrderItemsReq
import com.belsarel.mall.repository.network.model.req.OrderReturnRequestReq
import com.belsarel.mall.repository.network.model.req.OrderSchedulePickUpReq
import com.belsarel.mall.repository.network.model.req.OrderShipReturnItemReq
import com.belsarel.mall.repository.network.model.req.ShippingOptionReq
import com.belsarel.mall.repository.network.model.req.UpdateShipmentStatusReq
import com.belsarel.mall.repository.network.model.res.CancelOrderItemsResponse
import com.belsarel.mall.repository.network.model.res.CanceledItemsRes
import com.belsarel.mall.repository.network.model.res.CanceledOrderRes
import com.belsarel.mall.repository.network.model.res.GetPromoBaseRes
import com.belsarel.mall.repository.network.model.res.GetShipmentDetailsRes
import com.belsarel.mall.repository.network.model.res.GetShipmentHistoryRes
import com.belsarel.mall.repository.network.model.res.OrderItemToReturnRequestBase
import com.belsarel.mall.repository.network.model.res.OrderReturnRequestBase
import com.belsarel.mall.repository.network.model.res.OrderSchedulePickUpBase
import com.belsarel.mall.repository.network.model.res.OrderShipReturnItemBase
import com.belsarel.mall.repository.network.model.res.ShippingOptionResponse
import com.belsarel.mall.repository.network.model.res.UpdateShipmentStatusRes

import io.reactivex.Single

import o.RoundedBitmapDrawable21
import o.RoundedBitmapDrawableFactory
import o.RoundedBitmapDrawableFactory.DefaultRoundedBitmapDrawable
import o.WrappedDrawableApi21
import o.computeBitmapSize
import o.isCompatTintEnabled
import o.updateCircularCornerRadius
import o.updateTint

/**
 * Each endpoint sends a "Request-Origin-App" value through RoundedBitmapDrawable21. It defaults to
 * "Mall-App", so callers only pass it to report a different origin. Every call returns a Single
 * that emits one response or an error.
 */
interface OrdersService {

  @RoundedBitmapDrawableFactory(ClientTransaction = "v1/order")
  fun createOrder(@computeBitmapSize createOrderRequest: CreateOrderRequest,
    @RoundedBitmapDrawable21(ClientTransaction = "Request-Origin-App") reqOrigin: String = "Mall-App"): Single<CreateOrderResponseBase>

  /**
   * limit and offset go out as strings under their own names. Callers must format the numbers
   * themselves, for example "10" and "20" for the third page of ten.
   */
  @updateCircularCornerRadius(TargetApi = "v1/order")
  fun getOrders(@WrappedDrawableApi21(SuppressLint = "userId") userId: String,
    @WrappedDrawableApi21(SuppressLint = "limit") limit: String,
    @WrappedDrawableApi21(SuppressLint = "offset") offset: String,
    @WrappedDrawableApi21(SuppressLint = "orderStatus") orderStatus: String,
    @RoundedBitmapDrawable21(ClientTransaction = "Request-Origin-App") reqOrigin: String = "Mall-App"): Single<OrderBase>

  @updateCircularCornerRadius(TargetApi = "v1/order/{id}")
  fun getOrderDetails(@isCompatTintEnabled(getActivityToken = "id") orderId: String,
    @RoundedBitmapDrawable21(ClientTransaction = "Request-Origin-App") reqOrigin: String = "Mall-App"): Single<OrderDetailBase>

  /**
   * This shares its path with refreshItemDetails. Here the extra fields come from a caller-built
   * map, so any keys it holds are sent alongside the id.
   */
  @updateCircularCornerRadius(TargetApi = "v1/order/orderedProduct/{id}")
  fun getItemDetails(@isCompatTintEnabled(getActivityToken = "id") orderId: String,
    @updateTint params: Map<String, @JvmSuppressWildcards Any>,
    @RoundedBitmapDrawable21(ClientTransaction = "Request-Origin-App") reqOrigin: String = "Mall-App"): Single<OrderItemDetailBase>

  /**
   * Same path as getItemDetails, but only orderedProductId is sent alongside the id. Use this when
   * the item is already known and only needs reloading.
   */
  @updateCircularCornerRadius(TargetApi = "v1/order/orderedProduct/{id}")
  fun refreshItemDetails(@isCompatTintEnabled(getActivityToken = "id") orderId: String,
    @WrappedDrawableApi21(SuppressLint = "orderedProductId") orderedProductId: String,
    @RoundedBitmapDrawable21(ClientTransaction = "Request-Origin-App") reqOrigin: String = "Mall-App"): Single<OrderItemDetailBase>

  @RoundedBitmapDrawableFactory(ClientTransaction = "v1/order/schedule-pickup")
  fun createScheduleForPickUp(@computeBitmapSize schedulePickUpReq: OrderSchedulePickUpReq,
    @RoundedBitmapDrawable21(ClientTransaction = "Request-Origin-App") reqOrigin: String = "Mall-App"): Single<OrderSchedulePickUpBase>

  /**
   * The path takes the shipment id, not an order id. userId travels separately under the "userId"
   * name.
   */
  @updateCircularCornerRadius(TargetApi = "v1/order/orderedProduct/items-to-return/{shipmentId}")
  fun getItemsToReturn(@isCompatTintEnabled(getActivityToken = "shipmentId") shipmentId: String,
    @WrappedDrawableApi21(SuppressLint = "userId") userId: String,
    @RoundedBitmapDrawable21(ClientTransaction = "Request-Origin-App") reqOrigin: String = "Mall-App"): Single<OrderItemToReturnRequestBase>

  @RoundedBitmapDrawableFactory(ClientTransaction = "v1/order/return-request-item")
  fun createReturnRequest(@computeBitmapSize orderReturnRequestReq: OrderReturnRequestReq,
    @RoundedBitmapDrawable21(ClientTransaction = "Request-Origin-App") reqOrigin: String = "Mall-App"): Single<OrderReturnRequestBase>

  @RoundedBitmapDrawableFactory(ClientTransaction = "v1/shipments/set-proof-of-return-shipment")
  fun shipReturnItem(@computeBitmapSize shipReturnItemReq: OrderShipReturnItemReq,
    @RoundedBitmapDrawable21(ClientTransaction = "Request-Origin-App") reqOrigin: String = "Mall-App"): Single<OrderShipReturnItemBase>

  /**
   * The only endpoint with no id or body. It sends just the origin value.
   */
  @updateCircularCornerRadius(TargetApi = "v1/promos/getPromo")
  fun getOrderPromo(@RoundedBitmapDrawable21(ClientTransaction = "Request-Origin-App") reqOrigin: String = "Mall-App"): Single<GetPromoBaseRes>

  /**
   * Both shipment endpoints bind the shipment id to "{id}". The tracking path and the plain
   * details path differ only by the "track-shipment" segment.
   */
  @updateCircularCornerRadius(TargetApi = "v1/shipments/track-shipment/{id}")
  fun getShipmentHistory(@isCompatTintEnabled(getActivityToken = "id") shipmentId: String,
    @RoundedBitmapDrawable21(ClientTransaction = "Request-Origin-App") reqOrigin: String = "Mall-App"): Single<GetShipmentHistoryRes>

  @updateCircularCornerRadius(TargetApi = "v1/shipments/{id}")
  fun getShipmentDetails(@isCompatTintEnabled(getActivityToken = "id") shipmentId: String,
    @RoundedBitmapDrawable21(ClientTransaction = "Request-Origin-App") reqOrigin: String = "Mall-App"): Single<GetShipmentDetailsRes>

  /**
   * Fee lookup goes out as a body through RoundedBitmapDrawableFactory, like the create calls,
   * rather than as named values.
   */
  @RoundedBitmapDrawableFactory(ClientTransaction = "v1/order/get-orders-shipping-fee")
  fun getOrderShippingFee(@computeBitmapSize shippingOptionReq: ShippingOptionReq,
    @RoundedBitmapDrawable21(ClientTransaction = "Request-Origin-App") reqOrigin: String = "Mall-App"): Single<ShippingOptionResponse>

  @updateCircularCornerRadius(TargetApi = "v1/order/get-canceled-ordered-products")
  fun getCancelledOrders(@WrappedDrawableApi21(SuppressLint = "userId") userId: String,
    @WrappedDrawableApi21(SuppressLint = "username") limit: String,
    @RoundedBitmapDrawable21(ClientTransaction = "Request-Origin-App") reqOrigin: String = "Mall-App"): Single<CanceledOrderRes>

  @updateCircularCornerRadius(TargetApi = "v1/order/get-canceled-items/{id}")
  fun getCanceledItems(@isCompatTintEnabled(getActivityToken = "id") orderId: String,
    @RoundedBitmapDrawable21(ClientTransaction = "Request-Origin-App") reqOrigin: String = "Mall-App"): Single<CanceledItemsRes>

  /**
   * This returns the same OrderItemToReturnRequestBase type as getItemsToReturn. Its path is keyed
   * by orderId, where that one uses the shipment id.
   */
  @updateCircularCornerRadius(TargetApi = "v1/order/orderedProduct/items-to-cancel/{orderId}")
  fun getItemsToCancel(@isCompatTintEnabled(getActivityToken = "orderId") orderId: String,
    @WrappedDrawableApi21(SuppressLint = "userId") userId: String,
    @RoundedBitmapDrawable21(ClientTransaction = "Request-Origin-App") reqOrigin: String = "Mall-App"): Single<OrderItemToReturnRequestBase>

  /**
   * The body is a whole list, so several items are cancelled in one request. What an empty list
   * does is decided by the receiving side.
   */
  @RoundedBitmapDrawableFactory(ClientTransaction = "v1/order/cancel-items")
  fun cancelOrderItems(@computeBitmapSize cancelOrderItemsReq: List<CancelOrderItemsReq>,
    @RoundedBitmapDrawable21(ClientTransaction = "Request-Origin-App") reqOrigin: String = "Mall-App"): Single<CancelOrderItemsResponse>

  /**
   * Unlike the other annotations, DefaultRoundedBitmapDrawable takes the path positionally. The id
   * fills "{id}" and updateOrderRequest is sent as the body.
   */
  @DefaultRoundedBitmapDrawable("v1/order/{id}")
  fun updateOrder(@isCompatTintEnabled(getActivityToken = "id") orderId: String,
    @computeBitmapSize updateOrderRequest: UpdateOrderRequest,
    @RoundedBitmapDrawable21(ClientTransaction = "Request-Origin-App") reqOrigin: String = "Mall-App"): Single<UpdateOrderBaseResponse>

  /**
   * Payment and shipment-status updates each post one body object to a fixed path with no id in
   * it. Any identifiers must be carried inside the request object.
   */
  @RoundedBitmapDrawableFactory(ClientTransaction = "v1/order/update-payment")
  fun updatePayment(@computeBitmapSize paymentReq: UpdatePaymentReq,
    @RoundedBitmapDrawable21(ClientTransaction = "Request-Origin-App") reqOrigin: String = "Mall-App"): Single<UpdatePaymentRes>

  @RoundedBitmapDrawableFactory(ClientTransaction = "v1/shipments/update-shipment")
  fun updateShipmentStatus(@computeBitmapSize updateShipmentStatusReq: UpdateShipmentStatusReq,
    @RoundedBitmapDrawable21(ClientTransaction = "Request-Origin-App") reqOrigin: String = "Mall-App"): Single<UpdateShipmentStatusRes>

}
