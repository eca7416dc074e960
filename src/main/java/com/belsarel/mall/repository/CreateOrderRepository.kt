/*
 * Places orders and loads promo data through the order remote, exposing each call's progress as
 * Outcome values on its own PublishSubject. Both methods emit loading first, run the remote Single
 * on an io thread and deliver success or failure on the main thread. Each subscription is added to
 * the shared CompositeDisposable.
 */
package com.belsarel.mall.repository

import com.belsarel.mall.repository.model.CreateOrderRequest
import com.belsarel.mall.repository.model.CreateOrderResponseBase
import com.belsarel.mall.repository.network.model.res.GetPromoBaseRes
import com.belsarel.mall.util.extensions.failed
import com.belsarel.mall.util.extensions.loading
import com.belsarel.mall.util.extensions.success
import com.belsarel.mall.util.network.Outcome
import com.belsarel.mall.util.network.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import core.OpenForTesting

/**
 * Repository to hold the logic behind Create Order Use-Case
 */
@OpenForTesting
class CreateOrderRepository(
    private val remote: OrderContract.Remote,
    private val scheduler: Scheduler,
    private val compositeDisposable: CompositeDisposable
) : OrderContract.CreateOrderRepository {

    override val createOrderOutcome: PublishSubject<Outcome<CreateOrderResponseBase>> = PublishSubject.create()
    override val promoOutcome: PublishSubject<Outcome<GetPromoBaseRes>> = PublishSubject.create()

    override fun createOrder(createOrderRequest: CreateOrderRequest) {
        loading(createOrderOutcome, true)
        // Wrapping the request in Single.just lets subscribeOn move the remote::createOrder call
        // itself onto the io scheduler, because flatMap invokes it when the value is emitted on
        // that thread.
        Single.just(createOrderRequest)
            .subscribeOn(scheduler.io())
            .flatMap(remote::createOrder)
            .observeOn(scheduler.mainThread())
            .subscribe({
                success(createOrderOutcome, it)
            },
            {
                failed(createOrderOutcome, it)
            })
            .addTo(compositeDisposable)
    }

    override fun getPromo() {
        loading(promoOutcome, true)
        // This path uses AndroidSchedulers and Schedulers directly instead of the injected
        // Scheduler. subscribeOn still places the remote call on io wherever it appears in the
        // chain.
        remote.getPromo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                        onError = {
                            failed(promoOutcome, it)
                        },
                        onSuccess = {
                            success(promoOutcome, it)
                        }
                )
                .addTo(compositeDisposable)
    }
}
