/*
 * Backs a grocery product screen with three parts: a selected quantity kept in LiveData and
 * changed through the increase, decrease and set methods; a cap computed from product stock minus
 * what the cart already holds; and a details request that emits loading, then success or error.
 */
package com.belsarel.mall.ui.grocery.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.belsarel.mall.model.GroceryProduct
import com.belsarel.mall.repository.GroceryProductRepository
import com.belsarel.mall.repository.network.model.res.GroceryProductDetailRes
import com.belsarel.mall.ui.grocery.model.GroceryCartItem
import com.belsarel.mall.util.GroceryShoppingCart
import com.belsarel.mall.util.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withTimeout

class GroceryProductViewModel : ViewModel() {

    var allowableQuantity = 0

    private val stockSum = MutableLiveData<Int?>()

    fun stockSum(): LiveData<Int?> = stockSum

    fun increaseStock(itemCount: Int) {
        setStockValue(itemCount + 1)
    }

    fun decreaseStock(itemCount: Int) {
        // Quantity never drops below 1: 3 becomes 2, while 1 or 0 becomes 1.
        val decreasedStock = if (itemCount > PURCHASED_COUNT_MIN_VAL) itemCount - 1 else PURCHASED_COUNT_MIN_VAL
        setStockValue(decreasedStock)
    }

    fun getStockValue(): Int? {
        return stockSum.value
    }

    fun setStockValue(itemCount: Int) {
        // LiveData.setValue must run on the main thread, so every caller of increase, decrease and
        // set must too.
        stockSum.value = itemCount
    }

    fun computeStockSumWithCartValue(product: GroceryProduct, context: Context): Int {
        val result = product.stockSum?.minus(
            GroceryShoppingCart.getItemQuantity(
                GroceryCartItem(product),
                context = context
            )
        )
        // A null product stock gives 0, and the result is floored at 0: stock 5 with 7 in the cart
        // gives 0, not -2.
        return (result?.coerceAtLeast(0) ?: 0)
    }

    fun getProductDetails(productId: String): LiveData<Resource<GroceryProductDetailRes>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        try {
            withTimeout(30000) {
                emit(Resource.success(GroceryProductRepository.getProductDetails(productId)))
            }
        } catch (e: Exception) {
            emit(Resource.error(null, e))
        }
    }

    companion object {
        const val PURCHASED_COUNT_MIN_VAL = 1
    }
}
