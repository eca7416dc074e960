/*
 * Exposes the scoped order-details repository and the shared CompositeDisposable, and injects the
 * order summary fragment and the order-is-ready activity from the same graph.
 */
package com.belsarel.mall.ui.ordersummary.di

import com.belsarel.mall.repository.OrderContract
import com.belsarel.mall.ui.ordersummary.OrderSummaryFragment
import com.belsarel.mall.ui.shipment_delivered.OrderIsReadyActivity
import io.reactivex.disposables.CompositeDisposable

@OrderDetailsScope
interface OrdersDetailsComponent {

    fun orderDetailsRepo(): OrderContract.OrderDetailRepository

    fun compositeDisposable(): CompositeDisposable

    fun inject(orderSummaryFragment: OrderSummaryFragment)
    fun inject(orderIsReadyActivity: OrderIsReadyActivity)
}
