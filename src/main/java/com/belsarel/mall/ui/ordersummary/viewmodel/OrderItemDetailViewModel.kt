/*
 * Exposes order-item detail results from the repository as LiveData, forwards fetch and refresh
 * requests to that repository, and checks whether a user exists by id or by name through the
 * account service. Results of fetch and refresh reach the screen through orderItemDetailOutcome
 * rather than as return values. Validation results go straight to the caller's callback. All Rx
 * subscriptions are kept in compositeDisposable, which onCleared clears.
 */
package com.belsarel.mall.ui.ordersummary.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.belsarel.core_lib.model.ValidateUserData
import com.belsarel.core_lib.model.ValidateUserResponse
import com.belsarel.mall.repository.OrderItemRepository
import com.belsarel.mall.repository.model.OrderItemDetailBase
import com.belsarel.mall.util.extensions.isNumeric
import com.belsarel.mall.util.extensions.toLiveData
import com.belsarel.mall.util.network.Outcome

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import shared.AccountApi
import shared.Logger

class OrderItemDetailViewModel(
    private val repo: OrderItemRepository = OrderItemRepository(),
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
) : ViewModel() {

    /**
     * Created on first access from the repository's outcome stream, converted with
     * compositeDisposable, so its subscription ends when onCleared runs.
     */
    val orderItemDetailOutcome: LiveData<Outcome<OrderItemDetailBase>> by lazy {
        repo.orderItemDetailFetchOutcome.toLiveData(compositeDisposable)
    }

    fun getOrderItemDetail(
        orderId: String,
        status: String,
        productId: String,
        skuId: String,
        currentReturnGroupId: String? = null
    ) {
        // Request parameters travel as a map of header values rather than as arguments, and
        // status, productId and skuId are set on every call.
        val headers = HashMap<String, Any>()
        headers["status"] = status
        headers["productId"] = productId
        headers["skuId"] = skuId

        // Null or empty ids add no key, so null or "" sends three entries while "G1" sends four;
        // the !! cannot throw because the check already excludes null.
        if (currentReturnGroupId.isNullOrEmpty().not()) {
            headers["currentReturnGroupId"] = currentReturnGroupId!!
        }

        repo.getItemDetails(orderId, headers)
    }

    fun refreshItemDetail(orderId: String, orderedProductId: String) {
        repo.refreshItemDetails(orderId, orderedProductId)
    }

    fun validateUser(usernameOrId: String, callBack:(Boolean,ValidateUserResponse) -> Unit) {
        val accountService = AccountApi.create()
        val req = ValidateUserData().apply {
            // Only input that also parses as a Long is sent as a userId, so "12345" goes with type
            // userid, while "alice" or a digit string too large for Long goes as a username.
            if (usernameOrId.isNumeric() && usernameOrId.toLongOrNull() != null) {
                userId = usernameOrId.toLong()
                type = "userid"
                Logger.getInstance().logD(TAG, "userID")
            } else {
                username = usernameOrId
                type = "username"
                Logger.getInstance().logD(TAG, "userName")
            }
        }

        // The callback runs on the main thread, and a response without data is reported as a
        // failed validation.
        compositeDisposable.add(
            accountService.validate(req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onSuccess = { base ->
                        Logger.getInstance().logD(TAG, "onSuccess : ${base.data}")
                        val data = base.data
                        if (data != null) {
                            // The boolean passed back is the status field of the returned data,
                            // not merely whether the request succeeded.
                            callBack.invoke(data.status, data)
                        } else {
                            // An empty response object is paired with false, so callers always
                            // receive a non-null second argument.
                            callBack.invoke(false, ValidateUserResponse())
                        }

                    },
                    onError = {
                        val base = ValidateUserResponse()
                        base.message = it.message
                        Logger.getInstance().logD(TAG, "onSuccess : ${it.message}")

                        callBack.invoke(false, base)

                    }
                )
        )
    }

    /**
     * Clearing disposes every pending validate request and LiveData subscription, so no callback
     * fires after the view model is gone.
     */
    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

    companion object {
        internal val TAG: String = OrderItemDetailViewModel::class.java.simpleName
    }
}
