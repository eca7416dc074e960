/*
 * Loads a page of orders through OrderContract.Remote and reports loading, success with pagination
 * data, or failure on ordersFetchOutcome. The Scheduler and CompositeDisposable are injected, so
 * callers decide the threading and how long subscriptions live.
 */
package com.belsarel.mall.repository

import com.belsarel.mall.model.OrderDataWithPagination
import com.belsarel.mall.repository.model.OrderBase
import com.belsarel.mall.util.extensions.failed
import com.belsarel.mall.util.extensions.loading
import com.belsarel.mall.util.extensions.success
import com.belsarel.mall.util.network.Outcome
import com.belsarel.mall.util.network.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

class OrdersRepository(
    private val remote: OrderContract.Remote,
    private val scheduler: Scheduler,
    private val compositeDisposable: CompositeDisposable
): OrderContract.OrdersRepository {

    override val ordersFetchOutcome: PublishSubject<Outcome<OrderDataWithPagination>> = PublishSubject.create()

    override fun refreshOrders(userId: String, limit: String, offset: String, orderStatus: String) {
        ordersFetchOutcome.loading(true)

        // Wrapping userId in Single.just defers the remote call into flatMap, so the request is
        // made only after subscribeOn has moved work onto io.
        Single.just(userId)
            .subscribeOn(scheduler.io())
            .flatMap { remote.getOrders(it, limit, offset, orderStatus) }
            .observeOn(scheduler.mainThread())
            .subscribe(this::onSuccess, this::onError)
            .addTo(compositeDisposable)
    }

    private fun onSuccess(orderBase: OrderBase) {
        val result = orderBase.result
        // Falls back to false when orderMeta is missing or the let yields null.
        val hasNextPage = orderBase.orderMeta?.let{ orderBase.orderMeta!!.hasNextPage } ?: false
        // Falls back to page 1 when orderMeta or its currentPage is null; for example, metadata
        // with currentPage 3 gives 3, and no metadata gives 1.
        val currentPage = orderBase.orderMeta?.let {
            orderBase.orderMeta!!.currentPage?.let {
                orderBase.orderMeta!!.currentPage!!
            }
        } ?: 1

        ordersFetchOutcome.success(
            OrderDataWithPagination(
                result,
                hasNextPage ?: false,
                currentPage
            )
        )
    }

    private fun onError(error: Throwable) {
        ordersFetchOutcome.failed(error)
    }

}
