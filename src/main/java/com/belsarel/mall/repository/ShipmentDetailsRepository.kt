/*
 * Fetches one shipment's details through the remote contract and reports progress and result on a
 * subject instead of returning them. A call first passes the subject to the loading helper, then
 * subscribes to the remote request. On success it maps the response's shipment into a
 * ShipmentDetailsModel for success, and on error it passes the error to failed. Each subscription
 * joins the injected CompositeDisposable, so whoever clears it cancels pending requests.
 */
package com.belsarel.mall.repository

import com.belsarel.mall.ui.shipmentdetails.ShipmentDetailsModel
import com.belsarel.mall.util.extensions.failed
import com.belsarel.mall.util.extensions.loading
import com.belsarel.mall.util.extensions.performOnBackOutOnMain
import com.belsarel.mall.util.extensions.success
import com.belsarel.mall.util.network.Outcome
import com.belsarel.mall.util.network.Scheduler

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

class ShipmentDetailsRepository(private val remote: ShipmentContract.Remote,
                                private val scheduler: Scheduler,
                                private val compositeDisposable: CompositeDisposable) : ShipmentContract.ShipmentDetailsRepository {

    /**
     * A PublishSubject replays nothing, so observers must subscribe before getShipmentDetails is
     * called or they miss the loading and result outcomes.
     */
    override val shipmentDetailsOutcome: PublishSubject<Outcome<ShipmentDetailsModel>> = PublishSubject.create()

    /**
     * Get shipment details
     */
    override fun getShipmentDetails(shipmentId: String) {

        loading(shipmentDetailsOutcome, true)

        remote
                .getShipmentDetails(shipmentId)
                .performOnBackOutOnMain(scheduler)
                .subscribe({

                    // Shipment is not null
                    it.shipment?.let { shipment ->

                        // Get values
                        with(shipment) {
                            // Arguments are positional, so their order must match the
                            // ShipmentDetailsModel constructor; reordering either side silently
                            // swaps values of the same type.
                            success(shipmentDetailsOutcome, ShipmentDetailsModel(
                                    id,
                                    orderReferenceNumber,
                                    logisticsName,
                                    trackingNumber,
                                    trackingUrl,
                                    shippingCost,
                                    sellerId,
                                    buyerId,
                                    createdAt,
                                    updatedAt,
                                    orderCreatedAt,
                                    maxEstimatedDeliveryDays,
                                    orderedProducts,
                                    recipientAddress))
                        }
                    }

                }, {

                    failed(shipmentDetailsOutcome, it)

                }).addTo(compositeDisposable)
    }

}
