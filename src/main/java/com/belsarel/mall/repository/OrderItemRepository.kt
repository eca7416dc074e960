/*
 * Fetches order-item details, items that can be cancelled, cancellation results and shipment
 * history through a Retrofit OrdersService, and publishes each kind of result on its own
 * PublishSubject. Each public method first pushes a loading state onto its subject. It then runs
 * the network Single on the io scheduler, delivers the result on the Android main thread, and
 * routes success or error into that same subject. All subscriptions are added to one
 * CompositeDisposable held by the repository. Because the subjects are PublishSubjects, observers
 * must subscribe before a method is called, or they miss its loading and result events.
 */
package com.belsarel.mall.repository

import android.graphics.ImageFormat
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.repository.model.OrderItemDetailBase
import com.belsarel.mall.repository.network.OrdersService
import com.belsarel.mall.repository.network.model.req.CancelOrderItemsReq
import com.belsarel.mall.repository.network.model.res.CancelOrderItemsResponse
import com.belsarel.mall.repository.network.model.res.GetShipmentHistoryRes
import com.belsarel.mall.repository.network.model.res.OrderItemToReturnRequestBase
import com.belsarel.mall.util.extensions.failed
import com.belsarel.mall.util.extensions.loading
import com.belsarel.mall.util.extensions.success
import com.belsarel.mall.util.network.Outcome
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import common.BaseRepository
import common.StringDecoder

/**
 * The superclass argument is built in the companion object, so it is ready before any instance
 * field is initialised, and intern() hands back the canonical String instance.
 */
class OrderItemRepository: BaseRepository(decode(charArrayOf(), -ImageFormat.getBitsPerPixel(0)).intern()) {

    companion object {
        private const val DECODE_KEY: Long = -4080641314250005357L

        // Decodes an obfuscated string constant.
        private fun decode(chars: CharArray, offset: Int): String {
            // StringDecoder.index and StringDecoder.step are shared static fields, so the whole
            // loop runs under StringDecoder.lock; without it, concurrent calls would overwrite
            // each other's counters.
            synchronized(StringDecoder.lock) {
                val decoded = StringDecoder.decrypt(DECODE_KEY, chars, offset)
                StringDecoder.index = 4
                // Characters from position 4 onward are rewritten in place, while the first four
                // stay untouched and serve as a repeating key.
                while (StringDecoder.index < decoded.size) {
                    StringDecoder.step = StringDecoder.index - 4
                    // Each character is XORed with key character index % 4 and with step times
                    // DECODE_KEY, then truncated to Int and Char. For example, at index 4 step is
                    // 0, so only decoded[0] is mixed in; at index 5, decoded[1] and one multiple
                    // of DECODE_KEY are mixed in.
                    decoded[StringDecoder.index] = (decoded[StringDecoder.index].code.toLong()
                            xor decoded[StringDecoder.index % 4].code.toLong()
                            xor StringDecoder.step * DECODE_KEY).toInt().toChar()
                    StringDecoder.index++
                }
                // The four key characters are dropped, so the returned String is four characters
                // shorter than the decrypted array.
                return String(decoded, 4, decoded.size - 4)
            }
        }
    }

    private val compositeDisposable = CompositeDisposable()
    /**
     * Created once per repository instance and reused by every request below.
     */
    private var orderService: OrdersService = retrofit.create(OrdersService::class.java)
    /**
     * Shared by getItemDetails and refreshItemDetails, so an observer cannot tell which of the two
     * calls produced a given event.
     */
    val orderItemDetailFetchOutcome: PublishSubject<Outcome<OrderItemDetailBase>> = PublishSubject.create()
    val orderItemsToCancelFetchOutcome: PublishSubject<Outcome<OrderItemToReturnRequestBase>> =
        PublishSubject.create()
    val orderCancelOrderItemFetchOutcome: PublishSubject<Outcome<CancelOrderItemsResponse>> =
        PublishSubject.create()
    val shipmentHistoryOutcome: PublishSubject<Outcome<GetShipmentHistoryRes>> = PublishSubject.create()

    fun getItemDetails(orderId: String, map: HashMap<String, Any>){
        orderItemDetailFetchOutcome.loading(true)
        // Although observeOn appears first, subscription still happens on io and emissions arrive
        // on the main thread.
        orderService.getItemDetails(orderId, map)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onSuccess = orderItemDetailFetchOutcome::success,
                onError = orderItemDetailFetchOutcome::failed
            ).addTo(compositeDisposable)
    }

    fun refreshItemDetails(orderId: String, orderedProductId: String){
        orderItemDetailFetchOutcome.loading(true)
        orderService.refreshItemDetails(orderId, orderedProductId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onSuccess = orderItemDetailFetchOutcome::success,
                onError = orderItemDetailFetchOutcome::failed
            ).addTo(compositeDisposable)
    }

    fun getItemsToCancel(orderId: String){
        orderItemsToCancelFetchOutcome.loading(true)
        // The user id is read from ShopModuleApp at call time, not captured when the repository is
        // built.
        orderService.getItemsToCancel(orderId, ShopModuleApp.userRealId.toString())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onSuccess = orderItemsToCancelFetchOutcome::success,
                onError = orderItemsToCancelFetchOutcome::failed
            ).addTo(compositeDisposable)
    }

    /**
     * The whole list goes out as one request, so the entire batch yields one success or one
     * failure.
     */
    fun createCancelOrderItems(cancelOrderItemsReq: List<CancelOrderItemsReq>){
        orderCancelOrderItemFetchOutcome.loading(true)
        orderService.cancelOrderItems(cancelOrderItemsReq)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onSuccess = orderCancelOrderItemFetchOutcome::success,
                onError = orderCancelOrderItemFetchOutcome::failed
            ).addTo(compositeDisposable)
    }

    fun getShipmentHistory(shipmentId: String){
        shipmentHistoryOutcome.loading(true)
        orderService.getShipmentHistory(shipmentId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onSuccess = shipmentHistoryOutcome::success,
                onError = shipmentHistoryOutcome::failed
            ).addTo(compositeDisposable)
    }

}
