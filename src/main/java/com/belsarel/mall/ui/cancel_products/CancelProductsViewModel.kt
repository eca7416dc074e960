/*
 * Connects CancelProductsFragment to OrderItemRepository: requests go straight to the repository,
 * and results come back through repository streams exposed as LiveData. Both LiveData properties
 * are created lazily on first access and pass the same CompositeDisposable to toLiveData.
 */
package com.belsarel.mall.ui.cancel_products

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.belsarel.mall.model.ProductsWithReason
import com.belsarel.mall.repository.OrderItemRepository
import com.belsarel.mall.repository.model.OrderRemarks
import com.belsarel.mall.repository.network.model.req.CancelOrderItemsReq
import com.belsarel.mall.repository.network.model.res.CancelOrderItemsResponse
import com.belsarel.mall.repository.network.model.res.OrderItemToReturnRequestBase
import com.belsarel.mall.util.extensions.toLiveData
import com.belsarel.mall.util.network.Outcome
import io.reactivex.disposables.CompositeDisposable

class CancelProductsViewModel(
        private val repo: OrderItemRepository = OrderItemRepository(),
        private val compositeDisposable: CompositeDisposable = CompositeDisposable()
) : ViewModel() {

    /**
     * Emits the outcome of getItemsToCancel; the fragment observes it to fill its list.
     */
    val orderItemProcessingFetchOutcome: LiveData<Outcome<OrderItemToReturnRequestBase>> by lazy {
        repo.orderItemsToCancelFetchOutcome.toLiveData(compositeDisposable)
    }

    val orderForCancellationFetchOutcome: LiveData<Outcome<CancelOrderItemsResponse>> by lazy {
        repo.orderCancelOrderItemFetchOutcome.toLiveData(compositeDisposable)
    }

    /**
     * This returns nothing; the result arrives later on orderItemProcessingFetchOutcome.
     */
    fun getItemsToCancel(orderId: String) {
        repo.getItemsToCancel(orderId)
    }

    /**
     * Builds one CancelOrderItemsReq per product, all carrying the same orderId. For example, two
     * products give two requests, sent together in a single repository call.
     */
    fun createCancelOrderItems(orderId: String, cancelOrderList: List<ProductsWithReason>) {
        val cancelReq = mutableListOf<CancelOrderItemsReq>()
        cancelReq.clear()


        // A product with null remarks gets a default OrderRemarks() instead.
        cancelOrderList.forEach { cancelOrder ->
            cancelReq.add(
                    CancelOrderItemsReq(
                            cancelOrder.orderedProductIds,
                            orderId,
                            cancelOrder.remarks ?: OrderRemarks()
                    )
            )
        }

        repo.createCancelOrderItems(cancelReq)
    }
}
