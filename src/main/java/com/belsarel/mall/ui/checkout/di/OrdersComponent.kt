/*
 * Declares the checkout component: what it injects into the checkout and payment-success screens,
 * plus the disposable, order remote source, service and scheduler it exposes to callers.
 */
package com.belsarel.mall.ui.checkout.di

import com.belsarel.mall.repository.OrderContract
import com.belsarel.mall.repository.network.OrdersService
import com.belsarel.mall.ui.checkout.CheckoutFragment
import com.belsarel.mall.ui.shop.PaymentSuccessActivity
import com.belsarel.mall.util.network.Scheduler
import io.reactivex.disposables.CompositeDisposable

@OrdersScope
interface OrdersComponent {
    fun getCompositeDisposable(): CompositeDisposable
    fun inject(target: CheckoutFragment)
    fun inject(target: PaymentSuccessActivity)

    fun getOrderRemoteData(): OrderContract.Remote

    fun getOrderService(): OrdersService

    fun getScheduler(): Scheduler
}
