package com.belsarel.mall.ui.address

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.belsarel.mall.R
import com.belsarel.mall.model.Address

/**
 * Creates a delivery address, or edits the one passed under "address" (AddressSetUpFragment); the
 * fragment returns the saved address to the caller with RESULT_OK.
 */
class AddressSetupActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_ADDRESS = "address"

        private var isFromGrocery: Boolean = false

        fun setIsFromGrocery(isFromGrocery: Boolean) {
            this.isFromGrocery = isFromGrocery
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        setContentView(R.layout.lykashop_activity_setup_address)

        val address = intent?.getSerializableExtra(EXTRA_ADDRESS) as Address?
        findViewById<TextView>(R.id.tv_title).text =
            getString(if (address == null) R.string.lykamall_add_address_title else R.string.lykamall_edit_address_title)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { onBackPressed() }

        val fragment = AddressSetUpFragment.newInstance(isFromGrocery)
        address?.let { fragment.setAddress(it) }
        supportFragmentManager.beginTransaction()
            .replace(R.id.container_main, fragment, AddressSetUpFragment.TAG)
            .disallowAddToBackStack()
            .commit()
    }
}
