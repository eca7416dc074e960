package com.belsarel.mall.ui.shipmentdetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.belsarel.mall.R

/**
 * One shipment of an order (ShipmentDetailsFragment): its products, status and courier; with
 * hasReasons the fragment offers to cancel the order in the given status.
 */
class ShipmentDetailsActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_SHIPMENT_ID = "shipment_id"
        private const val EXTRA_HAS_REASONS = "has_reasons"
        private const val EXTRA_STATUS = "status"
        private const val EXTRA_SKU_ID = "sku_id"

        fun openActivity(context: Context, shipmentId: String, hasReasons: Boolean, status: String?, skuId: String?) {
            context.startActivity(Intent(context, ShipmentDetailsActivity::class.java).apply {
                putExtra(EXTRA_SHIPMENT_ID, shipmentId)
                putExtra(EXTRA_HAS_REASONS, hasReasons)
                putExtra(EXTRA_STATUS, status)
                putExtra(EXTRA_SKU_ID, skuId)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        setContentView(R.layout.lykashop_activity_shipment_details)

        val shipmentId = intent?.getStringExtra(EXTRA_SHIPMENT_ID)
        findViewById<TextView>(R.id.tv_shipment_id).text = shipmentId
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { onBackPressed() }

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container_main,
                    ShipmentDetailsFragment.newInstance(
                        shipmentId,
                        intent?.getBooleanExtra(EXTRA_HAS_REASONS, false),
                        intent?.getStringExtra(EXTRA_STATUS),
                        intent?.getStringExtra(EXTRA_SKU_ID)
                    ),
                    ShipmentDetailsFragment.FRAGMENT_TAG
                )
                .commit()
        }
    }
}
