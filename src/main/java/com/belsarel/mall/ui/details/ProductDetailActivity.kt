package com.belsarel.mall.ui.details

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.belsarel.mall.R
import com.belsarel.mall.model.Product
import com.belsarel.mall.ui.cart.LykaMallCartActivity
import com.belsarel.mall.ui.checkout.CheckoutActivity
import com.belsarel.mall.util.CartItem
import com.belsarel.mall.util.ShoppingCart

/**
 * Hosts ProductDetailFragment for the product id in the "prodId" extra; adds to the cart or goes to
 * checkout when the fragment asks, and keeps the cart badge in the toolbar current.
 */
class ProductDetailActivity : AppCompatActivity(), ProductDetailFragmentContract {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        setContentView(R.layout.lykashop_activity_product_detail)

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container_main, ProductDetailFragment().apply {
                    arguments = Bundle().apply {
                        putString(ProductDetailFragment.PRODUCT_ID, intent?.getStringExtra(EXTRA_PRODUCT_ID))
                    }
                }, ProductDetailFragment.FRAGMENT_TAG)
                .commit()
        }

        findViewById<ImageView>(R.id.iv_cart).setOnClickListener {
            startActivity(Intent(this, LykaMallCartActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        showCartBadge()
    }

    override fun onPressAddToCart(product: Product, quantity: Int) {
        ShoppingCart.addItem(CartItem(product, product.id, productSkuId = product.productSku?.firstOrNull()?.skuId.orEmpty()), quantity)
        showCartBadge()
    }

    override fun onPressCheckout(product: Product, quantity: Int) {
        val cartItem = CartItem(product, product.id, quantity, product.productSku?.firstOrNull()?.skuId.orEmpty())
        val intent = Intent(this, CheckoutActivity::class.java)
        intent.putParcelableArrayListExtra("CART_ITEM", arrayListOf(cartItem))
        startActivity(intent)
    }

    private fun showCartBadge() {
        findViewById<FrameLayout>(R.id.fl_cart_badge).isVisible = ShoppingCart.getCart().isNullOrEmpty().not()
        findViewById<TextView>(R.id.tv_cart_badge_count).text = if (ShoppingCart.getShoppingCartSize() > 99)
            "99+" else ShoppingCart.getShoppingCartSize().toString()
    }

    companion object {
        const val EXTRA_PRODUCT_ID = "prodId"
    }
}
