package com.belsarel.mall.repository

import com.belsarel.mall.model.OrderDataWithPagination
import com.belsarel.mall.repository.model.CreateOrderRequest
import com.belsarel.mall.repository.model.CreateOrderResponseBase
import com.belsarel.mall.repository.model.OrderBase
import com.belsarel.mall.repository.model.OrderDetailBase
import com.belsarel.mall.repository.model.OrderDetailRes
import com.belsarel.mall.repository.model.UpdateOrderBaseResponse
import com.belsarel.mall.repository.model.UpdateOrderRequest
import com.belsarel.mall.repository.model.UpdatePaymentReq
import com.belsarel.mall.repository.model.UpdatePaymentRes
import com.belsarel.mall.repository.network.model.res.CanceledItemsRes
import com.belsarel.mall.repository.network.model.res.CanceledOrderRes
import com.belsarel.mall.repository.network.model.res.GetPromoBaseRes
import com.belsarel.mall.ui.shipment_canceled.adapter.CanceledProductModel
import com.belsarel.mall.util.network.Outcome
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

interface OrderContract {

    interface OrdersRepository {

        val ordersFetchOutcome: PublishSubject<Outcome<OrderDataWithPagination>>

        fun refreshOrders(userId: String, limit: String, offset: String, orderStatus: String)

    }

    interface OrderDetailRepository {

        val orderDetailFetchOutcome: PublishSubject<Outcome<OrderDetailRes>>

        val promoOutcome: PublishSubject<Outcome<GetPromoBaseRes>>

        fun refreshOrderDetails(orderId: String)

        fun getPromo()

    }

    interface CreateOrderRepository {

        val createOrderOutcome: PublishSubject<Outcome<CreateOrderResponseBase>>

        val promoOutcome: PublishSubject<Outcome<GetPromoBaseRes>>

        fun createOrder(createOrderRequest: CreateOrderRequest)

        fun getPromo()

    }

    interface UpdateOrderRepository {

        val updateOrderOutcome: PublishSubject<Outcome<UpdateOrderBaseResponse>>

        fun updateOrder(updateOrderId: String, updateOrderRequest: UpdateOrderRequest)

    }

    interface UpdatePaymentRepository {

        val updatePaymentOutcome: PublishSubject<Outcome<UpdatePaymentRes>>

        fun updatePayment(updatePaymentReq: UpdatePaymentReq)

    }

    interface CanceledItemsRepository {

        val cancelItemsFetchOutcome: PublishSubject<Outcome<List<CanceledProductModel>>>

        fun getCanceledItems(orderId: String)

    }

    interface CancelledOrdersRepository {

        val canceledOrdersFetchOutcome: PublishSubject<Outcome<CanceledOrderRes>>

        fun cancelOrders(userId: String, username: String)

    }

    interface Remote {

        fun getOrders(userId: String, limit: String, offset: String, orderStatus: String): Single<OrderBase>

        fun getOrderDetails(orderId: String): Single<OrderDetailBase>

        fun createOrder(createOrderRequest: CreateOrderRequest): Single<CreateOrderResponseBase>

        fun getPromo(): Single<GetPromoBaseRes>

        fun updateOrder(updateOrderId: String, updateOrderRequest: UpdateOrderRequest): Single<UpdateOrderBaseResponse>

        fun updatePayment(updatePaymentReq: UpdatePaymentReq): Single<UpdatePaymentRes>

        fun getCanceledOrderItems(orderId: String): Single<CanceledItemsRes>

        fun getCanceledOrders(userId: String, username: String): Single<CanceledOrderRes>

    }

}
