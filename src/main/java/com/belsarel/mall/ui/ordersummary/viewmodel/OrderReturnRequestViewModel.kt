/*
 * Drives a return request. It schedules a pickup and ships a return item through the shipment
 * repository, with each result exposed as lazily created LiveData. For a photo, doMediaUpload
 * first asks for an upload URL and posts the outcome to uploadPhotoLiveData. uploadPhoto then
 * hands the file and that signed URL to a background worker. Rx subscriptions live in
 * compositeDisposable and are cleared in onCleared, but work already enqueued with WorkManager is
 * not cancelled there.
 */
package com.belsarel.mall.ui.ordersummary.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.core.worker.FileUploadWorker
import com.belsarel.mall.repository.MediaFileUploadRepository
import com.belsarel.mall.repository.ShipmentRepository
import com.belsarel.mall.repository.network.model.req.OrderSchedulePickUpReq
import com.belsarel.mall.repository.network.model.req.OrderShipReturnItemReq
import com.belsarel.mall.repository.network.model.res.OrderSchedulePickUpBase
import com.belsarel.mall.repository.network.model.res.OrderShipReturnItemBase
import com.belsarel.mall.util.extensions.getErrorResponse
import com.belsarel.mall.util.extensions.toLiveData
import com.belsarel.mall.util.network.Outcome
import com.belsarel.mall.util.upload.UploadState

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import java.io.File

class OrderReturnRequestViewModel(
    private val repo: ShipmentRepository = ShipmentRepository(),
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
) : ViewModel() {

    /**
     * Results of createSchedulePickUp arrive here once something reads this property.
     */
    val schedulePickUpOutcome: LiveData<Outcome<OrderSchedulePickUpBase>> by lazy {
        repo.schedulePickUpFetchOutcome.toLiveData(compositeDisposable)
    }

    /**
     * Results of shipReturnItem arrive here rather than as a return value.
     */
    val shipReturnItemOutcome: LiveData<Outcome<OrderShipReturnItemBase>> by lazy {
        repo.shipReturnItemFetchOutcome.toLiveData(compositeDisposable)
    }


    /**
     * Null when the app context is unavailable, in which case uploadPhoto enqueues nothing.
     */
    private val workManager: WorkManager? =
        ShopModuleApp.appContext?.let {
            WorkManager.getInstance(it)
        }


    /**
     * Receives UploadSuccess or UploadError from doMediaUpload, and observers take the signed URL
     * from the success state to call uploadPhoto.
     */
    val uploadPhotoLiveData = MutableLiveData<UploadState>()


    /**
     * Clearing cancels any pending upload-URL request and the outcome subscriptions, while
     * enqueued upload work keeps running.
     */
    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }


    fun createSchedulePickUp(
        id: String,
        orderId: String,
        shipmentId: String,
        additionalInfo: String,
        pickupDate: String,
        pickupAddressId: String,
        isDefaultAddress: Boolean
    ) {
        // Arguments are passed positionally, so their order must match the request constructor.
        repo.createSchedulePicUp(
            OrderSchedulePickUpReq(
                id,
                orderId,
                shipmentId,
                additionalInfo,
                pickupDate,
                pickupAddressId,
                isDefaultAddress
            )
        )
    }


    fun shipReturnItem(
        id: String,
        attachments: List<String>
    ) {
        repo.shipReturnItem(
            OrderShipReturnItemReq(
                id,
                attachments
            )
        )
    }


    fun doMediaUpload(file: File) {
        // The network call runs on the io scheduler and results are handled on the main thread,
        // which setting a LiveData value requires.
        val d = MediaFileUploadRepository.doMediaUpload(
            "https://media-api.example/dev/api/v1/media/upload-url",
            "return_order.jpg", file, "orders", "return"
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A response without URL data posts nothing, so observers see neither success nor
                // error.
                it.mediaUploadUrlData?.let { data ->
                    val mediaCDReturnUrl = data.mediaCDNUrl ?: ""
                    // Missing URLs become empty strings rather than null.
                    val uploadSignedUrl = data.uploadSignedUrl ?: ""
                    uploadPhotoLiveData.value =
                        UploadState.UploadSuccess(file, mediaCDReturnUrl, uploadSignedUrl)
                }
            }, {
                // Any failure is turned into an error response before being posted.
                uploadPhotoLiveData.value = UploadState.UploadError(it.getErrorResponse())
            })

        d.addTo(compositeDisposable)
    }


    fun uploadPhoto(file: File, signedUrl: String) {
        // These two keys are the input data the worker receives, so renaming them here breaks the
        // worker's lookup.
        val workData = workDataOf(
            "FilePath" to file.absolutePath,
            "SignedUrl" to signedUrl
        )

        // The work waits for any network connection, then runs once.
        val networkCon = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

        val work = OneTimeWorkRequestBuilder<FileUploadWorker>()
            .setConstraints(networkCon)
            .setInputData(workData)
            .addTag("REVIEW")
            .build()

        // When workManager is null the request is dropped without notice.
        workManager?.enqueue(work)
    }
}
