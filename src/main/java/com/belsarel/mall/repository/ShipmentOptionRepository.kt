/*
 * Requests shipping options for a ShippingOptionReq and reports them on a subject, using the same
 * loading, request and success-or-failure steps as the shipment details repository. The response
 * goes to success unchanged, with no mapping, and the subscription is added to the shared
 * CompositeDisposable.
 */
package com.belsarel.mall.repository

import com.belsarel.mall.repository.network.model.req.ShippingOptionReq
import com.belsarel.mall.repository.network.model.res.ShippingOptionResponse
import com.belsarel.mall.util.extensions.failed
import com.belsarel.mall.util.extensions.loading
import com.belsarel.mall.util.extensions.performOnBackOutOnMain
import com.belsarel.mall.util.extensions.success
import com.belsarel.mall.util.network.Outcome
import com.belsarel.mall.util.network.Scheduler

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

class ShipmentOptionRepository(private val remote: ShipmentContract.Remote,
                               private val scheduler: Scheduler,
                               private val compositeDisposable: CompositeDisposable) : ShipmentContract.ShippingOptionRepository {

    /**
     * Being a PublishSubject, it keeps no last value, so subscribe before calling
     * getShippingOption to receive every outcome.
     */
    override val shippingOptionOutcome: PublishSubject<Outcome<ShippingOptionResponse>> = PublishSubject.create()

    /**
     * Get shipping option
     */
    override fun getShippingOption(shippingOptionReq: ShippingOptionReq) {

        // Called before subscribing, so whatever loading pushes reaches observers ahead of success
        // or failed.
        loading(shippingOptionOutcome, true)

        remote
                .getShippingOption(shippingOptionReq)
                .performOnBackOutOnMain(scheduler)
                .subscribe({

                    success(shippingOptionOutcome, it)

                }, {

                    failed(shippingOptionOutcome, it)

                }).addTo(compositeDisposable)
    }

}
