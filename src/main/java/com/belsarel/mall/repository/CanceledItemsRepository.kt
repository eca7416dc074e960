/*
 * Fetches the canceled items of one order and turns them into presentation models published on
 * cancelItemsFetchOutcome. The remote call runs on the injected io scheduler, and results arrive
 * on its main-thread scheduler. mapToPresentation drops invalid entries and reduces each remaining
 * entry to its quantity, product and first status. Subscriptions join the injected
 * CompositeDisposable, which the caller disposes.
 */
package com.belsarel.mall.repository

import com.belsarel.mall.repository.model.CanceledProductHistory
import com.belsarel.mall.repository.network.model.res.CanceledOrderResult
import com.belsarel.mall.ui.shipment_canceled.adapter.CanceledProductModel
import com.belsarel.mall.util.extensions.failed
import com.belsarel.mall.util.extensions.loading
import com.belsarel.mall.util.extensions.success
import com.belsarel.mall.util.network.Outcome
import com.belsarel.mall.util.network.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

class CanceledItemsRepository(
    private val remote: OrderContract.Remote,
    private val scheduler: Scheduler,
    private val compositeDisposable: CompositeDisposable
) : OrderContract.CanceledItemsRepository {
  override val cancelItemsFetchOutcome: PublishSubject<Outcome<List<CanceledProductModel>>> =
      PublishSubject.create()

  /**
   * Mapping happens in the success callback, so it runs on the main-thread scheduler. An empty
   * results list publishes an empty list, not a failure.
   */
  override fun getCanceledItems(orderId: String) {
    loading(cancelItemsFetchOutcome, true)
    val disposable =
        Single.just(orderId)
            .subscribeOn(scheduler.io())
            .flatMap { remote.getCanceledOrderItems(it) }
            .observeOn(scheduler.mainThread())
            .subscribe(
                { res -> success(cancelItemsFetchOutcome, mapToPresentation(res.results)) },
                { err -> failed(cancelItemsFetchOutcome, err) })
    disposable.addTo(compositeDisposable)
  }

  // Keeps valid entries and takes the first status entry as the item's cancel history.
  private fun mapToPresentation(
      results: List<CanceledOrderResult>
  ): List<CanceledProductModel> {
    // Filtering runs before mapping, so only entries that pass isValid reach the status lookup; an
    // entry without any status gets a null cancel status.
    return results.filter { it.isValid() }.map { it ->
      CanceledProductModel(
          quantity = it.quantity,
          orderedProduct = it.orderedProduct,
          cancelStatus =
              it.canceledProductStatuses.firstOrNull()?.let { status ->
                CanceledProductHistory(
                    status = status.status,
                    statusRemark = status.statusRemark,
                    createdAt = status.createdAt)
              })
    }
  }
    /**
     * An entry passes only with a non-empty id and a positive quantity. For example, id "A1" with
     * quantity 0 is dropped, and so is a null id with quantity 2.
     */
    private fun CanceledOrderResult.isValid(): Boolean = !this.id.isNullOrEmpty() && quantity > 0
}
