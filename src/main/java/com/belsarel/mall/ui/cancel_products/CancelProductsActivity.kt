package com.belsarel.mall.ui.cancel_products

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.belsarel.mall.R

/**
 * Lets the buyer pick which products of an order to cancel (CancelProductsFragment); the order id
 * and status are handed on to OrderCancellationActivity.
 */
class CancelProductsActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_ORDER_ID = "order_id"
        private const val EXTRA_ORDER_STATUS = "order_status"

        fun openById(context: Context, orderId: String, orderStatus: String) {
            context.startActivity(Intent(context, CancelProductsActivity::class.java).apply {
                putExtra(EXTRA_ORDER_ID, orderId)
                putExtra(EXTRA_ORDER_STATUS, orderStatus)
            })
        }
    }

    val orderId: String by lazy { intent?.getStringExtra(EXTRA_ORDER_ID).orEmpty() }

    val orderStatus: String by lazy { intent?.getStringExtra(EXTRA_ORDER_STATUS).orEmpty() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        setContentView(R.layout.lykashop_activity_default)
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.lykamall_cancel_items_title)
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .replace(R.id.container_main, CancelProductsFragment.newInstance(orderId), CancelProductsFragment.FRAGMENT_TAG)
            .disallowAddToBackStack()
            .commit()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
    }
}
