/*
 * Lets the user create a delivery address or edit an existing one, then hands the saved address
 * back to the hosting activity as a RESULT_OK intent. Calling setAddress before the view exists
 * switches the fragment into edit mode, so the form is pre-filled from that address. setListener
 * attaches the click handlers and text watchers, and each of them re-runs
 * enableAndDisableSaveButton, which gates saving on isAddressDetailsValid. A pinned map location
 * comes back through onActivityResult into the shared latitude and longitude fields. Saving builds
 * an Address from the form, observes the matching view-model outcome, and sends it to the view
 * model.
 */
package com.belsarel.mall.ui.address

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.belsarel.mall.R
import com.belsarel.mall.model.Address
import com.belsarel.mall.ui.address.di.AddressSetupComponent
import com.belsarel.mall.ui.address.viewmodel.AddressSetupViewModel
import com.belsarel.mall.ui.address.viewmodel.AddressSetupViewModelFactory
import com.belsarel.mall.util.InputFilterUtil
import com.belsarel.mall.util.extensions.isEmailValid
import com.belsarel.mall.util.extensions.disableClicked
import com.belsarel.mall.util.extensions.enableClicked
import com.belsarel.mall.util.network.Outcome
import com.belsarel.mall.util.viewappscreen.GroceryScreen
import com.belsarel.mall.util.viewappscreen.PurchasesScreen
import com.belsarel.mall.util.viewappscreen.trackViewAppScreen
import com.belsarel.mall.widget.dialog.DialogManager
import com.tiper.MaterialSpinner
import javax.inject.Inject
import kotlinx.android.synthetic.main.lykashop_fragment_address_setup.*
import o.CountryCodeDialog
import shared.CountryFlagUrl
import o.AppLogger as Logger
import o.onClick

/**
 * Hosts the address form. Its state lives in plain fields, which the spinner listeners, text
 * watchers and result callback all write and isAddressDetailsValid reads.
 */
class AddressSetUpFragment : Fragment() {

    /**
     * Only setAddress sets this to true. setUpViews, the drop-down setters and the save click all
     * branch on it to choose between pre-filling and updating or creating.
     */
    private var isEditMode = false
    /**
     * This is read only on paths guarded by isEditMode, so it is always initialised before use.
     * Reading it in create mode would throw, because the property is lateinit.
     */
    private lateinit var selectedAddress: Address
    /**
     * Both coordinates use 0.0 to mean "not pinned". They are set from the edited address or from
     * the pin result, and are sent as strings on save.
     */
    private var latitude = 0.0
    private var longitude = 0.0
    /**
     * Chooses between the grocery and purchases screen names when setUpViews tracks the add or
     * edit screen.
     */
    private var isFromGrocery = false

    companion object {
        private const val ADDRESS_JSON = "address.json"
        private const val DEFAULT_COUNTRY = "PH"
        /**
         * Used as the request code for the pin-location activity, and matched again in
         * onActivityResult.
         */
        const val LOCATION_RESULT_CODE = 222
        val TAG: String = "AddressSetUpFragment"

        /**
         * Sets the flag straight on the new instance, not through fragment arguments.
         */
        fun newInstance(isFromGrocery: Boolean) = AddressSetUpFragment().apply {
            this.isFromGrocery = isFromGrocery
        }
    }

    @Inject
    lateinit var viewModelFactory: AddressSetupViewModelFactory

    /**
     * Built on first use in onViewCreated, which injects viewModelFactory before viewModel is
     * first touched.
     */
    private val addressSetUpComponent by lazy {
        AddressSetupComponent.builder().build()
    }

    /**
     * Lazy, so the factory is read only on first access. Any access before
     * addressSetUpComponent.inject would hit an uninitialised lateinit property.
     */
    private val viewModel: AddressSetupViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[AddressSetupViewModel::class.java]
    }

    /**
     * These are backing lists for the five cascading spinners. Each drop-down setter wraps the
     * matching list in an ArrayAdapter.
     */
    private var countryList: MutableList<String> = ArrayList()
    private var regionList: MutableList<String> = ArrayList()
    private var provinceList: MutableList<String> = ArrayList()
    private var cityList: MutableList<String> = ArrayList()
    private var barangayList: MutableList<String> = ArrayList()

    /**
     * These store the last position picked in each spinner, with -1 before any pick.
     * isAddressDetailsValid checks the spinners' own selection, not these fields.
     */
    private var countryCurrentPos: Int = -1
    private var regionCurrentPos: Int = -1
    private var provinceCurrentPos: Int = -1
    private var cityCurrentPos: Int = -1
    private var brngyCurrentPos: Int = -1

    /**
     * Each of the five listeners works the same way: it stores the picked position and re-checks
     * whether saving is allowed.
     */
    private val countryListener by lazy {
        object : MaterialSpinner.OnItemSelectedListener {
            override fun onItemSelected(parent: MaterialSpinner, view: View?, position: Int, id: Long) {
                countryCurrentPos = position
                enableAndDisableSaveButton()
            }

            override fun onNothingSelected(parent: MaterialSpinner) {}
        }
    }
    private val regionListener by lazy {
        object : MaterialSpinner.OnItemSelectedListener {
            override fun onItemSelected(parent: MaterialSpinner, view: View?, position: Int, id: Long) {
                regionCurrentPos = position
                enableAndDisableSaveButton()
            }

            override fun onNothingSelected(parent: MaterialSpinner) {}
        }
    }
    private val provinceListener by lazy {
        object : MaterialSpinner.OnItemSelectedListener {
            override fun onItemSelected(parent: MaterialSpinner, view: View?, position: Int, id: Long) {
                provinceCurrentPos = position
                enableAndDisableSaveButton()
            }

            override fun onNothingSelected(parent: MaterialSpinner) {}
        }
    }
    private val cityListener by lazy {
        object : MaterialSpinner.OnItemSelectedListener {
            override fun onItemSelected(parent: MaterialSpinner, view: View?, position: Int, id: Long) {
                cityCurrentPos = position
                enableAndDisableSaveButton()
            }

            override fun onNothingSelected(parent: MaterialSpinner) {}
        }
    }
    private val barangayListener by lazy {
        object : MaterialSpinner.OnItemSelectedListener {
            override fun onItemSelected(parent: MaterialSpinner, view: View?, position: Int, id: Long) {
                brngyCurrentPos = position
                enableAndDisableSaveButton()
            }

            override fun onNothingSelected(parent: MaterialSpinner) {}
        }
    }
    /**
     * Set by the phone text watcher and folded into isAddressDetailsValid. It starts true, so an
     * untouched phone field does not block saving on its own.
     */
    private var isPhoneValid = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.lykashop_fragment_address_setup, container, false)
    }

    /**
     * The order matters here. Injection must come first for the lazy viewModel. Listeners must be
     * attached before setUpViews so that the edit-mode setText calls fire the watchers and
     * re-evaluate the save button. The JSON path is set before the data is read.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addressSetUpComponent.inject(this)

        // Shows the soft keyboard and resizes the window around it, so the lower inputs stay
        // reachable.
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        setListener()
        setUpViews()

        viewModel.setAddressJsonPath("${requireContext().filesDir?.absolutePath}/$ADDRESS_JSON")
        // Receives the same countryList instance that setCountryDropDown wraps in its adapter on
        // the next line.
        viewModel.readAddressJsonData(requireContext(), countryList)
        setCountryDropDown()
    }

    /**
     * Puts input filters on the email and phone fields. In edit mode it copies the stored address
     * into the form, the country code view, the flag and the coordinates. In either mode it
     * records the screen view.
     */
    private fun setUpViews() {
        et_email.filters = arrayOf(InputFilterUtil.inputFilter(true))
        et_phone_num.filters = arrayOf(InputFilterUtil.inputFilter())

        if (isEditMode) {
            val address = selectedAddress
            et_address.setText(address.addressName)
            et_receipt_name.setText(address.receiptName)
            et_email.setText(address.email)
            et_addressline.setText(address.addressLine)
            et_street.setText(address.street)
            et_postal.setText(address.postalCode)
            val code = viewModel.getSelectedCountryCode(
                isEditMode,
                address.contactNumberCountryCode
            )
            // Takes the country code out of the stored number so that only the local part is
            // editable. For example, with code "+63" and stored "+639171234567" the field shows
            // "9171234567". When the code is null, the number is left unchanged.
            val phoneNum = address.phoneNum?.replace(code ?: "", "")
            val url = viewModel.getSelectedCountryIso(
                isEditMode,
                address.contactNumberCountryCode
            )
            et_phone_num.setText(phoneNum)
            contactCodeTextView.text = code

            // The flag is loaded by ISO code. The gray colour fills in while loading and also on
            // error, so a missing flag never leaves the view blank.
            Glide
                .with(requireContext())
                .load(CountryFlagUrl.forCountry(url))
                .apply(
                    RequestOptions()
                        .dontAnimate()
                        .placeholder(R.color.commons_gray_hint)
                        .error(R.color.commons_gray_hint)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                )
                .into(countryFlagImageView)

            // A stored coordinate that cannot be parsed is only logged. In that case the
            // pinned-location label is not set here, so the user must pin again before
            // isAddressDetailsValid can pass.
            try {
                latitude = address.latitude?.toDouble() ?: 0.0
                longitude = address.longitude?.toDouble() ?: 0.0
                tv_pinned_location.text = getString(R.string.lykamall_pinned_location_text)
            } catch (format: NumberFormatException) {
                Logger.e(TAG, "Invalid format for longlat", format)
            }

            trackViewAppScreen(when (isFromGrocery) {
                true -> GroceryScreen.EDIT_ADDRESS
                else -> PurchasesScreen.EDIT_ADDRESS
            })
        } else {
            trackViewAppScreen(when (isFromGrocery) {
                true -> GroceryScreen.ADD_ADDRESS
                else -> PurchasesScreen.ADD_ADDRESS
            })
            // New addresses start with the view model's currently selected country code, which
            // also drives the flag below.
            contactCodeTextView.text = viewModel.getSelectedCountryCode()
            Logger.d(TAG, "Country Code: ${viewModel.getSelectedCountryCode()}")
            Logger.d(TAG, "Country ISO: ${viewModel.getSelectedCountryIso()}")
            Glide
                .with(requireContext())
                .load(CountryFlagUrl.forCountry(viewModel.getSelectedCountryIso()))
                .apply(
                    RequestOptions()
                        .dontAnimate()
                        .placeholder(R.color.commons_gray_hint)
                        .error(R.color.commons_gray_hint)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                )
                .into(countryFlagImageView)
        }
    }

    /**
     * A non-blank entry counts as invalid when it starts with "0" or is not 10 characters long,
     * and the captured full number also fails Patterns.PHONE. For example, "12345" has length 5,
     * and "9171234567" passes the length and prefix test, so it is valid whatever phoneNumber
     * holds.
     */
    private fun isPhoneInvalid(text: CharSequence?, phoneNumber: String) =
        text.toString().trim().isNotBlank() &&
                (text.toString().startsWith("0") || text.toString().length != 10) &&
                !Patterns.PHONE.matcher(phoneNumber).matches()

    /**
     * Wires the save and map buttons, the overlays that block dependent spinners, the country-code
     * picker and the terms link, plus one watcher per input. Each watcher re-runs the save-button
     * check.
     */
    private fun setListener() {
        // Saving starts disabled until enableAndDisableSaveButton finds every required field
        // valid.
        btn_save_address.disableClicked()
        btn_save_address.onClick {
            val email = et_email.text.toString()
            // An invalid non-empty email stops the save with an inline error and no toast. An
            // empty email is allowed.
            if (email.isNotEmpty() && !email.isEmailValid()) {
                showEmailError(message = getString(R.string.mall_address_email_invalid))
                return@onClick
            }
            if (isAddressDetailsValid()) {
                showEmailError(false)
                if (isEditMode) {
                    updateAddress()
                } else {
                    saveAddress()
                }
                // The progress indicator stays on until observeSaveAddress or observeUpdateAddress
                // hides it on Success or Failure.
                btn_save_address.showProgress {  }
            } else {
                showEmailError(false)
                Toast.makeText(
                    context,
                    getString(R.string.error_failed_create_address),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // The pin screen gets empty strings for unpinned coordinates, along with the form's
        // address as currently typed.
        rl_map_location_btn.onClick {
            // 0.0 means no location has been pinned yet
            val latitude = if (latitude == 0.0) {
                ""
            } else {
                latitude.toString()
            }
            val longitude = if (longitude == 0.0) {
                ""
            } else {
                longitude.toString()
            }
            val completeAdd = getCompleteAddress()

            showPinLocation(
                latitude = latitude,
                longitude = longitude,
                completeAddress = completeAdd
            )
        }

        // The overlay is visible only while the region list is empty, so a tap here prompts the
        // user to choose a country first.
        bg_spinner_region.onClick {
            Logger.getInstance().d(TAG, "${spinner_country.selectedItemId} :: ${spinner_country.selection}")
            if (spinner_country.selectedItemId < 0) {
                DialogManager.simpleDialog(
                    this.requireContext(),
                    getString(R.string.select_country_hint),
                    getString(R.string.mall_address_select_country),
                    null,
                    null,
                    getString(R.string.lykashop_ok)
                ) { }
            }
        }

        bg_spinner_province.onClick {
            Logger.getInstance().d(TAG, "${spinner_region.selectedItemId} :: ${spinner_region.selection}")
            if (spinner_region.selectedItemId < 0) {
                DialogManager.simpleDialog(
                    this.requireContext(),
                    getString(R.string.region_hint),
                    getString(R.string.mall_address_select_region),
                    null,
                    null,
                    getString(R.string.lykashop_ok)
                ) { }
            }
        }

        // Checks go from the top of the chain down, and only the first missing parent is reported:
        // region first, then province.
        bg_spinner_city.onClick {
            Logger.getInstance().d(TAG, "${spinner_province.selectedItemId} :: ${spinner_province.selection}")
            if (spinner_region.selectedItemId < 0) {
                DialogManager.simpleDialog(
                    this.requireContext(),
                    getString(R.string.region_hint),
                    getString(R.string.mall_address_select_region),
                    null,
                    null,
                    getString(R.string.lykashop_ok)
                ) { }
            } else if (spinner_province.selectedItemId < 0) {
                DialogManager.simpleDialog(
                    this.requireContext(),
                    getString(R.string.province_hint),
                    getString(R.string.mall_address_select_province),
                    null,
                    null,
                    getString(R.string.lykashop_ok)
                ) { }
            }
        }

        // Walks region, then province, then city, and shows a dialog only for the first one
        // without a selection.
        bg_spinner_barangay.onClick {
            if (spinner_region.selectedItemId < 0) {
                DialogManager.simpleDialog(
                    this.requireContext(),
                    getString(R.string.region_hint),
                    getString(R.string.mall_address_select_region),
                    null,
                    null,
                    getString(R.string.lykashop_ok)
                ) { }
            } else if (spinner_province.selectedItemId < 0) {
                DialogManager.simpleDialog(
                    this.requireContext(),
                    getString(R.string.province_hint),
                    getString(R.string.mall_address_select_province),
                    null,
                    null,
                    getString(R.string.lykashop_ok)
                ) { }
            } else if (spinner_city.selectedItemId < 0) {
                DialogManager.simpleDialog(
                    this.requireContext(),
                    getString(R.string.city_hint),
                    getString(R.string.mall_address_select_city),
                    null,
                    null,
                    getString(R.string.lykashop_ok)
                ) { }
            }
        }

        contactLinearLayout.onClick {
            // The dialog is shown on the child fragment manager, and its selection callback does
            // nothing here.
            CountryCodeDialog.newInstance { }.show(childFragmentManager, TAG)
        }

        // Underlines the text from the first occurrence of the privacy label up to the first
        // period in the terms text, and makes that same range clickable.
        val str = tv_terms_and_condition.text.toString()
        val ss = SpannableString(str)
        ss.setSpan(
            UnderlineSpan(),
            str.indexOf(getString(R.string.mall_privacy_lbl)),
            str.indexOf("."),
            0
        )
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
            }
        }
        // Adds the clickable span
        ss.setSpan(
            clickableSpan,
            str.indexOf(getString(R.string.mall_privacy_lbl)),
            str.indexOf("."),
            0
        )
        // LinkMovementMethod is what lets the TextView send taps to the ClickableSpan.
        tv_terms_and_condition.movementMethod = LinkMovementMethod.getInstance()
        tv_terms_and_condition.text = ss

        // Captured once, when the listeners are set up
        val phoneNumber =
            ("${contactCodeTextView.text}${et_phone_num.text}".replace("\\s+", ""))
                .replace("\\W", "")

        et_phone_num.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}

            // Updates the inline error and isPhoneValid on every keystroke, then re-gates the save
            // button.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (isPhoneInvalid(s, phoneNumber)) {
                    showPhoneError(message = getString(R.string.mall_address_phone_number_invalid))
                    isPhoneValid = false
                } else {
                    showPhoneError(false)
                    isPhoneValid = true
                }
                enableAndDisableSaveButton()
            }
        })

        et_email.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // A blank or valid email clears the error and re-gates the button. An invalid one
                // only shows the error, so the button keeps its last state.
                if (!s.toString().isBlank() && !(s.toString()).isEmailValid()) {
                    showEmailError(message = getString(R.string.mall_address_email_invalid))
                } else {
                    showEmailError(false)
                    enableAndDisableSaveButton()
                }
            }
        })

        et_address.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                enableAndDisableSaveButton()
            }
        })

        et_receipt_name.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                enableAndDisableSaveButton()
            }
        })

        et_addressline.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                enableAndDisableSaveButton()
            }
        })

        et_street.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                enableAndDisableSaveButton()
            }
        })

        et_postal.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                enableAndDisableSaveButton()
            }
        })
    }

    /**
     * The extra keys used here are the same ones onActivityResult reads back, so the two must stay
     * in step.
     */
    private fun showPinLocation(latitude: String, longitude: String, completeAddress: String) {
        val intent = Intent(requireContext(), PinLocationActivity::class.java).apply {
            putExtra("extra_latitude", latitude)
            putExtra("extra_longitude", longitude)
            putExtra("extra_complete_address", completeAddress)
        }

        startActivityForResult(intent, LOCATION_RESULT_CODE)
    }

    /**
     * Joins the non-empty parts from most specific to least specific, using ", " between them,
     * with country last and no trailing comma. For example, line "Unit 5", empty street, then
     * "Poblacion", "Makati", "Metro Manila", "NCR" and "Philippines" give "Unit 5, Poblacion,
     * Makati, Metro Manila, NCR, Philippines".
     */
    private fun getCompleteAddress() = StringBuilder("").apply {
        if (et_addressline.text.toString().isNotEmpty()) {
            append(et_addressline.text.toString())
            append(", ")
        }

        if (et_street.text.toString().isNotEmpty()) {
            append(et_street.text.toString())
            append(", ")
        }

        if (spinner_barangay.selectedItem.toString().isNotEmpty()) {
            append(spinner_barangay.selectedItem)
            append(", ")
        }

        if (spinner_city.selectedItem.toString().isNotEmpty()) {
            append(spinner_city.selectedItem)
            append(", ")
        }

        if (spinner_province.selectedItem.toString().isNotEmpty()) {
            append(spinner_province.selectedItem)
            append(", ")
        }

        if (spinner_region.selectedItem.toString().isNotEmpty()) {
            append(spinner_region.selectedItem)
            append(", ")
        }

        if (spinner_country.selectedItem.toString().isNotEmpty()) {
            append(spinner_country.selectedItem)
        }
    }.toString()

    /**
     * Binds countryList to the country spinner. In edit mode it pre-selects the stored country,
     * and indexOf gives -1, meaning no selection, when the name is not in the list.
     */
    private fun setCountryDropDown() {
        val countryDataAdapter = ArrayAdapter (
            requireActivity(), android.R.layout.simple_spinner_item, countryList
        )
        countryDataAdapter.setDropDownViewResource(
            android.R.layout.simple_spinner_dropdown_item
        )
        spinner_country.adapter = countryDataAdapter
        spinner_country.onItemSelectedListener = countryListener
        spinner_country.setOnFocusChangeListener { v, hasFocus ->
            Logger.getInstance().d(TAG, "onFocusChange hasFocus=$hasFocus")
        }
        if (isEditMode) {
            spinner_country.selection = countryList.indexOf(
                selectedAddress.country
            )
        }
    }

    /**
     * The overlay covers the region spinner while there are no regions, so taps reach the "select
     * country" prompt instead of an empty drop-down.
     */
    private fun setRegionDropDown() {
        bg_spinner_region.visibility = if (regionList.isEmpty()) View.VISIBLE else View.GONE
        val countryDataAdapter = ArrayAdapter (
            requireActivity(), android.R.layout.simple_spinner_item, regionList
        )
        countryDataAdapter.setDropDownViewResource(
            android.R.layout.simple_spinner_dropdown_item
        )
        spinner_region.adapter = countryDataAdapter
        spinner_region.onItemSelectedListener = regionListener
        spinner_region.setOnFocusChangeListener { v, hasFocus ->
            Logger.getInstance().d(TAG, "onFocusChange hasFocus=$hasFocus")
        }
        if (isEditMode) {
            spinner_region.selection = regionList.indexOf(
                selectedAddress.region
            )
        }
    }

    /**
     * This follows the same pattern as the region setter. It logs the first entry, shows the
     * overlay when the list is empty, and pre-selects the stored province in edit mode.
     */
    private fun setProvinceDropDown() {
        Logger.getInstance().d(TAG, "province: ${provinceList[0]}")
        bg_spinner_province.visibility = if (provinceList.isEmpty()) View.VISIBLE else View.GONE
        val countryDataAdapter = ArrayAdapter (
            requireActivity(), android.R.layout.simple_spinner_item, provinceList
        )
        countryDataAdapter.setDropDownViewResource(
            android.R.layout.simple_spinner_dropdown_item
        )
        spinner_province.adapter = countryDataAdapter
        spinner_province.onItemSelectedListener = provinceListener
        spinner_province.setOnFocusChangeListener { v, hasFocus ->
            Logger.getInstance().d(TAG, "onFocusChange hasFocus=$hasFocus")
        }
        if (isEditMode) {
            spinner_province.selection = provinceList.indexOf(
                selectedAddress.province
            )
        }
    }

    /**
     * This is the same pattern applied to cities. The overlay sends taps to the region and
     * province prompts.
     */
    private fun setCityDropDown() {
        Logger.getInstance().d(TAG, "city: ${cityList[0]}")
        bg_spinner_city.visibility = if (cityList.isEmpty()) View.VISIBLE else View.GONE
        val countryDataAdapter = ArrayAdapter (
            requireActivity(), android.R.layout.simple_spinner_item, cityList
        )
        countryDataAdapter.setDropDownViewResource(
            android.R.layout.simple_spinner_dropdown_item
        )
        spinner_city.adapter = countryDataAdapter
        spinner_city.onItemSelectedListener = cityListener
        spinner_city.setOnFocusChangeListener { v, hasFocus ->
            Logger.getInstance().d(TAG, "onFocusChange hasFocus=$hasFocus")
        }
        if (isEditMode) {
            spinner_city.selection =
                cityList.indexOf(selectedAddress.city)
        }
    }

    /**
     * This is the same pattern applied to barangays. The overlay prompts for the first unselected
     * parent.
     */
    private fun setBarangayDropDown() {
        Logger.getInstance().d(TAG, "barangay: ${barangayList[0]}")
        bg_spinner_barangay.visibility = if (barangayList.isEmpty()) View.VISIBLE else View.GONE
        val countryDataAdapter = ArrayAdapter (
            requireActivity(), android.R.layout.simple_spinner_item, barangayList
        )
        countryDataAdapter.setDropDownViewResource(
            android.R.layout.simple_spinner_dropdown_item
        )
        spinner_barangay.adapter = countryDataAdapter
        spinner_barangay.onItemSelectedListener = barangayListener
        spinner_barangay.setOnFocusChangeListener { v, hasFocus ->
            Logger.getInstance().d(TAG, "onFocusChange hasFocus=$hasFocus")
        }
        if (isEditMode) {
            spinner_barangay.selection = barangayList.indexOf(selectedAddress.barangay)
        }
    }

    /**
     * Must be called before onViewCreated, because setUpViews and the drop-down setters read
     * isEditMode and selectedAddress only once, while the view is being set up.
     */
    fun setAddress(address: Address) {
        selectedAddress = address
        isEditMode = true
    }

    /**
     * Builds a new Address with no id from the form. The phone is the code view text joined to the
     * local number, for example "+63" and "9171234567" give "+639171234567". Coordinates are sent
     * as "0.0" when unpinned.
     */
    private fun saveAddress() {
        val addressName = et_address.text.toString()
        val receipientName = et_receipt_name.text.toString()
        val addressLine = et_addressline.text.toString()
        val street = et_street.text.toString()
        val barangay = spinner_barangay.selectedItem.toString()
        val city = spinner_city.selectedItem.toString()
        val state = spinner_province.selectedItem.toString()
        val region = spinner_region.selectedItem.toString()
        val country = spinner_country.selectedItem.toString()
        val postalCode = et_postal.text.toString()
        val phoneNumber = "${contactCodeTextView.text}${et_phone_num.text}"
        val contactNumberCountryCode =
            viewModel.getSelectedCountryIso()
        val email = et_email.text.toString()
        val address = Address (
            addressName = addressName,
            email = email,
            addressLine = addressLine,
            receiptName = receipientName,
            street = street,
            barangay = barangay,
            city = city,
            province = state,
            region = region,
            country = country,
            postalCode = postalCode,
            phoneNum = phoneNumber,
            contactNumberCountryCode = contactNumberCountryCode,
            latitude = latitude.toString(),
            longitude = longitude.toString()
        )

        // The observer is registered before the save request, so the outcome the request produces
        // is delivered to it.
        observeSaveAddress(address)
        viewModel.saveAddress(address)
    }

    /**
     * Same as saveAddress, except it keeps the edited address's id and gets the ISO code from the
     * stored contactNumberCountryCode in edit mode.
     */
    private fun updateAddress() {
        val id = selectedAddress.id
        val addressName = et_address.text.toString()
        val receipientName = et_receipt_name.text.toString()
        val addressLine = et_addressline.text.toString()
        val street = et_street.text.toString()
        val barangay = spinner_barangay.selectedItem.toString()
        val city = spinner_city.selectedItem.toString()
        val state = spinner_province.selectedItem.toString()
        val region = spinner_region.selectedItem.toString()
        val country = spinner_country.selectedItem.toString()
        val postalCode = et_postal.text.toString()
        val phoneNumber = "${contactCodeTextView.text}${et_phone_num.text}"
        val contactNumberCountryCode =
            viewModel.getSelectedCountryIso(isEditMode, selectedAddress.contactNumberCountryCode)
        val email = et_email.text.toString()
        val address = Address (
            id = id,
            addressName = addressName,
            email = email,
            addressLine = addressLine,
            receiptName = receipientName,
            street = street,
            barangay =  barangay,
            city = city,
            province = state,
            region = region,
            country = country,
            postalCode = postalCode,
            phoneNum = phoneNumber,
            contactNumberCountryCode = contactNumberCountryCode,
            latitude = latitude.toString(),
            longitude = longitude.toString()
        )

        observeUpdateAddress(address)
        viewModel.updateAddress(address)
    }

    /**
     * Requires every text field except email to be non-blank, every spinner to have a selection, a
     * valid phone, and a pin label that no longer shows the map hint text.
     */
    private fun isAddressDetailsValid(): Boolean {
        return et_address.text.toString().trim().isNotBlank() &&
                et_receipt_name.text.toString().trim().isNotBlank() &&
                et_addressline.text.toString().trim().isNotBlank() &&
                et_street.text.toString().trim().isNotBlank() &&
                spinner_barangay.selection != -1 &&
                spinner_city.selection != -1 &&
                spinner_province.selection != -1 &&
                spinner_region.selection != -1 &&
                spinner_country.selection != -1 &&
                et_postal.text.toString().trim().isNotBlank() &&
                et_phone_num.text.toString().trim().isNotBlank() &&
                isPhoneValid &&
                tv_pinned_location.text.toString() !=
                getString(R.string.map_location_hint)
    }

    /**
     * On Success it copies the server-assigned id into the submitted address, returns that address
     * under the "address" extra with RESULT_OK, and finishes the activity. On Failure it clears
     * the progress and shows a toast.
     */
    private fun observeSaveAddress(address: Address) = viewModel.saveAddressOutcome.observe(
        viewLifecycleOwner,
        Observer { outcome ->
            when (outcome) {
                is Outcome.Success<*> -> {
                    btn_save_address.hideProgress(getString(R.string.save_address))
                    val intentResult = Intent()
                    val data = outcome.data as Address
                    address.id = data.id!!
                    intentResult.putExtra("address", address)
                    requireActivity().setResult(RESULT_OK, intentResult)
                    requireActivity().finish()
                }
                is Outcome.Failure -> {
                    btn_save_address.hideProgress(getString(R.string.save_address))
                    Toast.makeText(
                        context,
                        getString(R.string.error_failed_create_address),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    )

    /**
     * On Success it records the returned id on selectedAddress, returns the submitted address with
     * RESULT_OK and finishes. On Failure it clears the progress and shows an update-specific
     * toast.
     */
    private fun observeUpdateAddress(address: Address) = viewModel.updateAddressOutcome.observe(
        viewLifecycleOwner,
        Observer { outcome ->
            when (outcome) {
                is Outcome.Success<*> -> {
                    selectedAddress.id = (outcome.data as Address).id
                    val intentResult = Intent()
                    intentResult.putExtra("address", address)
                    activity?.setResult(RESULT_OK, intentResult)
                    activity?.finish()
                    btn_save_address.hideProgress(getString(R.string.save_address))
                }
                is Outcome.Failure -> {
                    btn_save_address.hideProgress(getString(R.string.save_address))
                    Toast.makeText(
                        context,
                        getString(R.string.error_failed_update_address),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    )

    /**
     * Toggles the email error text and swaps the input's background between the error drawable and
     * the normal one. Calling it with false also clears the message.
     */
    private fun showEmailError(hasError: Boolean = true, message: String = "") {
        tv_email_error_message.visibility = if (hasError) View.VISIBLE else View.GONE
        tv_email_error_message.text = message
        ll_email_parent.background = when {
            hasError -> ContextCompat.getDrawable(
                requireContext(), R.drawable.bg_number_error
            )
            else -> ContextCompat.getDrawable(requireContext(), R.drawable.lykashop_bg_create_address_input)
        }
    }

    /**
     * Does the same for the phone field: it shows or hides the message and swaps the background
     * drawable.
     */
    private fun showPhoneError(hasError: Boolean = true, message: String = "") {
        tv_phone_error_message.visibility = if (hasError) View.VISIBLE else View.GONE
        tv_phone_error_message.text = message
        ll_phone_parent.background = when {
            hasError -> ContextCompat.getDrawable(
                requireContext(), R.drawable.bg_number_error
            )
            else -> ContextCompat.getDrawable(requireContext(), R.drawable.lykashop_bg_create_address_input)
        }
    }

    /**
     * Called after every relevant change, including spinner picks, watcher events and pin results,
     * so the button always reflects the latest form state.
     */
    private fun enableAndDisableSaveButton() {
        when {
            isAddressDetailsValid() -> btn_save_address.enableClicked()
            else -> btn_save_address.disableClicked()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Other request codes and cancelled results are ignored, so the coordinates keep their
        // previous values.
        if (resultCode == RESULT_OK && requestCode == LOCATION_RESULT_CODE) {
            data?.let {
                val latitude: String = it.getStringExtra("extra_latitude") ?: ""
                val longitude: String = it.getStringExtra("extra_longitude") ?: ""

                // If either coordinate is missing, the result is dropped entirely, so latitude and
                // longitude are never updated one without the other.
                if (latitude.isEmpty() || longitude.isEmpty()) return

                this.latitude = (latitude.toDouble())
                this.longitude = (longitude.toDouble())
                // Setting this label is what satisfies the pinned-location check in
                // isAddressDetailsValid.
                tv_pinned_location.text = getString(R.string.lykamall_pinned_location_text)

                enableAndDisableSaveButton()
            }
        }
    }
}
