/*
 * Lets a screen mark a shipment as completed and watch the answer. receiveOrder returns nothing;
 * the repository reports the result on its own stream, which updateShipmentStatusOutcome exposes
 * as LiveData.
 */
package com.belsarel.mall.ui.shipment_delivered.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.belsarel.mall.repository.ShipmentContract
import com.belsarel.mall.repository.network.model.req.UpdateShipmentStatusReq
import com.belsarel.mall.repository.network.model.res.UpdateShipmentStatusRes
import com.belsarel.mall.util.extensions.toLiveData
import com.belsarel.mall.util.network.Outcome

import io.reactivex.disposables.CompositeDisposable

class OrderIsReadyViewModel(
    private val updateShipmentRepository: ShipmentContract.UpdateShipmentRepository,
    private val compositeDisposable: CompositeDisposable
) : ViewModel() {

    /**
     * Built lazily on first read, so the stream is converted only once per view model, with
     * compositeDisposable passed to the conversion.
     */
    val updateShipmentStatusOutcome: LiveData<Outcome<UpdateShipmentStatusRes>> by lazy {
        updateShipmentRepository.updateShipmentStatusOutcome.toLiveData(compositeDisposable)
    }

    fun receiveOrder(shipmentId: String, statusRemark: String, orderReferenceNumber: String) {
        // The status is always COMPLETED; only the remark and identifiers come from the caller.
        updateShipmentRepository.updateShipmentStatus(
            UpdateShipmentStatusReq("COMPLETED", statusRemark, shipmentId, orderReferenceNumber)
        )
    }
}
