/*
 * Declares the shipment contracts. Each of three repositories pairs one trigger method with a
 * PublishSubject<Outcome> on which its result appears, and a Remote interface declares matching
 * Single calls. The outcomes for status updates and shipping options carry the same type the
 * Remote returns. Shipment details are published as ShipmentDetailsModel rather than the
 * GetShipmentDetailsRes the Remote returns, so an implementation must convert between them.
 */
package com.belsarel.mall.repository

import com.belsarel.mall.repository.network.model.req.ShippingOptionReq
import com.belsarel.mall.repository.network.model.req.UpdateShipmentStatusReq
import com.belsarel.mall.repository.network.model.res.GetShipmentDetailsRes
import com.belsarel.mall.repository.network.model.res.ShippingOptionResponse
import com.belsarel.mall.repository.network.model.res.UpdateShipmentStatusRes
import com.belsarel.mall.ui.shipmentdetails.ShipmentDetailsModel
import com.belsarel.mall.util.network.Outcome
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

interface ShipmentContract {

    interface ShipmentDetailsRepository {

        /**
         * A PublishSubject does not replay past events, so subscribers must attach before
         * getShipmentDetails runs.
         */
        val shipmentDetailsOutcome: PublishSubject<Outcome<ShipmentDetailsModel>>

        fun getShipmentDetails(shipmentId: String)

    }

    interface UpdateShipmentRepository {

        val updateShipmentStatusOutcome: PublishSubject<Outcome<UpdateShipmentStatusRes>>

        fun updateShipmentStatus(updateShipmentStatusReq: UpdateShipmentStatusReq)

    }

    interface ShippingOptionRepository {

        val shippingOptionOutcome: PublishSubject<Outcome<ShippingOptionResponse>>

        fun getShippingOption(shippingOptionReq: ShippingOptionReq)

    }

    interface Remote {

        fun getShipmentDetails(shipmentId: String): Single<GetShipmentDetailsRes>

        fun updateShipmentStatus(updateShipmentStatusReq: UpdateShipmentStatusReq): Single<UpdateShipmentStatusRes>

        fun getShippingOption(shippingOptionReq: ShippingOptionReq): Single<ShippingOptionResponse>

    }

}
