package com.belsarel.mall.ui.address

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.belsarel.mall.R

/**
 * Pins the delivery location of an address. No map SDK is available here: the map area stays
 * empty and the pin stands on the coordinates passed in (or the default map centre when the
 * address has none yet); confirming returns them to the caller.
 */
class PinLocationActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_LATITUDE = "extra_latitude"
        const val EXTRA_LONGITUDE = "extra_longitude"
        const val EXTRA_COMPLETE_ADDRESS = "extra_complete_address"
        private const val DEFAULT_LATITUDE = "14.5995"
        private const val DEFAULT_LONGITUDE = "120.9842"

        private var isFromGrocery: Boolean = false

        fun setIsFromGrocery(isFromGrocery: Boolean) {
            this.isFromGrocery = isFromGrocery
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        setContentView(R.layout.lykamall_activity_pin_location)

        val latitude = intent?.getStringExtra(EXTRA_LATITUDE).takeUnless { it.isNullOrEmpty() } ?: DEFAULT_LATITUDE
        val longitude = intent?.getStringExtra(EXTRA_LONGITUDE).takeUnless { it.isNullOrEmpty() } ?: DEFAULT_LONGITUDE
        findViewById<TextView>(R.id.tv_title).text = intent?.getStringExtra(EXTRA_COMPLETE_ADDRESS)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.btn_pin_location).apply {
            text = getString(R.string.lykamall_pin_location_button)
            setOnClickListener {
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra(EXTRA_LATITUDE, latitude)
                    putExtra(EXTRA_LONGITUDE, longitude)
                })
                finish()
            }
        }
    }
}
