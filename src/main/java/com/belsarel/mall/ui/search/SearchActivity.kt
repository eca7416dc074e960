package com.belsarel.mall.ui.search

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.belsarel.mall.R
import com.belsarel.mall.ui.details.ProductDetailActivity
import com.belsarel.mall.ui.shop.OnDetailClickListener

/**
 * Shows search results for the keyword, category, brand or product type in its extras (the
 * EXTRA_* keys of SearchFragment), and opens a product's details when one is tapped.
 */
class SearchActivity : AppCompatActivity(), OnDetailClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        setContentView(R.layout.lykashop_activity_search)

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container_main, SearchFragment().apply {
                    arguments = intent?.extras ?: Bundle()
                }, SearchFragment.getTAG())
                .commit()
        }
    }

    override fun onClickDetail(productId: String) {
        startActivity(Intent(this, ProductDetailActivity::class.java).also {
            it.putExtra(ProductDetailActivity.EXTRA_PRODUCT_ID, productId)
        })
    }
}
