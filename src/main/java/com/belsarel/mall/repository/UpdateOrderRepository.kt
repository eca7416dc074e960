/*
 * Updates an order through the injected OrderContract.Remote and reports progress on
 * updateOrderOutcome: a loading outcome first, then a success or failed outcome. Threading comes
 * from the injected Scheduler via performOnBackOutOnMain, and the subscription is added to the
 * CompositeDisposable passed in by the caller.
 */
package com.belsarel.mall.repository

import com.belsarel.mall.repository.model.UpdateOrderBaseResponse
import com.belsarel.mall.repository.model.UpdateOrderRequest
import com.belsarel.mall.util.extensions.failed
import com.belsarel.mall.util.extensions.loading
import com.belsarel.mall.util.extensions.performOnBackOutOnMain
import com.belsarel.mall.util.extensions.success
import com.belsarel.mall.util.network.Outcome
import com.belsarel.mall.util.network.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

class UpdateOrderRepository(
    private val remote: OrderContract.Remote,
    private val scheduler: Scheduler,
    private val compositeDisposable: CompositeDisposable
) :
    OrderContract.UpdateOrderRepository {
    override val updateOrderOutcome: PublishSubject<Outcome<UpdateOrderBaseResponse>> =
        PublishSubject.create()

    override fun updateOrder(
        updateOrderId: String,
        updateOrderRequest: UpdateOrderRequest
    ) {
        // Emitted before the request starts, so only observers already subscribed receive it.
        loading(updateOrderOutcome, true)
        // The first lambda handles the response and the second handles the error, so a failed
        // request becomes a failed outcome rather than an unhandled error.
        remote.updateOrder(
            updateOrderId = updateOrderId,
            updateOrderRequest = updateOrderRequest
        ).performOnBackOutOnMain(scheduler = scheduler)
            .subscribe(
                {
                    success(updateOrderOutcome, it)
                },
                {
                    failed(updateOrderOutcome, it)
                }
            ).addTo(compositeDisposable)
    }
}
