/*
 * Lets the user request a password reset by email or by phone number, and hands a successful
 * request to the OTP step in the host onboarding activity. The selected tab sets the mode: tab 0
 * shows the email field, and any other tab shows the phone field with a country dial code. The
 * mode is later read back from the email field's visibility. Submitting checks connectivity,
 * validates the input, shows a cancelable loading dialog and calls the view model. The observer
 * then dismisses the dialog and either opens the OTP screen or shows an error toast.
 */
package app

import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.belsarel.R

import kotlinx.android.synthetic.main.fragmet_forgot_password_start.*
import o.Country
import o.CountryList
import o.CountryPickerDialog
import o.ForgotPasswordState
import o.ForgotPasswordViewModel
import o.setOnSafeClickListener

class ForgotPasswordStartFragment: BaseFragment() {


    /**
     * The cast happens on first use, so this throws ClassCastException if the fragment is hosted
     * by anything other than an OnBoardingActivity.
     */
    private val hostActivity by lazy {requireActivity() as OnBoardingActivity}
    private val viewModel by viewModels<ForgotPasswordViewModel>()
    /**
     * Set only when a country is picked in the dialog; the default country applied in onViewReady
     * leaves it null.
     */
    private var selectedCountry: Country? = null

    override fun getLayoutId() = R.layout.fragmet_forgot_password_start

    override fun onViewReady() {
        super.onViewReady()
        setupTabs()
        observeState()

        ScreenTracker.trackScreen(this, OnBoardingScreen.FORGOT_PASSWORD)

        // The Philippines is preselected until another country is picked
        val defaultCountry = CountryList.countries().single { it.code == "PH" }
        applyCountry(defaultCountry)

    }

    private fun setupTabs(){
        forgotTL.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab) {

                // The fields are swapped with INVISIBLE rather than GONE, so each keeps its space
                // in the layout; isEmailMode relies on this visibility to decide the mode.
                if(tab.position == 0){
                    emailET.visibility = View.VISIBLE
                    phoneNumberParent.visibility = View.INVISIBLE
                    startPageTXT.text = getString(R.string.forgot_start_page_email_label)
                    CommonUtils.hideKeyboard(this@ForgotPasswordStartFragment, emailET)
                }else{
                    emailET.visibility = View.INVISIBLE
                    phoneNumberParent.visibility = View.VISIBLE
                    startPageTXT.text = getString(R.string.forgot_start_page_phone_label)
                    CommonUtils.hideKeyboard(this@ForgotPasswordStartFragment, phoneET)
                }

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

        })

        // Connectivity is checked before any validation, so with no connection the input is never
        // checked and only the no-internet toast appears.
        nextBTN.setOnSafeClickListener{

            if(CommonUtils.isNetworkAvailable(requireContext())){
                submit()
            }else {
                ToastHelper.show(requireContext(), getString(R.string.error_no_internet_connection),
                    ToastHelper.ToastType.FAILED)

            }

        }

        countryFlagIV.setOnSafeClickListener {
            showCountryPicker()
        }

        contactCodeTXT.setOnSafeClickListener {
            showCountryPicker()
        }

    }

    private fun showCountryPicker(){
        val picker = CountryPickerDialog.newInstance(object : CountryPickerDialog.OnCountryPickedListener {
            override fun onCountryPicked(country: Country) {
                applyCountry(country)
                selectedCountry = country
            }
        })
        picker.show(childFragmentManager, CountryPickerDialog.TAG)
    }

    private fun submit(){

        if(isEmailMode()) validateEmail()
        else validatePhone()

    }

    private fun validateEmail(){

        val email = emailET.text.toString()

        if (StringUtils.isBlank(email)) {

            ToastHelper.show(requireContext(),
                getString(R.string.register_email_required_error),
                ToastHelper.ToastType.FAILED)

            return

        }

        if (!EmailValidator.isValid(email)) {

            ToastHelper.show(requireContext(),
                getString(R.string.register_email_not_valid_error),
                ToastHelper.ToastType.FAILED)

            return

        }

        // The dialog is shown as non-cancelable and then made cancelable, so the user can back out
        // while the request runs; the observer dismisses it when the answer arrives.
        LoadingDialog.show(requireContext(), getString(R.string.loading_validating_label), false)
        LoadingDialog.setCancelable(true)

        viewModel.requestPasswordReset(isEmailMode(), email)

    }

    private fun validatePhone(){

        val phoneNumber = phoneET.text.toString()

        if (StringUtils.isBlank(phoneNumber)) {

            ToastHelper.show(requireContext(),
                getString(R.string.error_number_must_not_empty),
                ToastHelper.ToastType.FAILED)

            return

        }

        LoadingDialog.show(requireContext(), getString(R.string.loading_validating_label), false)
        LoadingDialog.setCancelable(true)

        // The phone number gets only the blank check, with no format check. The sent value joins
        // the dial code text and the local number, so "+63" and "9171234567" give "+639171234567".
        viewModel.requestPasswordReset(isEmailMode(), phoneNumber())

    }


    private fun observeState(){

        // Tied to the view lifecycle, so updates stop once the view is destroyed.
        viewModel.liveData.observe(viewLifecycleOwner, Observer { state ->

                // Only the reset request's answer is handled; a password change's answer is
                // ignored and leaves any loading dialog open.
                when(state.data){

                    is ForgotPasswordState.Request -> {

                        LoadingDialog.dismiss()
                        CommonUtils.hideKeyboard(this, emailET)
                        val data = state.data.otpData

                        // On success the channel and identifier are read again from the current
                        // views, so any edits made after submitting change what reaches the OTP
                        // screen. The expiry time and request id may be null.
                        if(state.success){

                            hostActivity.openForgotPasswordOtp(viewModel.channelName(isEmailMode()), currentIdentifier(), data?.expiryTime,
                                data?.requestId)

                            AppLogger.debug(TAG, "RequestForgotPasswordViewState data :: $data")

                        } else {

                            val message = state.message?: getString(R.string.something_went_wrong_error_message)
                            ToastHelper.show(requireContext(), message, ToastHelper.ToastType.FAILED)

                        }

                    }

                    else -> Unit

                }

        })

    }

    private fun currentIdentifier(): String =
        if (isEmailMode()) this.emailET.text.toString() else phoneNumber()

    /**
     * True only while the email field is VISIBLE, which the tab listener sets for tab 0.
     */
    private fun isEmailMode(): Boolean = emailET.visibility == View.VISIBLE

    // Dial code followed by the local number
    private fun phoneNumber(): String =
        "${contactCodeTXT.text}" + "${phoneET.text}"

    private fun applyCountry(country: Country) {
        contactCodeTXT.text = country.dialCode
        // The context is null-checked because this also runs from the picker callback; without a
        // context the dial code is still set but no flag is loaded.
        context?.let {
            Glide.with(it).load(country.flagUrl)
                .into(countryFlagIV)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the view model's disposables each time the view is destroyed, not only when the
        // view model itself is cleared.
        viewModel.clearDisposables()
    }

    companion object {

        private const val TAG = "ForgotPasswordStartFragment"

    }

}
