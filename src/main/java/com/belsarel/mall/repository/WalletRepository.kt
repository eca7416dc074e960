/*
 * Implements the wallet repository on top of the remote contract. Each call becomes an Rx chain
 * whose outcome is pushed to the matching subject: loading(true) before the request, then success
 * or failed. sendGems runs validateUser, sendGems and getGems in sequence, and sendGemsToSeller
 * runs validateUser then sendGems. An error in any step skips the remaining steps and goes
 * straight to failed. Every subscription is added to the injected CompositeDisposable, so
 * disposing it cancels in-flight work without a final event.
 */
package com.belsarel.mall.repository

import com.belsarel.commons.model.UserDevice
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.repository.network.model.req.BuyShopWithGemReq
import com.belsarel.mall.repository.network.model.req.SendGemReq
import com.belsarel.mall.repository.network.model.res.BuyShopWithGemRes
import com.belsarel.mall.repository.network.model.res.GetGemsRes
import com.belsarel.mall.repository.network.model.res.SendGemRes
import com.belsarel.mall.util.extensions.failed
import com.belsarel.mall.util.extensions.loading
import com.belsarel.mall.util.extensions.performOnBackOutOnMain
import com.belsarel.mall.util.extensions.success
import com.belsarel.mall.util.network.Outcome
import com.belsarel.mall.util.network.Scheduler

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

class WalletRepository(
    private val remote: WalletContract.Remote,
    private val scheduler: Scheduler,
    private val compositeDisposable: CompositeDisposable
) : WalletContract.Repository {
    /**
     * PublishSubjects keep no last value, so a screen that subscribes after a call completes never
     * sees its result.
     */
    override val sendGemsOutcome = PublishSubject.create<Outcome<GetGemsRes>>()
    override val sendGemsToSellerOutcome = PublishSubject.create<Outcome<SendGemRes>>()
    override val getGemsOutcome = PublishSubject.create<Outcome<GetGemsRes>>()
    override val buyShopWithGemOutcome = PublishSubject.create<Outcome<BuyShopWithGemRes>>()

    override fun sendGems(recipientUsername: String, amount: Double) {
        sendGemsOutcome.loading(true)
        // Validate the user, send the gems, then reload the gem balance
        remote.validateUser()
                .performOnBackOutOnMain(scheduler)
                .flatMap {
                    // The recipient id comes from the validateUser response, falling back to 0
                    // when data or its id is null.
                    val userId = it.data?.id ?: 0L
                    val userDevice = UserDevice()
                    // The notification token is read from ShopModuleApp at the moment the request
                    // is built, and it is sent inside the request's UserDevice.
                    userDevice.notificationToken = ShopModuleApp.notificationToken
                    remote.sendGems(
                        SendGemReq(
                            recipientId = userId,
                            amount = amount,
                            userDevice = userDevice
                        )
                    )
                            .performOnBackOutOnMain(scheduler)
                }
                .flatMap {
                    // The SendGemRes is discarded, and the refreshed GetGemsRes from this call
                    // becomes the value passed to success.
                    remote.getGems().performOnBackOutOnMain(scheduler)
                }
                .subscribe({ model ->
                    sendGemsOutcome.success(model)
                }, { throwable ->
                    sendGemsOutcome.failed(throwable)
                })
                .addTo(compositeDisposable)
    }

    override fun sendGemsToSeller(sendGemReq: SendGemReq) {
        sendGemsToSellerOutcome.loading(true)
        // Starting from Single.just with subscribeOn(scheduler.io()) means both remote calls are
        // subscribed on the io scheduler. observeOn then switches to the main thread only once, at
        // the end.
        Single.just(sendGemReq)
                .subscribeOn(scheduler.io())
                .flatMap {
                    // The validation result is ignored, and only its success lets the send go
                    // ahead.
                    remote.validateUser()
                }
                .flatMap {
                    // The captured request is sent unchanged; nothing from validateUser is used to
                    // build it.
                    remote.sendGems(sendGemReq)
                }
                .observeOn(scheduler.mainThread())
                .subscribe({ model ->
                    sendGemsToSellerOutcome.success(model)
                }, { throwable ->
                    sendGemsToSellerOutcome.failed(throwable)
                })
                .addTo(compositeDisposable)
    }

    override fun getGems() {
        getGemsOutcome.loading(true)
        remote.getGems()
                .performOnBackOutOnMain(scheduler)
                .subscribe({ model ->
                    getGemsOutcome.success(model)
                }, { throwable ->
                    getGemsOutcome.failed(throwable)
                })
                .addTo(compositeDisposable)
    }

    override fun buyShopWithGem(gemAmount: Int, orderReferenceNumber: String) {
        buyShopWithGemOutcome.loading(true)
        val userDevice = UserDevice()
        userDevice.notificationToken = ShopModuleApp.notificationToken
        val req = BuyShopWithGemReq(
            gemAmount = gemAmount,
            orderReferenceNumber = orderReferenceNumber,
            userDevice = userDevice
        )
        remote.buyShopWithGem(req)
                .performOnBackOutOnMain(scheduler)
                .subscribe({ model ->
                    buyShopWithGemOutcome.success(model)
                }, { throwable ->
                    buyShopWithGemOutcome.failed(throwable)
                })
                .addTo(compositeDisposable)
    }
}
