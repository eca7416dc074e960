/*
 * Backs the product rating screen: it submits a review, fetches the review reward and handles
 * photo attachments. submitRating builds a ReviewReq and sends it through the repository to one of
 * two endpoints chosen by order type; the outcome arrives on orderReviewLiveData, and reward
 * figures arrive on reviewRewardLiveData. Photo handling takes two steps. First, doMediaUpload
 * requests upload URLs and posts the result to uploadPhotoLiveData. Then uploadPhoto hands the
 * file and signed URL to a background WorkManager job tagged TAG_OUTPUT.
 */
package com.belsarel.mall.ui.order_reviews.viewmodel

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
import com.belsarel.mall.repository.ReviewRepository
import com.belsarel.mall.repository.model.ProductReview
import com.belsarel.mall.repository.network.model.req.ReviewReq
import com.belsarel.mall.ui.order_reviews.RateUtils
import com.belsarel.mall.util.extensions.getErrorResponse
import com.belsarel.mall.util.extensions.toLiveData
import com.belsarel.mall.util.network.Outcome
import com.belsarel.mall.util.upload.UploadState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.io.File

class RateProductViewModel(
    private val repo: ReviewRepository = ReviewRepository(),
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
) : ViewModel() {

    /**
     * Created on first read. The subscription to the repository stream is held in
     * compositeDisposable.
     */
    val orderReviewLiveData: LiveData<Outcome<ProductReview>> by lazy {
        repo.reviewFetchOutcome.toLiveData(compositeDisposable)
    }

    val reviewRewardLiveData: LiveData<Outcome<Double>> by lazy {
        repo.reviewRewardFetchOutcome.toLiveData(compositeDisposable)
    }

    fun submitRating(
        orderType: RateUtils.OrderType,
        userId: String,
        username: String,
        orderReferenceNumber: String,
        productId: String,
        rating: Double,
        remarks: String,
        tags: List<String>,
        isAnonymous: Boolean,
        reward: Boolean,
        attachmentUrls: List<String> = emptyList()
    ) {
        // Grocery purchase orders go to a separate review service, and every other order type uses
        // the general orders service.
        val url = if(orderType == RateUtils.OrderType.GROCERY_PURCHASES_ORDER) "https://grocery-orders.api.shop.example/api/v1/reviews" else "https://orders.api.shop.example/api/v1/reviews"
        // The reward flag is passed to the repository alongside the request, not inside ReviewReq.
        repo.getReview(
            url,
            ReviewReq(
                userId,
                username,
                orderReferenceNumber,
                productId,
                rating,
                remarks,
                tags,
                isAnonymous,
                attachmentUrls
            ),
            reward
        )
    }

    fun getReviewReward() = repo.getReviewReward()

    //region Handle image upload

    val uploadPhotoLiveData = MutableLiveData<UploadState>()

    /**
     * Null when the app context is unavailable, in which case uploadPhoto enqueues nothing.
     */
    private val workManager = ShopModuleApp.appContext?.let {
        WorkManager.getInstance(it)
    }

    fun doMediaUpload(file: File){
        MediaFileUploadRepository.doMediaUpload("https://media-api.example/dev/api/v1/media/upload-url", "review.jpg", file, "orders", "review")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A response without mediaUploadUrlData posts nothing, so observers see neither
                // success nor error. A missing CDN URL or signed URL becomes an empty string.
                it.mediaUploadUrlData?.let { resp ->
                    uploadPhotoLiveData.value = (UploadState.UploadSuccess(file, resp.mediaCDNUrl ?: "", resp.uploadSignedUrl?: ""))
                }
            }, {
                // Both callbacks run on the main thread because of observeOn, so setting value
                // directly is allowed here.
                uploadPhotoLiveData.value = (UploadState.UploadError(it.getErrorResponse()))
            }).addTo(compositeDisposable)
    }

    fun uploadPhoto(file: File, signedUrl: String){
        // The worker receives only the file's absolute path and the signed URL as input data, not
        // the File object itself.
        val data = workDataOf(Pair("FilePath", file.absolutePath), Pair("SignedUrl", signedUrl))
        val constraints: Constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED).build()

        // The job waits until a network connection exists. Its tag lets the work be queried or
        // cancelled by TAG_OUTPUT.
        val request = OneTimeWorkRequest.Builder(FileUploadWorker::class.java)
            .setConstraints(constraints)
            .setInputData(data)
            .addTag(TAG_OUTPUT)
            .build()

        workManager?.enqueue(request)
    }
    //endregion

    companion object {
        const val TAG_OUTPUT: String = "REVIEW"
    }
}
