package com.belsarel.mall.repository

import base.BaseRetrofitRepository
import com.belsarel.mall.api.GroceryOrderService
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
import com.belsarel.mall.repository.network.model.res.ValidateUserRes

/** Grocery orders: checkout (shipping fee, order, gem payment), the order list and details, cancellation, shipments and reviews. */
class GroceryOrderRepository :
        BaseRetrofitRepository("https://grocery-orders.api.shop.example/api/v1/") {

    private val groceryOrderService: GroceryOrderService = retrofit.create(GroceryOrderService::class.java)

    suspend fun getGroceryShippingFee(req: ShippingOptionReq): ShippingOptionResponse =
            groceryOrderService.getOrderShippingFee(req)

    suspend fun createOrder(request: CreateOrderRequest): CreateOrderResponseBase = groceryOrderService.createOrder(request)

    suspend fun updatePayment(req: UpdatePaymentReq): UpdatePaymentRes = groceryOrderService.updatePayment(req)

    suspend fun buyShopWithGems(req: BuyShopWithGemReq): BuyShopWithGemRes = groceryOrderService.buyShopWithGems(req = req)

    suspend fun getAnnouncements(screenLocation: String): AnnouncementsRes =
            groceryOrderService.getAnnouncements(screen_location = screenLocation)

    suspend fun getPromo(): GetPromoBaseRes = groceryOrderService.getPromo()

    suspend fun doCheckUserAccount(req: ValidateUserReq): ValidateUserRes = groceryOrderService.checkUserAccount(req = req)

    suspend fun getItemsToCancel(orderId: String, userId: String): OrderItemToReturnRequestBase =
            groceryOrderService.getItemsToCancel(orderId, userId)

    suspend fun cancelOrderItems(items: List<CancelOrderItemsReq>): CancelOrderItemsResponse =
            groceryOrderService.cancelOrderItems(items)

    suspend fun bulkCancelOrderItems(bulkCancelOrderItemsReq: BulkCancelOrderItemsReq): BulkCancelOrderItemsRes =
            groceryOrderService.bulkCancelOrderItems(bulkCancelOrderItemsReq)

    suspend fun getOrders(params: MutableMap<String, Any>): OrderBase = groceryOrderService.getOrders(params)

    suspend fun getToReview(params: MutableMap<String, Any>): ReviewBase = groceryOrderService.getToReview(params)

    suspend fun getReviewHistory(params: MutableMap<String, Any>): ReviewBase = groceryOrderService.getReviewHistory(params)

    suspend fun getShipmentHistory(shipmentId: String): GroceryShipmentHistoryResponse =
            groceryOrderService.getShipmentHistory(shipmentId)

    suspend fun getShipmentDetails(shipmentId: String): GetShipmentDetailsRes = groceryOrderService.getShipmentDetails(shipmentId)

    suspend fun getOrderDetail(orderId: String): GroceryOrderDetailBase = groceryOrderService.getOrderDetails(orderId)

    suspend fun getOrderItemDetail(orderId: String, status: String, productId: String): OrderItemDetailBase =
            groceryOrderService.getItemDetails(orderId, status, productId)
}
