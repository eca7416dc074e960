/*
 * Sends a shipment status update through the remote contract and reports its progress on a subject
 * as Outcome events: loading, then success or failed. The subscription is added to the injected
 * CompositeDisposable, so whoever owns that composite controls how long the request lives.
 */
package com.belsarel.mall.repository

import com.belsarel.mall.repository.network.model.req.UpdateShipmentStatusReq
import com.belsarel.mall.repository.network.model.res.UpdateShipmentStatusRes
import com.belsarel.mall.util.extensions.failed
import com.belsarel.mall.util.extensions.loading
import com.belsarel.mall.util.extensions.performOnBackOutOnMain
import com.belsarel.mall.util.extensions.success
import com.belsarel.mall.util.network.Outcome
import com.belsarel.mall.util.network.Scheduler

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

import core.OpenForTesting

@OpenForTesting
class UpdateShipmentRepository(
    private val remote: ShipmentContract.Remote,
    private val scheduler: Scheduler,
    private val compositeDisposable: CompositeDisposable
) : ShipmentContract.UpdateShipmentRepository {
    /**
     * Events are not replayed to late observers, so subscribe before calling updateShipmentStatus.
     */
    override val updateShipmentStatusOutcome = PublishSubject.create<Outcome<UpdateShipmentStatusRes>>()
    override fun updateShipmentStatus(updateShipmentStatusReq: UpdateShipmentStatusReq) {
        updateShipmentStatusOutcome.loading(true)
        // Clearing or disposing the composite cancels a pending request. After that neither
        // success nor failed is emitted, and loading stays the last event for that call.
        remote.updateShipmentStatus(updateShipmentStatusReq)
                .performOnBackOutOnMain(scheduler)
                .subscribe({
                    updateShipmentStatusOutcome.success(it)
                }, {
                    updateShipmentStatusOutcome.failed(it)
                }).addTo(compositeDisposable)
    }
}
