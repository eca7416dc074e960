package com.belsarel.mall.ui.cart

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.belsarel.mall.R
import com.belsarel.mall.ui.order.OrderListActivity
import com.belsarel.mall.util.extensions.hideKeyboard

/**
 * The mall cart alone (opened from a product's variation screen): ShoppingCartFragment with a
 * delete icon for the selected items and a link to the orders.
 */
class PurchasesShoppingCartActivity : AppCompatActivity() {

    companion object {
        fun openActivity(context: Context) {
            context.startActivity(Intent(context, PurchasesShoppingCartActivity::class.java))
        }
    }

    // On re-creation the FragmentManager has already restored the cart page.
    private val shoppingCartFragment by lazy {
        supportFragmentManager.findFragmentById(R.id.container_main) as? ShoppingCartFragment ?: ShoppingCartFragment.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        setContentView(R.layout.lykamall_activity_purchases_shopping_cart)

        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .replace(R.id.container_main, shoppingCartFragment)
            .disallowAddToBackStack()
            .commit()

        findViewById<ImageView>(R.id.iv_back).setOnClickListener { onBackPressed() }
        findViewById<ImageView>(R.id.iv_to_orders).setOnClickListener {
            OrderListActivity.openActivity(this)
            hideKeyboard()
        }
        findViewById<ImageView>(R.id.iv_delete_orders).setOnClickListener {
            shoppingCartFragment.removeSelectedItem()
            hideKeyboard()
        }
    }

    fun changeDeleteIconColor(hasSelected: Boolean) {
        val color = if (hasSelected) R.color.red else R.color.white_two
        findViewById<ImageView>(R.id.iv_delete_orders).setColorFilter(ContextCompat.getColor(this, color), PorterDuff.Mode.SRC_ATOP)
    }
}
