/*
 * Loads product reviews a page at a time: getProductReview requests PAGE_SIZE reviews from an
 * offset, and results arrive through productReviewLiveData, which is built from the repository's
 * review outcome source.
 */
package com.belsarel.mall.ui.details.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.belsarel.mall.repository.ReviewRepository
import com.belsarel.mall.repository.model.ProductReviewBase
import com.belsarel.mall.util.extensions.toLiveData
import com.belsarel.mall.util.network.Outcome

import io.reactivex.disposables.CompositeDisposable

class CustomerReviewViewModel(
    private val repo: ReviewRepository = ReviewRepository(),
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
) : ViewModel() {
    val productReviewLiveData: LiveData<Outcome<ProductReviewBase>> by lazy {
        toLiveData(repo.productReviewFetchOutcome, compositeDisposable)
    }

    /**
     * The offset is passed through unchanged, so callers step it themselves, for example 0, 5, 10
     * for pages of five.
     */
    fun getProductReview(productId: String, offset: Int) {
        repo.getProductReview(productId, offset, PAGE_SIZE)
    }

    companion object {
        const val PAGE_SIZE = 5
    }
}
