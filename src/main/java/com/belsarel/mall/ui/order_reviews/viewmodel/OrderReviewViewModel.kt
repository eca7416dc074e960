/*
 * Exposes two LiveData streams of the user's reviews: orders still to review and past reviews. It
 * also triggers the paged loads that feed them. Each request method passes the current user's id
 * and an offset to the repository. Results arrive through the repository's outcome streams, which
 * the lazy properties wrap on first access, with their subscriptions held in compositeDisposable.
 */
package com.belsarel.mall.ui.order_reviews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.repository.ReviewRepository
import com.belsarel.mall.repository.model.ReviewBase
import com.belsarel.mall.util.extensions.toLiveData
import com.belsarel.mall.util.network.Outcome
import io.reactivex.disposables.CompositeDisposable

class OrderReviewViewModel(
    private val repo: ReviewRepository = ReviewRepository(),
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
) : ViewModel() {

    val orderToReviewLiveData: LiveData<Outcome<ReviewBase>> by lazy {
        repo.toReviewFetchOutcome.toLiveData(compositeDisposable)
    }

    val orderReviewHistoryLiveData: LiveData<Outcome<ReviewBase>> by lazy {
        repo.reviewHistoryFetchOutcome.toLiveData(compositeDisposable)
    }

    fun getOrderToReview(offset: Int){
        val userId = ShopModuleApp.userRealId.toLong()
        repo.getToReview(userId, offset)
    }

    fun getOrderHistory(offset: Int){
        val userId = ShopModuleApp.userRealId.toLong()
        repo.getReviewHistory(userId, offset)
    }
}
