/*
 * Backs the product detail screen: getProductDetails refreshes the product through the injected
 * repository and asks a ReviewRepository that this view model creates itself for the first review
 * page, and results surface as lazily built LiveData. stockSum holds the quantity the user picks,
 * which is stepped between PURCHASED_COUNT_MIN_VAL and allowableQuantity. Callers set
 * allowableQuantity, for example from computeStockSumWithCartValue. addToCart lowers
 * allowableQuantity, refreshes the buy bar state and resets the pick to the minimum.
 */
package com.belsarel.mall.ui.details.viewmodel

import android.content.Context

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.belsarel.mall.R
import com.belsarel.mall.model.Product
import com.belsarel.mall.repository.ProductsContract
import com.belsarel.mall.repository.ReviewRepository
import com.belsarel.mall.repository.model.ProductReviewBase
import com.belsarel.mall.repository.model.Review
import com.belsarel.mall.repository.model.ReviewCountResponse
import com.belsarel.mall.util.CartItem
import com.belsarel.mall.util.ShoppingCart
import com.belsarel.mall.util.extensions.toLiveData
import com.belsarel.mall.util.network.Outcome

import io.reactivex.disposables.CompositeDisposable

class ProductDetailViewModel(
    private val repo: ProductsContract.ProductDetailRepository,
    private val compositeDisposable: CompositeDisposable
) : ViewModel() {
    /**
     * This is the upper bound for increaseStock; it starts at 0, so increases do nothing until a
     * caller sets it.
     */
    var allowableQuantity = 0
    var stockLeft = 0
    var reviewCountHasFetched = false

    private val repoReview = ReviewRepository()
    /**
     * Holds the picked quantity and has no value until first set, so getStockValue returns null
     * before that.
     */
    private var stockSum = MutableLiveData<Int>()

    fun stockSum(): LiveData<Int> {
        return stockSum
    }

    private var productDetailBuyBarQuantity = MutableLiveData<ProductDetailBuyBarQuantity>()

    fun productDetailBuyBarQuantity(): LiveData<ProductDetailBuyBarQuantity> {
        return productDetailBuyBarQuantity
    }

    val productDetailOutcome: LiveData<Outcome<Product>> by lazy {
        toLiveData(repo.productsDetailFetchOutcome, compositeDisposable)
    }

    private val _customerReviewLiveData = MutableLiveData<List<Review>>()
    fun customerReviewLiveData(): LiveData<List<Review>> {
        return _customerReviewLiveData
    }

    val productReviewLiveData: LiveData<Outcome<ProductReviewBase>> by lazy {
        toLiveData(repoReview.productReviewFetchOutcome, this.compositeDisposable)
    }

    val productReviewCountLiveData: LiveData<Outcome<ReviewCountResponse>> by lazy {
        toLiveData(repoReview.productReviewCountFetchOutcome, this.compositeDisposable)
    }

    fun getProductDetails(id: String) {
        repo.refreshProductDetails(id)
        // The review count is not requested here; getProductReviewCount must be called separately.
        getProductReview(id)
    }

    private fun getProductReview(productId: String) {
        repoReview.getProductReview(productId, 0, REVIEW_PAGE_SIZE)
    }

    fun getProductReviewCount(productId: String) {
        repoReview.getProductReviewCount(productId)
    }

    fun increaseStock(itemCount: Int) {
        val stock = itemCount
        // Emits itemCount + 1 only below the cap: with allowableQuantity 3, itemCount 2 gives 3
        // and itemCount 3 emits nothing.
        if (stock < allowableQuantity) {
            stockSum.value = stock.plus(1)
        }
    }

    fun decreaseStock(itemCount: Int) {
        val stock = itemCount
        // Never goes below 1: itemCount 2 gives 1, and itemCount 1 emits nothing.
        if (stock > PURCHASED_COUNT_MIN_VAL) {
            stockSum.value = stock.minus(1)
        }
    }

    fun getStockValue(): Int? {
        return stockSum.value
    }

    /**
     * Returns the stock still addable after what the cart already holds: stock 10 with 4 in the
     * cart gives 6, stock 3 with 5 in the cart clamps -2 to 0, and a null stock gives 0.
     */
    fun computeStockSumWithCartValue(product: Product): Int {
        val productStock = product.stockSum
        val computedSum = if (productStock != null) {
            productStock - ShoppingCart.getItemQuantity(CartItem(product))
        } else {
            0
        }
        return computedSum.coerceAtLeast(0)
    }

    fun addToCart(context: Context, purchasedItemCount: Int) {
        allowableQuantity -= purchasedItemCount
        // Clamped at zero, so buying 4 with allowableQuantity 3 leaves 0 and the buy bar switches
        // to out of stock.
        allowableQuantity = allowableQuantity.coerceAtLeast(0)
        updateProductDetailBuyBarQuantity(context, allowableQuantity)
        stockSum.value = PURCHASED_COUNT_MIN_VAL
    }

    fun updateProductDetailBuyBarQuantity(context: Context, quantity: Int) {
        // A quantity of 0 or less selects the out-of-stock state, with red text, the disabled
        // button color and hasOutOfStock set to true.
        this.productDetailBuyBarQuantity.value = if (quantity > 0) {
            val quantityString = String.format(
                context.resources.getQuantityString(R.plurals.lykashop_x_items_left, quantity),
                quantity
            )
            ProductDetailBuyBarQuantity(
                quantityString,
                ContextCompat.getColor(context, R.color.gray),
                ContextCompat.getColor(context, R.color.blue_btn),
                false
            )
        } else {
            ProductDetailBuyBarQuantity(
                context.getString(R.string.lykashop_out_of_stock),
                ContextCompat.getColor(context, R.color.red),
                ContextCompat.getColor(context, R.color.txt_color_disable),
                true
            )
        }
    }

    companion object Constant {
        const val PURCHASED_COUNT_MIN_VAL = 1
        const val REVIEW_PAGE_SIZE = 2

    }
}
