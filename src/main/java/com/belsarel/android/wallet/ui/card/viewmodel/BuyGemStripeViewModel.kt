/*
 * Loads card-payment options for buying gems, posts the result through LiveData and lets the
 * screen charge a customer account. loadStripeOptions chains two repository calls. The first is a
 * payment-option query, and the option it selects decides whether the chain raises
 * StripeComingSoon, raises StripeNotAvailable or fetches the card list. Errors from either call
 * end in the same onError branch, which empties cards and sets loading to false. Every
 * subscription goes into one CompositeDisposable, and onCleared clears it so that pending
 * callbacks stop once the ViewModel is discarded.
 */
package com.belsarel.android.wallet.ui.card.viewmodel

import android.graphics.Color
import android.os.Process
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.belsarel.android.wallet.model.BuyGemPaymentOptionType
import com.belsarel.service.repository.WalletRepository
import com.belsarel.service.repository.wallet.ChargeCustomerAccountData
import com.belsarel.service.repository.wallet.CustomerAccountData
import com.belsarel.service.storage.model.CardDataModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import o.ClassLookup
import o.OptionUtils
import o.Resource

class BuyGemStripeViewModel: ViewModel() {
    private val disposables = CompositeDisposable()
    /**
     * Created on first use, so a ViewModel that never loads or charges never builds a repository.
     */
    private val repository: WalletRepository by lazy { WalletRepository.newInstance() }

    private val _cards = MutableLiveData<List<CardDataModel>>()
    val cards: LiveData<List<CardDataModel>>
        get() = _cards;

    private val _comingSoon = MutableLiveData<Resource<Boolean>>()
    val comingSoon: LiveData<Resource<Boolean>>
        get() = _comingSoon


    private val _loading = MutableLiveData<Resource<Boolean>>()
    val loading: LiveData<Resource<Boolean>>
        get() = _loading

    /**
     * Queries a single option of the STRIPE type, on page 1 with one item per page; callers
     * observe cards, loading and comingSoon for the outcome.
     */
    fun loadStripeOptions() {
        val options = hashMapOf<String, Any>()
        options["page"] = 1
        options["itemsPerPage"] = 1
        options["type"] = BuyGemPaymentOptionType.STRIPE.value

        // The card query map is obtained through a reflectively resolved class
        val cardMapSource = (ClassLookup.resolve((6359 - View.combineMeasuredStates(0, 0)).toChar(),
            27 - TextUtils.lastIndexOf("", '0'), 17 - (Process.myPid() shr 22)) as Class<*>)
            .getField("getActivityToken").get(null)

        // A reflective invoke wraps exceptions thrown by the target, so the catch rethrows the
        // underlying cause when there is one and otherwise the caught throwable itself.
        val cardMap = try {
            (ClassLookup.resolve((Color.argb(0, 0, 0, 0) + 6359).toChar(),
                (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 28,
                16 - TextUtils.lastIndexOf("", '0', 0)) as Class<*>)
                .getMethod("value").invoke(cardMapSource) as HashMap<String, Any>
        } catch (e: Throwable) {
            throw e.cause ?: e
        }

        // These entries are written into the map returned by value, and that same map is later
        // passed to getListCard.
        cardMap["limit"] = 10
        cardMap["providerName"] = "stripe"

        repository.buyGemPaymentOptions(options)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .flatMap { response ->
                if (response.isSuccessful) {
                    // A null body or null data leaves selectedOption null, which fails both checks
                    // below and ends as StripeNotAvailable.
                    val selectedOption = response.body?.data?.let { OptionUtils.selectOption(it) }
                    // Coming soon is checked first, so an option flagged as both coming soon and
                    // available still raises StripeComingSoon.
                    if (selectedOption?.isComingSoon == true) throw StripeComingSoon()
                    return@flatMap if (selectedOption?.isAvailable == true) {
                        repository.getListCard(cardMap)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                    } else throw StripeNotAvailable()

                } else throw StripeNotAvailable()

            }
            .subscribeBy(
                onSuccess = {
                    _loading.value = Resource(true)
                    _cards.value = it.body?.data ?: emptyList()
                },
                onError = {
                    if (it is StripeComingSoon) {
                        // Only StripeComingSoon sets this flag; StripeNotAvailable and network
                        // errors leave comingSoon unchanged.
                        _comingSoon.value = Resource(true)
                    }
                    _loading.value = Resource(false)
                    _cards.value = emptyList()

                }
            ).addTo(disposables)


    }

    private val _chargeResult = MutableLiveData<Resource<CustomerAccountData>>()
    val chargeResult: LiveData<Resource<CustomerAccountData>>
        get() = _chargeResult

    fun chargeCustomerAccount(data: ChargeCustomerAccountData) {
        // debounce holds each emission for three seconds and drops it if another arrives within
        // that window, so only the last of a quick burst reaches the handlers.
        repository.chargeCustomerAccount(data)
            .debounce(3, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onNext = {
                    if (it.isSuccessful) {
                        // A successful HTTP response is still reported as failed when the body
                        // status is not true, and the data is passed along either way.
                        _chargeResult.value =
                            Resource(
                                it.body?.data,
                                it.body?.status == true
                        )
                    } else {
                        // The message is read from the body, so it is null when an unsuccessful
                        // response has no body.
                        _chargeResult.value =
                            Resource(null, false, it.body?.message)
                    }

                },
                onError = {
                    _chargeResult.value =
                        Resource(null, false, it.localizedMessage)
                }

            ).addTo(disposables)
    }

    /**
     * Both exceptions only signal outcomes inside the loadStripeOptions chain and carry no
     * message.
     */
    class StripeNotAvailable : Exception()
    class StripeComingSoon : Exception()

    fun clearDisposables() {
        disposables.clear()
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes every pending subscription, so no repository callback writes to LiveData
        // after this point.
        clearDisposables()
    }
}
