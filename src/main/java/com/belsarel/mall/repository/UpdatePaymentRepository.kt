/*
 * Sends a payment update through the remote contract and reports its progress as Outcome events on
 * one subject. It emits loading first, then either success with the response or failed with the
 * error. The request's Single is routed through performOnBackOutOnMain with the injected scheduler
 * before it is subscribed.
 */
package com.belsarel.mall.repository

import com.belsarel.mall.repository.model.UpdatePaymentReq
import com.belsarel.mall.repository.model.UpdatePaymentRes
import com.belsarel.mall.util.extensions.failed
import com.belsarel.mall.util.extensions.loading
import com.belsarel.mall.util.extensions.performOnBackOutOnMain
import com.belsarel.mall.util.extensions.success
import com.belsarel.mall.util.network.Outcome
import com.belsarel.mall.util.network.Scheduler

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class UpdatePaymentRepository(
    private val remote: OrderContract.Remote,
    private val scheduler: Scheduler,
    private val compositeDisposable: CompositeDisposable
) : OrderContract.UpdatePaymentRepository {
    /**
     * A PublishSubject replays nothing, so observers must subscribe before updatePayment is called
     * or they miss the loading and result events.
     */
    override val updatePaymentOutcome = PublishSubject.create<Outcome<UpdatePaymentRes>>()
    override fun updatePayment(updatePaymentReq: UpdatePaymentReq) {
        updatePaymentOutcome.loading(true)
        remote.updatePayment(updatePaymentReq)
                .performOnBackOutOnMain(scheduler)
                .subscribe({
                    updatePaymentOutcome.success(it)
                }, {
                    updatePaymentOutcome.failed(it)
                })
    }
}
