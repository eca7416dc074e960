/*
 * Exposes grocery order cancellation calls to the UI as LiveData streams of Resource states. Each
 * of the three methods returns a new liveData block that first emits loading, then runs one
 * repository call under a 30-second timeout. It emits that call's result as success, or any thrown
 * exception as error. Only the repository instance is shared between calls, so each returned
 * LiveData makes its own request once observed.
 */
package com.belsarel.mall.ui.grocery.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.model.ProductsWithReason
import com.belsarel.mall.repository.GroceryOrderRepository
import com.belsarel.mall.repository.model.OrderRemarks
import com.belsarel.mall.repository.network.model.req.BulkCancelOrderItemsReq
import com.belsarel.mall.repository.network.model.req.CancelOrderItemsReq
import com.belsarel.mall.repository.network.model.res.BulkCancelOrderItemsRes
import com.belsarel.mall.repository.network.model.res.CancelOrderItemsResponse
import com.belsarel.mall.repository.network.model.res.OrderItemToReturnRequestBase
import com.belsarel.mall.util.Resource
import kotlinx.coroutines.withTimeout
import o.setContentTitle

class GroceryCancelProductViewModel(
	val groceryOrderRepository: GroceryOrderRepository = GroceryOrderRepository()
) : ViewModel() {

	fun getItemsToCancel(orderId: String): LiveData<Resource<OrderItemToReturnRequestBase>> =
		liveData(setContentTitle.SuppressLint()) {
			emit(Resource.loading(null))
			try {
				// withTimeout counts milliseconds, so 30000L is 30 seconds. On expiry it throws
				// TimeoutCancellationException, which the catch below turns into an error state.
				withTimeout(30000L) {
					emit(
						Resource.success(
							data = groceryOrderRepository.getItemsToCancel(
								orderId,
								ShopModuleApp.userRealId.toString()
							)
						)
					)
				}
			} catch (exception: Exception) {
				// Data is null on failure, so observers must read the exception, not an earlier
				// result.
				emit(Resource.error(data = null, errorResponse = exception))
			}
		}

	fun createCancelOrderItems(
		orderId: String,
		cancelOrderList: List<ProductsWithReason>
	): LiveData<Resource<CancelOrderItemsResponse>> =
		liveData(setContentTitle.SuppressLint()) {
			emit(Resource.loading(null))
			try {
				withTimeout(30000L) {
					val cancelOrderItemsReqList = arrayListOf<CancelOrderItemsReq>()
					cancelOrderItemsReqList.clear()
					// Builds one request per ProductsWithReason, all with the same orderId. A null
					// remarks becomes a default OrderRemarks(), and an empty input list still
					// sends an empty batch.
					cancelOrderList.forEach {
						cancelOrderItemsReqList.add(
							element = CancelOrderItemsReq(
								orderedProductIds = it.orderedProductIds,
								orderId = orderId,
								remarks = it.remarks ?: OrderRemarks()
							)
						)
					}
					emit(
						Resource.success(data = groceryOrderRepository.cancelOrderItems(cancelOrderItemsReqList))
					)
				}
			} catch (exception: Exception) {
				emit(Resource.error(data = null, errorResponse = exception))
			}
		}

	/**
	 * Passes the caller's prepared request straight to the repository without building or checking
	 * it.
	 */
	fun createBulkCancelOrderItems(bulkCancelOrderItemsReq: BulkCancelOrderItemsReq): LiveData<Resource<BulkCancelOrderItemsRes>> =
		liveData(setContentTitle.SuppressLint()) {
			emit(Resource.loading(null))
			try {
				withTimeout(30000L) {
					emit(
						Resource.success(
							data = groceryOrderRepository.bulkCancelOrderItems(
								bulkCancelOrderItemsReq = bulkCancelOrderItemsReq
							)
						)
					)
				}
			} catch (exception: Exception) {
				emit(Resource.error(data = null, errorResponse = exception))
			}
		}
}
