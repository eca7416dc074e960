/*
 * Backs the return-request screen: it submits a return for chosen ordered products and handles a
 * photo for it. requestReturnOrder only starts the call, and the result arrives through
 * requestReturnOutcome. doMediaUpload asks the media upload repository for upload URLs and posts
 * them with the file to uploadPhotoLiveData. uploadPhoto takes a file and a signed URL and queues
 * a background upload through WorkManager.
 */
package com.belsarel.mall.ui.shipment_delivered.viewmodel

import android.annotation.SuppressLint

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.core.worker.FileUploadWorker
import com.belsarel.mall.repository.MediaFileUploadRepository
import com.belsarel.mall.repository.ShipmentRepository
import com.belsarel.mall.repository.model.OrderRemarks
import com.belsarel.mall.repository.network.model.req.OrderReturnRequestReq
import com.belsarel.mall.repository.network.model.res.OrderReturnRequestBase
import com.belsarel.mall.util.extensions.getErrorResponse
import com.belsarel.mall.util.extensions.toLiveData
import com.belsarel.mall.util.network.Outcome
import com.belsarel.mall.util.upload.UploadState

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import java.io.File

class RequestForReturnViewModel(
    private val repo: ShipmentRepository = ShipmentRepository(),
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
) : ViewModel() {

    /**
     * Built lazily on first read, so the repository stream is converted only once, with
     * compositeDisposable passed to the conversion.
     */
    val requestReturnOutcome: LiveData<Outcome<OrderReturnRequestBase>> by lazy {
        repo.orderReturnRequestFetchOutcome.toLiveData(compositeDisposable)
    }

    /**
     * Null when ShopModuleApp.appContext is null; uploadPhoto then queues nothing.
     */
    private val workManager = ShopModuleApp.appContext?.let { WorkManager.getInstance(it) }

    /**
     * Set only by doMediaUpload, always on the main thread, to UploadSuccess or UploadError.
     */
    val uploadPhotoLiveData = MutableLiveData<UploadState>()

    fun requestReturnOrder(orderedProductIds: List<String>, orderId: String, remarks: OrderRemarks) {
        repo.createReturnRequest(OrderReturnRequestReq(orderedProductIds, orderId, remarks))
    }

    /**
     * The call runs on the IO scheduler and results are delivered on the main thread, which is why
     * value can be set directly. A result without mediaUploadUrlData posts nothing, and a missing
     * CDN or signed URL becomes an empty string. The subscription is added to compositeDisposable.
     */
    fun doMediaUpload(file: File) {
        MediaFileUploadRepository.doMediaUpload(
            "https://media-api.example/dev/api/v1/media/upload-url",
            "return_order.jpg",
            file,
            "orders",
            "return"
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                result.mediaUploadUrlData?.also { uploadUrlRes ->
                    uploadPhotoLiveData.value = UploadState.UploadSuccess(
                        file,
                        uploadUrlRes.mediaCDNUrl ?: "",
                        uploadUrlRes.uploadSignedUrl ?: ""
                    )
                }
            }, { throwable ->
                uploadPhotoLiveData.value = UploadState.UploadError(throwable.getErrorResponse())
            }).addTo(compositeDisposable)
    }

    @SuppressLint("EnqueueWork")
    fun uploadPhoto(file: File, signedUrl: String) {
        // FileUploadWorker receives these two values as its input data under the keys FilePath and
        // SignedUrl.
        val data = workDataOf(
            "FilePath" to file.absolutePath,
            "SignedUrl" to signedUrl
        )

        // The work waits until a connected network is available.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // The request's ID is not kept, so the queued upload can be looked up only by its REVIEW
        // tag.
        val fileUploadWorker = OneTimeWorkRequest.Builder(FileUploadWorker::class.java)
            .setConstraints(constraints)
            .setInputData(data)
            .addTag("REVIEW")
            .build()

        // With a null workManager the call is skipped and no upload is queued.
        workManager?.enqueue(fileUploadWorker)
    }
}
