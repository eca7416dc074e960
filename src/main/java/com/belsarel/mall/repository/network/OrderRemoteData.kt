/*
 * Implements both OrderContract.Remote and ShipmentContract.Remote over a single OrdersService, so
 * order, payment, promo and shipment calls share one Retrofit client. Several methods validate
 * their inputs first and, on failure, return Single.error instead of calling the service. That
 * error reaches subscribers through onError and no HTTP request is made. The remaining methods
 * forward their arguments unchanged.
 */
package com.belsarel.mall.repository.network

import com.belsarel.mall.repository.OrderContract
import com.belsarel.mall.repository.ShipmentContract
import com.belsarel.mall.repository.model.CreateOrderRequest
import com.belsarel.mall.repository.model.CreateOrderResponseBase
import com.belsarel.mall.repository.model.OrderBase
import com.belsarel.mall.repository.model.OrderDetailBase
import com.belsarel.mall.repository.model.UpdateOrderBaseResponse
import com.belsarel.mall.repository.model.UpdateOrderRequest
import com.belsarel.mall.repository.model.UpdatePaymentReq
import com.belsarel.mall.repository.model.UpdatePaymentRes
import com.belsarel.mall.repository.network.model.req.ShippingOptionReq
import com.belsarel.mall.repository.network.model.req.UpdateShipmentStatusReq
import com.belsarel.mall.repository.network.model.res.CanceledItemsRes
import com.belsarel.mall.repository.network.model.res.CanceledOrderRes
import com.belsarel.mall.repository.network.model.res.GetPromoBaseRes
import com.belsarel.mall.repository.network.model.res.GetShipmentDetailsRes
import com.belsarel.mall.repository.network.model.res.GetShipmentHistoryRes
import com.belsarel.mall.repository.network.model.res.ShippingOptionResponse
import com.belsarel.mall.repository.network.model.res.UpdateShipmentStatusRes

import io.reactivex.Single

class OrderRemoteData(private val ordersService: OrdersService) : OrderContract.Remote,
    ShipmentContract.Remote {
    /**
     * Only emptiness is checked, so a whitespace-only orderId such as " " is still sent to the
     * server.
     */
    override fun getCanceledOrderItems(orderId: String): Single<CanceledItemsRes> {
        return if (orderId.isEmpty())
            Single.error(Throwable("Invalid parameter!"))
        else {
            ordersService.getCanceledItems(orderId)
        }
    }

    override fun getCanceledOrders(userId: String, username: String): Single<CanceledOrderRes> {
        return ordersService.getCancelledOrders(userId, username)
    }

    override fun updatePayment(updatePaymentReq: UpdatePaymentReq): Single<UpdatePaymentRes> =
        ordersService.updatePayment(updatePaymentReq)

    override fun getOrders(
        userId: String,
        limit: String,
        offset: String,
        orderStatus: String
    ): Single<OrderBase> {
        // Rejects an empty userId and any limit or offset that does not parse as an Int. For
        // example, limit "20" with offset "abc" fails here, while "20" and "0" are sent on as
        // strings. orderStatus is not checked, so an empty status is passed through.
        return if (userId.isEmpty() || limit.isEmpty() || offset.isEmpty()
            || limit.toIntOrNull() == null || offset.toIntOrNull() == null
        )
            Single.error(Throwable("Invalid parameter/s!"))
        else
            ordersService.getOrders(
                userId,
                limit,
                offset,
                orderStatus
            )
    }

    /**
     * An empty orderId fails immediately with no request, and any other value is forwarded as-is.
     */
    override fun getOrderDetails(orderId: String): Single<OrderDetailBase> {
        return if (orderId.isEmpty())
            Single.error(Throwable("Invalid parameter!"))
        else
            ordersService.getOrderDetails(orderId)
    }

    /**
     * Rejects the request if userId, shippingInfo or products reports isEmpty(); no other fields
     * of CreateOrderRequest are inspected here.
     */
    override fun createOrder(createOrderRequest: CreateOrderRequest): Single<CreateOrderResponseBase> {
        return if (createOrderRequest.userId.isEmpty() || createOrderRequest.shippingInfo.isEmpty() || createOrderRequest.products.isEmpty())
            Single.error(Throwable("Invalid field(s) in CreateOrderRequest!"))
        else
            ordersService.createOrder(createOrderRequest)
    }

    override fun getPromo(): Single<GetPromoBaseRes> = ordersService.getOrderPromo()

    /**
     * No validation happens here: updateOrderId and the request body go to the service unchanged,
     * unlike in createOrder.
     */
    override fun updateOrder(
        updateOrderId: String,
        updateOrderRequest: UpdateOrderRequest
    ): Single<UpdateOrderBaseResponse> =
        ordersService.updateOrder(updateOrderId, updateOrderRequest)

    override fun getShipmentDetails(shipmentId: String): Single<GetShipmentDetailsRes> {
        return if (shipmentId.isEmpty())
            Single.error(Throwable("Invalid parameter!"))
        else
            ordersService.getShipmentDetails(shipmentId)
    }

    /**
     * Uses the same empty-id guard as getShipmentDetails. It has no override modifier, so it
     * belongs to neither contract and is only reachable through an OrderRemoteData reference.
     */
    fun getShipmentHistory(shipmentId: String): Single<GetShipmentHistoryRes> {
        return if (shipmentId.isEmpty())
            Single.error(Throwable("Invalid parameter!"))
        else
            ordersService.getShipmentHistory(shipmentId)
    }

    override fun updateShipmentStatus(updateShipmentStatusReq: UpdateShipmentStatusReq): Single<UpdateShipmentStatusRes> {
        return ordersService.updateShipmentStatus(
            updateShipmentStatusReq
        )
    }

    /**
     * Delegates to the service method getOrderShippingFee, whose name differs from the contract
     * method it serves.
     */
    override fun getShippingOption(shippingOptionReq: ShippingOptionReq): Single<ShippingOptionResponse> {
        return ordersService.getOrderShippingFee(shippingOptionReq)
    }
}
