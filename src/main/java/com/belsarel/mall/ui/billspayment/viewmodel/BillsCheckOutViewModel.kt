/*
 * Exposes two bills-payment network calls as LiveData streams of Resource states for the UI to
 * observe. Each method builds a request body, passes it to BillsPaymentRepository inside
 * getNonContextualActions.ClientTransaction, and emits loading, then either success with the
 * response or error with the caught exception. Each call returns a new liveData whose block runs
 * once it gets an active observer. The two methods share no state.
 */
package com.belsarel.mall.ui.billspayment.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.repository.BillsPaymentRepository
import com.belsarel.mall.repository.model.BillsPaymentService
import com.belsarel.mall.repository.network.model.req.BillsFieldsReq
import com.belsarel.mall.repository.network.model.req.CreateBillsPaymentReq
import com.belsarel.mall.repository.network.model.req.UpdatePaymentForOrderReq
import com.belsarel.mall.repository.network.model.res.CreateBillsPaymentRes
import com.belsarel.mall.repository.network.model.res.UpdatePaymentForOrderRes
import com.belsarel.mall.util.Resource
import o.getNonContextualActions
import o.setContentTitle

class BillsCheckOutViewModel : ViewModel() {

    /**
     * Creates a bills payment for the chosen biller, taking the customer id and name from
     * ShopModuleApp when the block runs and the phone number and form fields from the caller.
     */
    fun doPayBillers(
        billerData: BillsPaymentService,
        dynamicFieldsList: List<BillsFieldsReq>,
        userPhoneNumber: String,
    ): LiveData<Resource<CreateBillsPaymentRes?>> = liveData(setContentTitle.SuppressLint()) {
        // Loading is emitted before any request work, so observers can show progress at once.
        emit(Resource.loading(null))

        try {
            // runs the request with a 30-second timeout
            getNonContextualActions.ClientTransaction(30000L) {
                val body = CreateBillsPaymentReq(
                    `package` = billerData.code,
                    notifCustId = ShopModuleApp.userRealId.toString(),
                    notifCustName = ShopModuleApp.username,
                    formInfo = dynamicFieldsList,
                    notifCustPhone = userPhoneNumber
                )
                val data = BillsPaymentRepository.createBillsPayment(body)
                emit(Resource.success(data))
            }
        } catch (exception: Exception) {
            // An Exception from building the body or from the repository call ends the stream with
            // an error that carries no data.
            emit(Resource.error(null, exception))
        }
    }

    /**
     * Records a payment against an existing order, passing both arguments through unchanged as
     * orderReferenceNumber and gemTransRef.
     */
    fun doUpdatePaymentForOrder(
        orderReferenceNumebr: String,
        gemTransactionNumber: String,
    ): LiveData<Resource<UpdatePaymentForOrderRes?>> = liveData(setContentTitle.SuppressLint()) {
        emit(Resource.loading(null))

        try {
            // runs the request with a 30-second timeout
            getNonContextualActions.ClientTransaction(30000L) {
                val body = UpdatePaymentForOrderReq(
                    orderReferenceNumber = orderReferenceNumebr,
                    gemTransRef = gemTransactionNumber
                )

                val data = BillsPaymentRepository.updatePaymentForOrder(body)
                emit(Resource.success(data))
            }
        } catch (exception: Exception) {
            emit(Resource.error(null, exception))
        }
    }
}
