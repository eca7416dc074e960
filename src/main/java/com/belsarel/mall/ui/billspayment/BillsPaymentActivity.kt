package com.belsarel.mall.ui.billspayment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import com.belsarel.mall.R
import com.belsarel.mall.repository.model.BillsPaymentService

/**
 * Pays a bill: opens on a biller's fields (BillsStaticFieldFragment), whose summary and receipt follow in the same container;
 * from the order history it opens on one bill's receipt.
 * [billsPayment] is the biller the receipt and a reorder read: the one BillsStaticFieldFragment fetched (its fields hold what
 * the buyer typed, which the confirmation hands the receipt); an order opened from the history has none.
 */
class BillsPaymentActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bills_payment)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        setUpToolbar(getString(R.string.lykamall_bill_payment_title))
        val receipt = intent.getStringExtra(BillsPaymentReceipt.ORDER_REFERENCE_NUMBER)
        if (savedInstanceState == null && receipt != null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, BillsPaymentReceipt::class.java, bundleOf(BillsPaymentReceipt.ORDER_REFERENCE_NUMBER to receipt))
                .commit()
        } else if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, BillsStaticFieldFragment::class.java, bundleOf(
                    BillsStaticFieldFragment.EXTRA_BILLER_CODE to intent.getStringExtra(BillsStaticFieldFragment.EXTRA_BILLER_CODE),
                    BillsStaticFieldFragment.EXTRA_IS_REORDER to intent.getBooleanExtra(BillsStaticFieldFragment.EXTRA_IS_REORDER, false)))
                .commit()
        }
    }

    fun setUpToolbar(title: String, showBackBtn: Boolean = true) {
        supportActionBar?.apply {
            this.title = title
            findViewById<TextView>(R.id.tv_title).text = title
            findViewById<TextView>(R.id.tv_title).gravity = if (showBackBtn) Gravity.CENTER_VERTICAL else Gravity.CENTER
            setDisplayHomeAsUpEnabled(showBackBtn)
            setDisplayShowHomeEnabled(showBackBtn)
        }
    }

    /** The digital goods hosts' menu: each bill page shows the items it uses (next, save, favourite). */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.lykashop_menu_digital_goods, menu)
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    companion object {
        @get:JvmName("billsPaymentValue")
        var billsPayment: BillsPaymentService? = null

        fun getBillsPayment(): BillsPaymentService? = billsPayment

        fun openScreenFromCategory(context: Context, billerCode: String?, isReorder: Boolean) {
            context.startActivity(Intent(context, BillsPaymentActivity::class.java)
                .putExtra(BillsStaticFieldFragment.EXTRA_BILLER_CODE, billerCode)
                .putExtra(BillsStaticFieldFragment.EXTRA_IS_REORDER, isReorder))
        }

        /** From the bills order history: the receipt of one paid bill. */
        fun openReceipt(context: Context, orderReferenceNumber: String) {
            billsPayment = null
            context.startActivity(Intent(context, BillsPaymentActivity::class.java)
                .putExtra(BillsPaymentReceipt.ORDER_REFERENCE_NUMBER, orderReferenceNumber))
        }
    }
}
