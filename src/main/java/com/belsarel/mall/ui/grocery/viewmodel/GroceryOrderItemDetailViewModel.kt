/*
 * Wraps two repository calls for a grocery order item screen as LiveData: loading one item's
 * detail and checking a user account. Each call returns a new liveData block that runs on the
 * Default dispatcher once observed. It emits a loading Resource, then exactly one success or error
 * Resource. The repository is the only shared state and can be replaced through the constructor.
 */
package com.belsarel.mall.ui.grocery.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.belsarel.commons.model.UserDevice
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.repository.GroceryOrderRepository
import com.belsarel.mall.repository.model.OrderItemDetailBase
import com.belsarel.mall.repository.network.model.req.ValidateUserReq
import com.belsarel.mall.repository.network.model.res.ValidateUserRes
import com.belsarel.mall.util.Resource
import com.belsarel.mall.util.extensions.isNumeric
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withTimeout
import logging.AppLogger

class GroceryOrderItemDetailViewModel(
    val groceryOrderRepository: GroceryOrderRepository = GroceryOrderRepository()
) : ViewModel() {

    fun getGroceryItemDetail(
        orderId: String,
        status: String,
        productId: String
    ): LiveData<Resource<OrderItemDetailBase>> {
        val listOfItems = liveData(Dispatchers.Default) {
            emit(Resource.Companion.loading<OrderItemDetailBase>(data = null))
            try {
                // withTimeout throws TimeoutCancellationException after 30 seconds; that is an
                // Exception subclass, so the catch below also turns a timeout into an error
                // Resource.
                withTimeout(30000L) {
                    val response = groceryOrderRepository.getOrderItemDetail(
                        orderId = orderId,
                        status = status,
                        productId = productId
                    )
                    emit(Resource.Companion.success(response))
                }
            } catch (exception: Exception) {
                emit(Resource.Companion.error<OrderItemDetailBase>(errorResponse = exception, data = null))
            }
        }
        return listOfItems
    }

    fun doCheckUserAccount(
        usernameOrId: String
    ): LiveData<com.belsarel.mall.util.Resource<ValidateUserRes>> {
        val listOfItems = liveData(Dispatchers.Default) {
            emit(Resource.Companion.loading<ValidateUserRes>(data = null))
            try {
                withTimeout(30000L) {
                    val request = ValidateUserReq()
                    // Input accepted by isNumeric is sent as a user id and anything else as a
                    // username; if toLong throws, the catch emits an error instead of a success.
                    if (usernameOrId.isNumeric()) {
                        request.userId = usernameOrId.toLong()
                        request.type = "userid"
                        AppLogger.instance.log(TAG, "UserAccount UserId")
                    } else {
                        request.username = usernameOrId
                        request.type = "username"
                        AppLogger.instance.log(TAG, "UserAccount Username")
                    }
                    // The request carries the app's notification token as it is when the block
                    // runs, not when the LiveData was created.
                    val userDevice = UserDevice()
                    userDevice.notificationToken = ShopModuleApp.notificationToken
                    request.device = userDevice

                    val response = groceryOrderRepository.doCheckUserAccount(request)
                    emit(Resource.Companion.success(response))
                }
            } catch (exception: Exception) {
                emit(Resource.Companion.error<ValidateUserRes>(errorResponse = exception, data = null))
            }
        }
        return listOfItems
    }

    companion object {
        /**
         * Log tag for the branch messages written in doCheckUserAccount.
         */
        val TAG: String = GroceryOrderItemDetailViewModel::class.java.simpleName
    }

}
