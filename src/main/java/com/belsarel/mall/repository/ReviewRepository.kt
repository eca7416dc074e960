/*
 * Fetches review data for the shop's review screens and publishes each result through a subject
 * instead of returning it. Each public fetch method calls one ReviewService endpoint on the io
 * scheduler, switches to the main thread, and pushes a success or failure into its own
 * PublishSubject, so callers must subscribe before calling. All request subscriptions share one
 * CompositeDisposable, which onCleared empties. getReview can chain a second request, rateProduct,
 * once a review comes back. The companion's decrypt turns an int table into the string handed to
 * BaseRepository at construction.
 */
package com.belsarel.mall.repository

import android.view.View
import com.belsarel.commons.model.UserDevice
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.repository.model.ProductReview
import com.belsarel.mall.repository.model.ProductReviewBase
import com.belsarel.mall.repository.model.ReviewBase
import com.belsarel.mall.repository.model.ReviewCountResponse
import com.belsarel.mall.repository.network.ReviewService
import com.belsarel.mall.repository.network.model.req.RateProductReq
import com.belsarel.mall.repository.network.model.req.ReviewReq
import com.belsarel.mall.util.extensions.failed
import com.belsarel.mall.util.extensions.success
import com.belsarel.mall.util.network.Outcome
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import common.BaseRepository
import common.StringCipher

/**
 * The 16 ints decode to 32 chars, and length is combineMeasuredStates(0, 0), a bitwise OR of two
 * zeros, plus 32, so the whole decoded buffer is kept and then interned.
 */
class ReviewRepository : BaseRepository(decrypt(intArrayOf(664061869, 1299235936, -1294879499, 370936333,
        1376122744, -1760700962, -2039374979, -1185902631, -911976361, 1352153797, -836924872, -409490886,
        1131759205, 1619622005, 948448702, -1093278040), View.combineMeasuredStates(0, 0) + 32).intern()) {

    /**
     * Holds every request subscription so onCleared can cancel them together.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Built once from the inherited retrofit at construction; every request in this class goes
     * through this instance.
     */
    private var reviewService = retrofit.create(ReviewService::class.java)

    /**
     * A subject delivers only to observers already subscribed when a result arrives, so a result
     * emitted with no observer is lost; every subject here is fed from the main thread.
     */
    val toReviewFetchOutcome: PublishSubject<Outcome<ReviewBase>> = PublishSubject.create()
    val reviewHistoryFetchOutcome: PublishSubject<Outcome<ReviewBase>> = PublishSubject.create()
    val reviewFetchOutcome: PublishSubject<Outcome<ProductReview>> = PublishSubject.create()
    val productReviewFetchOutcome: PublishSubject<Outcome<ProductReviewBase>> = PublishSubject.create()
    val reviewRewardFetchOutcome: PublishSubject<Outcome<Double>> = PublishSubject.create()
    val productReviewCountFetchOutcome: PublishSubject<Outcome<ReviewCountResponse>> = PublishSubject.create()

    /**
     * Pages through offset and limit, 10 items by default; a failed call reaches the subject
     * through failed rather than being thrown to the caller.
     */
    fun getToReview(userId: Long, offset: Int, limit: Int = 10) {
        reviewService
                .getToReview(userId, offset, limit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                        onSuccess = {
                            toReviewFetchOutcome.success(it)
                        },
                        onError = {
                            toReviewFetchOutcome.failed(it)
                        }
                )
                .addTo(compositeDisposable)
    }

    /**
     * Same flow as getToReview but feeds reviewHistoryFetchOutcome.
     */
    fun getReviewHistory(userId: Long, offset: Int, limit: Int = 10) {
        reviewService
                .getReviewHistory(userId, offset, limit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                        onSuccess = {
                            reviewHistoryFetchOutcome.success(it)
                        },
                        onError = {
                            reviewHistoryFetchOutcome.failed(it)
                        }
                )
                .addTo(compositeDisposable)
    }

    /**
     * When the response has no data, neither a success nor a failure reaches reviewFetchOutcome,
     * so subscribers hear nothing for that call.
     */
    fun getReview(endPoint: String, body: ReviewReq, reward: Boolean) {
        reviewService
                .getReview(endPoint, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doAfterSuccess {
                    // doAfterSuccess runs after the onSuccess below has handled the item, so
                    // subscribers see the review before any rating request starts.
                    val reviewId = it.data?.id
                    if (reward) {
                        // A rating is sent only when reward is true and the id is neither null nor
                        // empty.
                        if (!reviewId.isNullOrEmpty()) rateProduct(reviewId)
                    }
                }
                .subscribeBy(
                        onSuccess = {
                            it.data?.let { data -> reviewFetchOutcome.success(data) }
                        },
                        onError = {
                            reviewFetchOutcome.failed(it)
                        }
                )
                .addTo(compositeDisposable)
    }

    /**
     * Sends a RateProductReq built from the review id and a UserDevice carrying the app's current
     * notification token; results and errors are both dropped, so callers get no signal either
     * way.
     */
    private fun rateProduct(reviewId: String) {
        UserDevice()
                .apply { notificationToken = ShopModuleApp.notificationToken }
                .run { reviewService.rateProduct(RateProductReq(reviewId, this)) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                        onSuccess = {
                            // do nothing
                        },
                        onError = {
                            // do nothing
                        }
                )
                .addTo(compositeDisposable)
    }

    /**
     * Unlike the two user-list fetches, limit has no default here.
     */
    fun getProductReview(productReview: String, offset: Int, limit: Int) {
        reviewService
                .getProductReview(productReview, offset, limit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                        onSuccess = {
                            productReviewFetchOutcome.success(it)
                        },
                        onError = {
                            productReviewFetchOutcome.failed(it)
                        }
                )
                .addTo(compositeDisposable)
    }

    /**
     * A missing data field becomes 0.0 and is reported as a success, so subscribers can't tell it
     * apart from a real zero rate.
     */
    fun getReviewReward() {
        reviewService
                .getReviewReward()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                        onSuccess = {
                            val reviewReward = it.data?.reviewGemRate ?: 0.0
                            reviewRewardFetchOutcome.success(reviewReward)
                        },
                        onError = {
                            reviewRewardFetchOutcome.failed(it)
                        }
                )
                .addTo(compositeDisposable)
    }

    /**
     * Publishes the whole response, not only its data field.
     */
    fun getProductReviewCount(productId: String) {
        reviewService
                .getProductReviewCount(productId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                        onSuccess = {
                            productReviewCountFetchOutcome.success(it)
                        },
                        onError = {
                            productReviewCountFetchOutcome.failed(it)
                        }
                )
                .addTo(compositeDisposable)
    }

    /**
     * clear disposes current subscriptions but leaves the container usable, so fetches called
     * afterwards still run; requests still in flight are dropped and their subjects get nothing.
     */
    fun onCleared() {
        compositeDisposable.clear()
    }

    companion object {
        // 18-word key of the string cipher
        private val KEY = IntArray(18)

        // Decodes a string packed two chars per int, two ints per 16-round block
        private fun decrypt(data: IntArray, length: Int): String {
            // The lock guards StringCipher's shared index, left and right fields, which every
            // decode writes; two decodes at once would mix their state.
            synchronized(StringCipher.lock) {
                val block = CharArray(4)
                val out = CharArray(data.size shl 1)
                // Works on a copy so any change transformKey makes stays out of KEY for the next
                // call.
                val key = KEY.clone()
                StringCipher.index = 0
                // Each pass consumes two ints and fills four chars, so data.size must be even;
                // e.g. index 2 reads data[2] and data[3] and writes out[4] to out[7].
                while (StringCipher.index < data.size) {
                    // Each int is split into its high and low 16 bits as chars, which are then
                    // rejoined into the left and right 32-bit halves.
                    block[0] = (data[StringCipher.index] shr 16).toChar()
                    block[1] = data[StringCipher.index].toChar()
                    block[2] = (data[StringCipher.index + 1] shr 16).toChar()
                    block[3] = data[StringCipher.index + 1].toChar()
                    StringCipher.left = (block[0].code shl 16) + block[1].code
                    StringCipher.right = (block[2].code shl 16) + block[3].code
                    StringCipher.transformKey(key)
                    // Sixteen rounds: mix key word i into left, fold feistel(left) into right,
                    // then swap the halves.
                    for (i in 0 until 16) {
                        StringCipher.left = StringCipher.left xor key[i]
                        StringCipher.right = StringCipher.feistel(StringCipher.left) xor StringCipher.right
                        val swap = StringCipher.left
                        StringCipher.left = StringCipher.right
                        StringCipher.right = swap
                    }
                    // Undoes the last round's swap before key words 16 and 17 are mixed into the
                    // halves.
                    val swap = StringCipher.left
                    StringCipher.left = StringCipher.right
                    StringCipher.right = swap
                    StringCipher.right = swap xor key[16]
                    StringCipher.left = StringCipher.left xor key[17]
                    // ushr shifts in zeros, so the high half taken from left carries no copied
                    // sign bits.
                    block[0] = (StringCipher.left ushr 16).toChar()
                    block[1] = StringCipher.left.toChar()
                    block[2] = (StringCipher.right ushr 16).toChar()
                    block[3] = StringCipher.right.toChar()
                    // The key is transformed again after each block, so the next block starts from
                    // a changed key.
                    StringCipher.transformKey(key)
                    out[StringCipher.index shl 1] = block[0]
                    out[(StringCipher.index shl 1) + 1] = block[1]
                    out[(StringCipher.index shl 1) + 2] = block[2]
                    out[(StringCipher.index shl 1) + 3] = block[3]
                    StringCipher.index += 2
                }
                // Only the first length chars are kept, so length must not exceed twice data.size.
                return String(out, 0, length)
            }
        }
    }

}
