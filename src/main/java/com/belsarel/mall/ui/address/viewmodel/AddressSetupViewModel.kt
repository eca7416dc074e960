package com.belsarel.mall.ui.address.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.model.Address
import com.belsarel.mall.repository.AddressContract
import com.belsarel.mall.util.extensions.toLiveData
import com.belsarel.mall.util.network.Outcome
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * Backs the address book and the address form: lists, saves, updates, deletes and marks the default
 * address of the signed-in buyer, reads the countries from the downloaded address file, and gives
 * the buyer's country (ISO code and dial code) for the phone field.
 */
class AddressSetupViewModel(
    private val addressRepository: AddressContract.AddressRepository,
    private val compositeDisposable: CompositeDisposable
) : ViewModel() {

    private var addressJsonPath = ""

    val getAddressesOutcome: LiveData<Outcome<List<Address>>> by lazy {
        addressRepository.getAddressesOutcome.toLiveData(compositeDisposable)
    }

    val saveAddressOutcome: LiveData<Outcome<Address>> by lazy {
        addressRepository.createAddressOutcome.toLiveData(compositeDisposable)
    }

    val updateAddressOutcome: LiveData<Outcome<Address>> by lazy {
        addressRepository.updateAddressOutcome.toLiveData(compositeDisposable)
    }

    val deleteAddressOucome: LiveData<Outcome<String>> by lazy {
        addressRepository.deleteAddressOutcome.toLiveData(compositeDisposable)
    }

    fun getAddresses() {
        addressRepository.getAddresses(ShopModuleApp.getUserRealId(), false)
    }

    fun saveAddress(address: Address) {
        addressRepository.saveAddress(ShopModuleApp.getUserRealId(), address)
    }

    fun updateAddress(address: Address) {
        addressRepository.updateAddress(ShopModuleApp.getUserRealId(), address)
    }

    fun deleteAddress(address: Address) {
        addressRepository.deleteAddress(ShopModuleApp.getUserRealId(), address)
    }

    fun updateDefault(id: String, isDefault: Boolean) {
        addressRepository.setDefaultAddress(id, isDefault)
    }

    fun setAddressJsonPath(path: String) {
        addressJsonPath = path
    }

    /**
     * Adds the country names of the address file to countryList: the file is a list of countries
     * (objects with a name, or plain names) or an object keyed by country name. A missing or
     * unreadable file adds nothing.
     */
    fun readAddressJsonData(context: Context, countryList: MutableList<String>) {
        val file = File(addressJsonPath)
        if (!file.exists()) return
        try {
            val text = file.readText().trim()
            if (text.startsWith("[")) {
                val countries = JSONArray(text)
                for (i in 0 until countries.length()) {
                    val country = countries.get(i)
                    countryList.add(if (country is JSONObject) country.optString("name") else country.toString())
                }
            } else {
                JSONObject(text).keys().forEach { countryList.add(it) }
            }
        } catch (e: Exception) {
            // An unreadable file leaves the list as it was.
        }
    }

    /** The ISO code of the phone's country: the saved one when editing, else the buyer's. */
    fun getSelectedCountryIso(isEditMode: Boolean = false, contactNumberCountryCode: String? = null): String =
        if (isEditMode && !contactNumberCountryCode.isNullOrEmpty()) contactNumberCountryCode
        else ShopModuleApp.userCountryCode.ifEmpty { DEFAULT_COUNTRY }

    /** The dial code (e.g. "+63") of getSelectedCountryIso's country. */
    fun getSelectedCountryCode(isEditMode: Boolean = false, contactNumberCountryCode: String? = null): String? {
        val context = ShopModuleApp.appContext ?: return null
        val dialCode = PhoneNumberUtil.createInstance(context)
            .getCountryCodeForRegion(getSelectedCountryIso(isEditMode, contactNumberCountryCode))
        return if (dialCode == 0) null else "+$dialCode"
    }

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

    companion object {
        private const val DEFAULT_COUNTRY = "PH"
    }
}
