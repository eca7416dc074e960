/*
 * Fetches a user's canceled orders from the order remote and publishes loading, success or failure
 * on canceledOrdersFetchOutcome. Threading comes from the injected Scheduler through
 * performOnBackOutOnMain. The subscription joins the injected CompositeDisposable, so the caller
 * owns disposal.
 */
package com.belsarel.mall.repository

import com.belsarel.mall.repository.network.model.res.CanceledOrderRes
import com.belsarel.mall.util.extensions.failed
import com.belsarel.mall.util.extensions.loading
import com.belsarel.mall.util.extensions.performOnBackOutOnMain
import com.belsarel.mall.util.extensions.success
import com.belsarel.mall.util.network.Outcome
import com.belsarel.mall.util.network.Scheduler
import core.OpenForTesting
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

@OpenForTesting
class CancelOrderRepository(
    private val remote: OrderContract.Remote,
    private val scheduler: Scheduler,
    private val compositeDisposable: CompositeDisposable
) : OrderContract.CancelledOrdersRepository {
  override val canceledOrdersFetchOutcome: PublishSubject<Outcome<CanceledOrderRes>> =
      PublishSubject.create()

  /**
   * Emits loading before subscribing, so observers see a loading state even when the remote fails
   * at once. The response is forwarded unchanged.
   */
  override fun cancelOrders(userId: String, username: String) {
    loading(canceledOrdersFetchOutcome, true)
    val disposable =
        remote
            .getCanceledOrders(userId, username)
            .performOnBackOutOnMain(scheduler)
            .subscribe(
                { res -> success(canceledOrdersFetchOutcome, res) },
                { err -> failed(canceledOrdersFetchOutcome, err) })
    disposable.addTo(compositeDisposable)
  }
}
