/*
 * Loads an order's details and the promo data from the remote source and relays each request's
 * progress through two PublishSubjects that callers observe. Each call first pushes a loading
 * outcome, then a success or failed outcome when the request finishes. Every subscription is added
 * to the shared CompositeDisposable, so clearing or disposing it cancels requests still in flight.
 */
package com.belsarel.mall.repository

import com.belsarel.mall.repository.model.OrderDetailRes
import com.belsarel.mall.repository.network.model.res.GetPromoBaseRes
import com.belsarel.mall.util.extensions.failed
import com.belsarel.mall.util.extensions.loading
import com.belsarel.mall.util.extensions.performOnBackOutOnMain
import com.belsarel.mall.util.extensions.success
import com.belsarel.mall.util.network.Outcome
import com.belsarel.mall.util.network.Scheduler

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

/**
 * Fetches order details and promos from [OrderContract.Remote] and publishes the outcomes.
 */
class OrderDetailRepository(
    private val remote:
    OrderContract.Remote, private val scheduler: Scheduler,
    private val compositeDisposable: CompositeDisposable,
) : OrderContract.OrderDetailRepository {

    /**
     * As a PublishSubject it replays nothing, so observers must subscribe before
     * refreshOrderDetails is called or they miss its outcomes.
     */
    override val orderDetailFetchOutcome: PublishSubject<Outcome<OrderDetailRes>> =
        PublishSubject.create()

    override val promoOutcome: PublishSubject<Outcome<GetPromoBaseRes>> = PublishSubject.create()

    override fun refreshOrderDetails(orderId: String) {
        orderDetailFetchOutcome.loading(true)
        remote.getOrderDetails(
            orderId
        )
            .performOnBackOutOnMain(scheduler)
            .subscribe(
                {
                    // A response whose result is null emits no success, so the last outcome
                    // observers see is the loading one.
                    it.result?.let { orderDetail ->
                        orderDetailFetchOutcome.success(orderDetail)
                    }
                }, {
                    orderDetailFetchOutcome.failed(it)
                }
            )
            .addTo(compositeDisposable)
    }

    override fun getPromo() {
        promoOutcome.loading(true)
        // The network call runs on the io scheduler, while the success and error callbacks run on
        // the Android main thread.
        remote.getPromo()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onSuccess = {
                    promoOutcome.success(it)
                },
                onError = {
                    promoOutcome.failed(it)
                }
            )
            .addTo(compositeDisposable)
    }
}
