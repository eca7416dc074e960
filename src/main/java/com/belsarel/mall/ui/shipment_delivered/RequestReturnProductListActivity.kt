package com.belsarel.mall.ui.shipment_delivered

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.belsarel.mall.databinding.LykashopRequestReturnProductlistActivityBinding
import com.belsarel.mall.repository.network.OrdersService
import com.belsarel.mall.ui.shipment_delivered.adapter.ProductReturns
import com.belsarel.mall.ui.shipment_delivered.adapter.ProductReturnsAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import network.RetrofitRepository

/**
 * The first step of a return: the order's products (fetched by its reference number), each to tick; Next hands the ticked
 * ones to the return request (RequestForReturnActivity) and is enabled only while one is ticked.
 */
class RequestReturnProductListActivity : AppCompatActivity(), ProductReturnsAdapter.ProductReturnCallback {
    private lateinit var binding: LykashopRequestReturnProductlistActivityBinding
    private val adapter = ProductReturnsAdapter(this)
    private var request: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LykashopRequestReturnProductlistActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener { onBackPressed() }
        binding.rvReturnProducts.layoutManager = LinearLayoutManager(this)
        binding.rvReturnProducts.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener { loadProducts() }
        binding.tvNext.setOnClickListener { RequestForReturnActivity.openActivity(this, adapter.getSelectedProducts()) }
        isSelected()
        loadProducts()
    }

    private fun loadProducts() {
        request?.dispose()
        request = ordersService.getOrderDetails(intent.getStringExtra(EXTRA_ORDER_REFERENCE_NUMBER).orEmpty())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { binding.swipeRefreshLayout.isRefreshing = false }
            .subscribe({ base ->
                adapter.submitList(base.result?.orderedProducts.orEmpty().map {
                    ProductReturns(it, false, it.orderedProductIds.orEmpty().toMutableList())
                }.toMutableList())
            }, { })
    }

    override fun isSelected() {
        binding.tvNext.isEnabled = adapter.hasSelected()
    }

    override fun onDestroy() {
        request?.dispose()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_ORDER_REFERENCE_NUMBER = "EXTRA_ORDER_REFERENCE_NUMBER"
        private val ordersService: OrdersService by lazy {
            object : RetrofitRepository("https://buyers.api.example/api/v1/") {}.retrofit.create(OrdersService::class.java)
        }

        fun openActivity(context: Context, orderReferenceNumber: String) {
            context.startActivity(Intent(context, RequestReturnProductListActivity::class.java)
                .putExtra(EXTRA_ORDER_REFERENCE_NUMBER, orderReferenceNumber))
        }
    }
}
