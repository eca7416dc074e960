package com.belsarel.mall.ui.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belsarel.mall.R
import com.belsarel.mall.ui.details.adapter.CustomerReviewAdapter
import com.belsarel.mall.ui.details.viewmodel.CustomerReviewViewModel
import com.belsarel.mall.util.network.Outcome

/**
 * All reviews of a product, a page at a time: the next page loads when the list is scrolled to its
 * end and the server reports more; pulling down starts again from the first page.
 */
class ProductReviewSeeMoreActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_PRODUCT_ID = "product_id"

        fun openActivity(context: Context, productId: String) {
            context.startActivity(Intent(context, ProductReviewSeeMoreActivity::class.java).apply {
                putExtra(EXTRA_PRODUCT_ID, productId)
            })
        }
    }

    private val viewModel by viewModels<CustomerReviewViewModel>()
    private lateinit var adapter: CustomerReviewAdapter
    private var productId = ""
    private var loaded = 0
    private var hasNextPage = false
    private var isLoading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        setContentView(R.layout.lykashop_activity_product_review_see_more)
        productId = intent?.getStringExtra(EXTRA_PRODUCT_ID).orEmpty()

        findViewById<ImageView>(R.id.iv_back).setOnClickListener { onBackPressed() }
        adapter = CustomerReviewAdapter(this)
        val recyclerView = findViewById<RecyclerView>(R.id.rv_review)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(1) && hasNextPage && !isLoading) {
                    load(loaded)
                }
            }
        })
        val swipeRefresh = findViewById<SwipeRefreshLayout>(R.id.srl_review)
        swipeRefresh.setOnRefreshListener {
            adapter.clearData()
            loaded = 0
            load(0)
        }

        val replayed = viewModel.productReviewLiveData.value
        viewModel.productReviewLiveData.observe(this) { outcome ->
            if (outcome === replayed) return@observe
            when (outcome) {
                is Outcome.Success -> {
                    isLoading = false
                    swipeRefresh.isRefreshing = false
                    val reviews = outcome.data.reviewData.orEmpty()
                    loaded += reviews.size
                    hasNextPage = outcome.data.msg?.hasNextPage == true
                    adapter.addData(reviews)
                }
                is Outcome.Failure -> {
                    isLoading = false
                    swipeRefresh.isRefreshing = false
                }
                else -> {}
            }
        }
        load(0)
    }

    private fun load(offset: Int) {
        isLoading = true
        viewModel.getProductReview(productId, offset)
    }
}
