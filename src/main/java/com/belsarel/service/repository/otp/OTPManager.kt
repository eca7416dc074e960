/*
 * Sends OTP generate and validate requests through the repository on the IO scheduler and reports
 * each outcome to a caller-supplied callback on the Android main thread. Both methods add their
 * subscriptions to one shared container, which clearNetworkRequest empties, cancelling any
 * requests still in flight.
 */
package com.belsarel.service.repository.otp

import com.belsarel.service.repository.OTPRepository
import com.belsarel.service.repository.otp.network.OTPV2Data
import com.belsarel.service.repository.otp.network.request.GenerateOTPV2Req
import com.belsarel.service.repository.otp.network.request.ValidateOTPV2Req
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import common.AppLogger
import o.DeviceInfo

object OTPManager {

    private val TAG: String = OTPManager::class.java.simpleName
    private val otpRepo = OTPRepository.newInstance()
    /**
     * Shared by both request methods; clear() rather than dispose() keeps it usable, so calls made
     * after clearNetworkRequest are still tracked.
     */
    private val disposable = CompositeDisposable()

    /**
     * The callback gets true only when the response succeeded and its body status is true; body
     * data is passed even when that flag is false, and an error gives (false, null).
     */
    fun doGenerateOTPPhoneV2(req: GenerateOTPV2Req, type: (Boolean, OTPV2Data?) -> Unit) {
        // Writes the device into the caller's request object before sending.
        req.device = DeviceInfo.instance.getDevice()
        otpRepo.generateOTPPhoneV2(req)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    AppLogger.error(TAG, "doGenerateOTPPhoneV2 onError: $it")
                    type(false, null)
                },
                onSuccess = {
                    val status = it.isSuccessful && it.body()?.status == true
                    type(status, it.body()?.data)
                }
            )
            .addTo(disposable)
    }


    /**
     * Same success rule, also passing the body message; an error yields (false, null, null)
     * without logging.
     */
    fun doValidateOTPPhoneV2(req: ValidateOTPV2Req, key: (Boolean, String?, OTPV2Data?) -> Unit) {
        otpRepo.validateOTPPhoneV2(req)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    key(false, null, null)
                },
                onSuccess = {
                    val status = it.isSuccessful && it.body()?.status == true
                    val msg = it.body()?.message
                    val data = it.body()?.data
                    key(
                        status,
                        msg,
                        data
                    )
                }
            )
            .addTo(disposable)
    }


    /**
     * Cancels pending requests from both methods, so their callbacks never run.
     */
    fun clearNetworkRequest() {
        disposable.clear()
    }
}
