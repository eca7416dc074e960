package com.belsarel.mall.ui.grocery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.belsarel.mall.data.local.GroceryOrderLocalDataManager
import com.belsarel.mall.databinding.ActivityGrocerySelectCityBinding
import com.belsarel.mall.ui.grocery.viewmodel.GroceryServiceableViewModel
import com.belsarel.mall.util.Status

/**
 * Where groceries are delivered: the served provinces, then the chosen province's cities. Done stores both (the grocery
 * screens and the cart read them) and, when asked, opens the grocery; with a stored location the pickers start on it.
 */
class GrocerySelectCityActivity : AppCompatActivity() {
    private val model: GroceryServiceableViewModel by viewModels()
    private lateinit var binding: ActivityGrocerySelectCityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGrocerySelectCityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener { onBackPressed() }
        binding.btnDone.isEnabled = false
        model.getServiceableArea().observe(this) {
            if (it.status != Status.SUCCESS) return@observe
            show(binding.spinnerProvince, it.data?.results.orEmpty().filterNotNull(), GroceryOrderLocalDataManager.getGroceryProvince())
        }
        binding.spinnerProvince.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val province = parent!!.getItemAtPosition(position).toString()
                binding.btnDone.isEnabled = false
                model.getServiceableCity(province).observe(this@GrocerySelectCityActivity) {
                    if (it.status != Status.SUCCESS || binding.spinnerProvince.selectedItem?.toString() != province) return@observe
                    show(binding.spinnerCity, it.data?.results.orEmpty(), GroceryOrderLocalDataManager.getGroceryCity())
                    binding.btnDone.isEnabled = binding.spinnerCity.count > 0
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        binding.btnDone.setOnClickListener {
            GroceryOrderLocalDataManager.setGroceryProvince(binding.spinnerProvince.selectedItem.toString())
            GroceryOrderLocalDataManager.setGroceryCity(binding.spinnerCity.selectedItem.toString())
            if (intent.getBooleanExtra(EXTRA_OPEN_GROCERY, false)) GroceryActivity.openActivity(this)
            finish()
        }
    }

    private fun show(spinner: androidx.appcompat.widget.AppCompatSpinner, names: List<String>, stored: String) {
        spinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, names)
        if (intent.getBooleanExtra(EXTRA_HAS_LOCATION, false)) names.indexOf(stored).takeIf { it >= 0 }?.let { spinner.setSelection(it) }
    }

    companion object {
        private const val EXTRA_HAS_LOCATION = "EXTRA_HAS_LOCATION"
        private const val EXTRA_OPEN_GROCERY = "EXTRA_OPEN_GROCERY"

        /** [hasLocation]: a province and city are stored (the pickers start on them); [openGrocery]: open the grocery once chosen. */
        fun openActivity(context: Context, hasLocation: Boolean = false, openGrocery: Boolean = false) {
            context.startActivity(Intent(context, GrocerySelectCityActivity::class.java)
                .putExtra(EXTRA_HAS_LOCATION, hasLocation)
                .putExtra(EXTRA_OPEN_GROCERY, openGrocery))
        }
    }
}
