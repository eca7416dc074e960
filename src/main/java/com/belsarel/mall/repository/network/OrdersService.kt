/*
 * Declares the Retrofit endpoints for orders, ordered items, returns, cancellations, shipments,
 * promos, shipping fees and payments. Reads use GET with ids in the path and filters as query
 * values, and writes send a request model as the body through POST or PUT. Each method stands
 * alone, so no state passes between calls and none must run before another. The response model
 * named in each Single is the type the reply body is read into.
 */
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
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap


/**
 * Each endpoint sends a "Request-Origin-App" value through Header. It defaults to
 * "Mall-App", so callers only pass it to report a different origin. Every call returns a Single
 * that emits one response or an error.
 */
interface OrdersService {

  /**
   * Posts to the same "v1/order" path that getOrders reads, so only the HTTP verb tells creation
   * apart from listing.
   */
  @POST("v1/order")
  fun createOrder(@Body createOrderRequest: CreateOrderRequest,
    @Header("Request-Origin-App") reqOrigin: String = "Mall-App"): Single<CreateOrderResponseBase>

  /**
   * All four filters are Strings, so callers convert paging numbers themselves, for example limit
   * "10" and offset "20". Each is appended as a named query value.
   */
  @GET("v1/order")
  fun getOrders(@Query("userId") userId: String,
    @Query("limit") limit: String,
    @Query("offset") offset: String,
    @Query("orderStatus") orderStatus: String,
    @Header("Request-Origin-App") reqOrigin: String = "Mall-App"): Single<OrderBase>

  @GET("v1/order/{id}")
  fun getOrderDetails(@Path("id") orderId: String,
    @Header("Request-Origin-App") reqOrigin: String = "Mall-App"): Single<OrderDetailBase>

  /**
   * Shares its path with refreshItemDetails, but here every pair in params is appended as a query
   * value. JvmSuppressWildcards keeps the map's value type free of a wildcard, which Retrofit does
   * not accept for a parameter.
   */
  @GET("v1/order/orderedProduct/{id}")
  fun getItemDetails(@Path("id") orderId: String,
    @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
    @Header("Request-Origin-App") reqOrigin: String = "Mall-App"): Single<OrderItemDetailBase>

  /**
   * Sends only orderedProductId as the query, a fixed form of the open params map used by
   * getItemDetails.
   */
  @GET("v1/order/orderedProduct/{id}")
  fun refreshItemDetails(@Path("id") orderId: String,
    @Query("orderedProductId") orderedProductId: String,
    @Header("Request-Origin-App") reqOrigin: String = "Mall-App"): Single<OrderItemDetailBase>

  @POST("v1/order/schedule-pickup")
  fun createScheduleForPickUp(@Body schedulePickUpReq: OrderSchedulePickUpReq,
    @Header("Request-Origin-App") reqOrigin: String = "Mall-App"): Single<OrderSchedulePickUpBase>

  /**
   * Keyed by shipment id rather than order id, with userId as a query value. Its reply uses the
   * same model as getItemsToCancel.
   */
  @GET("v1/order/orderedProduct/items-to-return/{shipmentId}")
  fun getItemsToReturn(@Path("shipmentId") shipmentId: String,
    @Query("userId") userId: String,
    @Header("Request-Origin-App") reqOrigin: String = "Mall-App"): Single<OrderItemToReturnRequestBase>

  @POST("v1/order/return-request-item")
  fun createReturnRequest(@Body orderReturnRequestReq: OrderReturnRequestReq,
    @Header("Request-Origin-App") reqOrigin: String = "Mall-App"): Single<OrderReturnRequestBase>

  /**
   * Lives under the shipments path rather than the order path, although it belongs to the return
   * flow.
   */
  @POST("v1/shipments/set-proof-of-return-shipment")
  fun shipReturnItem(@Body shipReturnItemReq: OrderShipReturnItemReq,
    @Header("Request-Origin-App") reqOrigin: String = "Mall-App"): Single<OrderShipReturnItemBase>

  /**
   * Takes nothing but the header, so every call sends the same request.
   */
  @GET("v1/promos/getPromo")
  fun getOrderPromo(@Header("Request-Origin-App") reqOrigin: String = "Mall-App"): Single<GetPromoBaseRes>

  /**
   * Uses the same shipment id as getShipmentDetails, but reads the tracking history path instead.
   */
  @GET("v1/shipments/track-shipment/{id}")
  fun getShipmentHistory(@Path("id") shipmentId: String,
    @Header("Request-Origin-App") reqOrigin: String = "Mall-App"): Single<GetShipmentHistoryRes>

  @GET("v1/shipments/{id}")
  fun getShipmentDetails(@Path("id") shipmentId: String,
    @Header("Request-Origin-App") reqOrigin: String = "Mall-App"): Single<GetShipmentDetailsRes>

  /**
   * Fee lookup goes out as a body through POST, like the create calls,
   * rather than as named values.
   */
  @POST("v1/order/get-orders-shipping-fee")
  fun getOrderShippingFee(@Body shippingOptionReq: ShippingOptionReq,
    @Header("Request-Origin-App") reqOrigin: String = "Mall-App"): Single<ShippingOptionResponse>

  /**
   * The second argument, named limit, goes out as the query value "username".
   */
  @GET("v1/order/get-canceled-ordered-products")
  fun getCancelledOrders(@Query("userId") userId: String,
    @Query("username") limit: String,
    @Header("Request-Origin-App") reqOrigin: String = "Mall-App"): Single<CanceledOrderRes>

  @GET("v1/order/get-canceled-items/{id}")
  fun getCanceledItems(@Path("id") orderId: String,
    @Header("Request-Origin-App") reqOrigin: String = "Mall-App"): Single<CanceledItemsRes>

  /**
   * Takes the order id in the path and userId as a query value. It reuses the return-request
   * response model, so cancel candidates are parsed the same way as return candidates.
   */
  @GET("v1/order/orderedProduct/items-to-cancel/{orderId}")
  fun getItemsToCancel(@Path("orderId") orderId: String,
    @Query("userId") userId: String,
    @Header("Request-Origin-App") reqOrigin: String = "Mall-App"): Single<OrderItemToReturnRequestBase>

  /**
   * The body is a List, so one call carries several cancel entries at once.
   */
  @POST("v1/order/cancel-items")
  fun cancelOrderItems(@Body cancelOrderItemsReq: List<CancelOrderItemsReq>,
    @Header("Request-Origin-App") reqOrigin: String = "Mall-App"): Single<CancelOrderItemsResponse>

  /**
   * Unlike the other annotations, PUT takes the path positionally. The id
   * fills "{id}" and updateOrderRequest is sent as the body.
   */
  @PUT("v1/order/{id}")
  fun updateOrder(@Path("id") orderId: String,
    @Body updateOrderRequest: UpdateOrderRequest,
    @Header("Request-Origin-App") reqOrigin: String = "Mall-App"): Single<UpdateOrderBaseResponse>

  /**
   * Payment updates go through POST to their own path rather than through the PUT on
   * "v1/order/{id}".
   */
  @POST("v1/order/update-payment")
  fun updatePayment(@Body paymentReq: UpdatePaymentReq,
    @Header("Request-Origin-App") reqOrigin: String = "Mall-App"): Single<UpdatePaymentRes>

  /**
   * A POST under shipments, separate from updateOrder, for changing shipment status.
   */
  @POST("v1/shipments/update-shipment")
  fun updateShipmentStatus(@Body updateShipmentStatusReq: UpdateShipmentStatusReq,
    @Header("Request-Origin-App") reqOrigin: String = "Mall-App"): Single<UpdateShipmentStatusRes>

}
