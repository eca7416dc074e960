/*
 * Runs the order-return steps against the orders web service: listing the items of a shipment that
 * can be returned, creating a return request, scheduling a pickup and shipping a returned item.
 * Each public method first pushes a loading outcome to its own PublishSubject, then starts one
 * request on the IO scheduler and delivers a success or failed outcome to the same subject on the
 * Android main thread. Callers must subscribe to a subject before calling its method, since a
 * PublishSubject does not replay earlier outcomes. All request subscriptions are collected in one
 * CompositeDisposable.
 */
package com.belsarel.mall.repository

import android.os.Process
import android.view.View
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.repository.network.OrdersService
import com.belsarel.mall.repository.network.model.req.OrderReturnRequestReq
import com.belsarel.mall.repository.network.model.req.OrderSchedulePickUpReq
import com.belsarel.mall.repository.network.model.req.OrderShipReturnItemReq
import com.belsarel.mall.repository.network.model.res.OrderItemToReturnRequestBase
import com.belsarel.mall.repository.network.model.res.OrderReturnRequestBase
import com.belsarel.mall.repository.network.model.res.OrderSchedulePickUpBase
import com.belsarel.mall.repository.network.model.res.OrderShipReturnItemBase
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
import common.StringDecoderState

/**
 * Hands BaseRepository the string that superArgument computes each time the class is constructed.
 */
class ShipmentRepository : BaseRepository(superArgument) {

    companion object {
        /**
         * Computed on every access rather than stored, from arguments taken from Process and
         * View.MeasureSpec calls; intern() returns the JVM's canonical instance of the resulting
         * string.
         */
        private val superArgument: String
            get() {
                return decodeString(
                    (Process.myPid() shr 22) + 12,
                    View.MeasureSpec.getSize(0) + 200,
                    charArrayOf(),
                    false,
                    31 - Process.getGidForName("")
                ).intern()
            }

        /**
         * Subtracted from every character after encodedType has been added to it.
         */
        private val decodeOffset = 107
        /**
         * Builds a string of length emptyLinesBefore from header in three steps: shift each char
         * code, rotate left by lineNumber, then reverse if endLine is true. emptyLinesBefore must
         * not exceed header.size, and lineNumber must not exceed emptyLinesBefore, or an index
         * error is thrown; a length of zero yields an empty string.
         */
        private fun decodeString(
            lineNumber: Int,
            encodedType: Int,
            header: CharArray,
            endLine: Boolean,
            emptyLinesBefore: Int
        ): String {
            var c = CharArray(emptyLinesBefore) // the decoded string

            // index, current and rotation are shared fields of StringDecoderState, so concurrent
            // callers without this lock would overwrite each other's loop counter.
            synchronized(StringDecoderState.lock) { // the decoder state is shared between callers

                StringDecoderState.index = 0
                while (StringDecoderState.index < emptyLinesBefore) {

                    StringDecoderState.current = header[StringDecoderState.index]
                    // For example, header char 'A' (65) with encodedType 200 becomes 265 here, and
                    // then 265 - 107 = 158 on the next line.
                    c[StringDecoderState.index] = (StringDecoderState.current.code + encodedType).toChar()
                    c[StringDecoderState.index] = (c[StringDecoderState.index].code - decodeOffset).toChar()

                    StringDecoderState.index++
                }

                // If there is a rotation offset
                if (lineNumber > 0) {
                    // move the second part of the CharArray to the beginning, then append the first part at the end
                    StringDecoderState.rotation = lineNumber
                    // The rotation reads from a copy because copying within c in place would
                    // overwrite characters before they are moved.
                    val chCopy = CharArray(emptyLinesBefore)
                    c.copyInto(
                        destination = chCopy,
                        startIndex = 0,
                        endIndex = emptyLinesBefore
                    )

                    // The first rotation chars go to the end; with length 5 and rotation 2,
                    // "abcde" puts "ab" at positions 3 and 4.
                    chCopy.copyInto(
                        destination = c,
                        destinationOffset = emptyLinesBefore - StringDecoderState.rotation,
                        startIndex = 0,
                        endIndex = StringDecoderState.rotation
                    )

                    // The remaining chars fill the front, so "abcde" ends up as "cdeab".
                    chCopy.copyInto(
                        destination = c,
                        destinationOffset = 0,
                        startIndex = StringDecoderState.rotation,
                        endIndex = emptyLinesBefore
                    )
                }

                // reverse the result if requested
                if (endLine) {
                    // Reverses into a new array, turning "cdeab" into "baedc".
                    val ch2 = CharArray(emptyLinesBefore)
                    StringDecoderState.index = 0
                    while (StringDecoderState.index < emptyLinesBefore) {
                        ch2[StringDecoderState.index] = c[emptyLinesBefore - StringDecoderState.index - 1]
                        StringDecoderState.index++
                    }
                    c = ch2
                }
            }

            return String(c)
        }
    }
    /**
     * Holds every request subscription started by the methods below.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * One OrdersService proxy is created per repository instance and shared by all four requests.
     */
    private var orderService = retrofit.create(OrdersService::class.java)


    /**
     * Receives the loading, success and failed outcomes of getItemsToReturn.
     */
    val orderItemByShipmentIdAndStatusFetchOutcome: PublishSubject<Outcome<OrderItemToReturnRequestBase>> =
        PublishSubject.create<Outcome<OrderItemToReturnRequestBase>>()

    val orderReturnRequestFetchOutcome: PublishSubject<Outcome<OrderReturnRequestBase>> =
        PublishSubject.create<Outcome<OrderReturnRequestBase>>()

    val schedulePickUpFetchOutcome: PublishSubject<Outcome<OrderSchedulePickUpBase>> =
        PublishSubject.create<Outcome<OrderSchedulePickUpBase>>()

    val shipReturnItemFetchOutcome: PublishSubject<Outcome<OrderShipReturnItemBase>> =
        PublishSubject.create<Outcome<OrderShipReturnItemBase>>()


    /**
     * Sends the shipment id together with ShopModuleApp.userRealId converted to a string.
     */
    fun getItemsToReturn(shipmentId: String) {

        loading(orderItemByShipmentIdAndStatusFetchOutcome, true)

        // The request runs on the IO scheduler wherever subscribeOn sits in the chain, while
        // observeOn moves the callbacks to the main thread.
        val s = orderService
            .getItemsToReturn(
                shipmentId,
                ShopModuleApp.userRealId.toString()
                )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())

        // Exactly one of the two callbacks runs, and it turns the error or the response into an
        // outcome on the same subject.
        s.subscribeBy(
            onError = {
                failed(orderItemByShipmentIdAndStatusFetchOutcome, it)
            },
            onSuccess = {
                success(orderItemByShipmentIdAndStatusFetchOutcome, it)
            }
        ).addTo(compositeDisposable)
    }

    /**
     * Sends the request body unchanged and reports to orderReturnRequestFetchOutcome.
     */
    fun createReturnRequest(orderReturnRequestReq: OrderReturnRequestReq) {

        loading(orderReturnRequestFetchOutcome, true)

        val s = orderService
            .createReturnRequest(
                orderReturnRequestReq
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())

        s.subscribeBy(
            onError = {
                failed(orderReturnRequestFetchOutcome, it)
            },
            onSuccess = {
                success(orderReturnRequestFetchOutcome, it)
            }
        ).addTo(compositeDisposable)
    }

    /**
     * Uses the createScheduleForPickUp endpoint and reports to schedulePickUpFetchOutcome.
     */
    fun createSchedulePicUp(schedulePickUpReq: OrderSchedulePickUpReq) {

        loading(schedulePickUpFetchOutcome, true)

        val s = orderService
            .createScheduleForPickUp(
                schedulePickUpReq
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())

        s.subscribeBy(
            onError = {
                failed(schedulePickUpFetchOutcome, it)
            },
            onSuccess = {
                success(schedulePickUpFetchOutcome, it)
            }
        ).addTo(compositeDisposable)
    }

    /**
     * Uses the shipReturnItem endpoint and reports to shipReturnItemFetchOutcome.
     */
    fun shipReturnItem(shipReturnItemReq: OrderShipReturnItemReq) {

        loading(shipReturnItemFetchOutcome, true)

        val s = orderService
            .shipReturnItem(
                shipReturnItemReq
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())

        s.subscribeBy(
            onError = {
                failed(shipReturnItemFetchOutcome, it)
            },
            onSuccess = {
                success(shipReturnItemFetchOutcome, it)
            }
        ).addTo(compositeDisposable)
    }

}
