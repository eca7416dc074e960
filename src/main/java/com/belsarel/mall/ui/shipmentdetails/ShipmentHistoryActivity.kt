package com.belsarel.mall.ui.shipmentdetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.mall.R
import com.belsarel.mall.core.common.kt.ShoppingCartAndOrdersPageEmptyState
import com.belsarel.mall.ui.shipmentdetails.adapter.ShipmentHistoryAdapter
import com.belsarel.mall.ui.shipmentdetails.viewmodel.ShipmentHistoryViewModel
import com.belsarel.mall.util.network.Outcome

/**
 * The status history of one shipment, newest as the server sends it; an empty state when there is
 * none.
 */
class ShipmentHistoryActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_SHIPMENT_ID = "shipment_id"

        fun openActivity(context: Context, shipmentId: String) {
            context.startActivity(Intent(context, ShipmentHistoryActivity::class.java).apply {
                putExtra(EXTRA_SHIPMENT_ID, shipmentId)
            })
        }
    }

    private val viewModel by viewModels<ShipmentHistoryViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        setContentView(R.layout.lykashop_activity_shipment_history)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener { onBackPressed() }
        val recyclerView = findViewById<RecyclerView>(R.id.rv_shipment_history)
        recyclerView.layoutManager = LinearLayoutManager(this)
        val emptyState = findViewById<ShoppingCartAndOrdersPageEmptyState>(R.id.v_shipment_empty_state)

        viewModel.shipmentHistoryOutcome.observe(this) { outcome ->
            when (outcome) {
                is Outcome.Success -> {
                    val history = outcome.data.results.orEmpty()
                    recyclerView.adapter = ShipmentHistoryAdapter(history, this)
                    emptyState.visibility = if (history.isEmpty()) View.VISIBLE else View.GONE
                }
                is Outcome.Failure -> emptyState.visibility = View.VISIBLE
                else -> {}
            }
        }
        viewModel.getShipmentHistory(intent?.getStringExtra(EXTRA_SHIPMENT_ID).orEmpty())
    }
}
