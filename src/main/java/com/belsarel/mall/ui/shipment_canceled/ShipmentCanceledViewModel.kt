/*
 * Exposes the repository's canceled-items outcome stream to the UI as LiveData and forwards fetch
 * requests to the repository. Results of getCanceledItems are expected to arrive through
 * cancelItemsFetchOutcome, which the LiveData relays.
 */
package com.belsarel.mall.ui.shipment_canceled

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.belsarel.mall.repository.OrderContract
import com.belsarel.mall.ui.shipment_canceled.adapter.CanceledProductModel
import com.belsarel.mall.util.extensions.toLiveData
import com.belsarel.mall.util.network.Outcome

import io.reactivex.disposables.CompositeDisposable

class ShipmentCanceledViewModel(private val canceledItemsRepo: OrderContract.CanceledItemsRepository,
                                private val compositeDisposable: CompositeDisposable) : ViewModel() {

    /**
     * The stream is wrapped on first read only, with compositeDisposable passed in; every later
     * read returns the same LiveData instance.
     */
    val canceledItemsLiveData : LiveData<Outcome<List<CanceledProductModel>>> by lazy {
        canceledItemsRepo.cancelItemsFetchOutcome.toLiveData(compositeDisposable)
    }

    fun getCanceledItems(orderId: String) = canceledItemsRepo.getCanceledItems(orderId)
}
