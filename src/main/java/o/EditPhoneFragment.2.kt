/*
 * Lets the user edit their phone number. It fills the field from the session user's stored number
 * and country, checks the composed number when the activity's action button is tapped, asks the
 * view model to verify it, and on success requests an OTP and opens the verification screen.
 * getFullPhoneNumber joins the dial code shown in contactCodeTXT with the phoneET text, and that
 * value feeds validation, the check request, the OTP request and the verification screen.
 * LoadingDialog is shown in startVerifying and dismissed only on the observer or OTP callback
 * paths. onDestroyView clears pending OTP requests and resets the view model.
 */
package o

import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.belsarel.R
import com.belsarel.service.repository.otp.OTPManager
import com.belsarel.service.repository.otp.network.request.GenerateOTPV2Req
import kotlinx.android.synthetic.main.fragment_profile_phone.*
import com.bumptech.glide.Glide

class EditPhoneFragment : BaseFragment() {
    private val viewModel by viewModels<EditPhoneVM>()
    /**
     * The cast runs on first use and fails if the fragment is not attached to an AccountActivity.
     */
    private val accountActivity by lazy {
        context as AccountActivity
    }
    private var country: Countries.Country? = null

    companion object

    override fun onViewReady() {
        accountActivity.setTitle(getString(R.string.settings_phone_number_title))
        trackScreen(AnalyticsScreen.EDIT_PHONE_NUMBER)
        accountActivity.setBackButtonVisible(false)
        accountActivity.setActionButtonVisible(true)
        observeViewModel()
        setupListeners()
        fillPhoneNumber()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsLogger.logEvent("Profile", "Edit Profile")
    }

    /**
     * Only for "+63" is one leading zero dropped, so "+63" with "0912345678" gives "+63912345678".
     * Other codes keep the field text as typed.
     */
    private fun getFullPhoneNumber(): String {
        val code = contactCodeTXT.text.toString()
        val phoneField =
            if (code == "+63" && phoneET.text.toString().startsWith("0"))
                phoneET.text.toString().removePrefix("0")
            else phoneET.text.toString()
        return code + phoneField
    }

    private fun fillPhoneNumber() {
        val user = UserSession.getUser()
        // The picked country is kept in a field and its dial code is shown.
        country = Countries.findByCode(user.getCountry())
        country?.let { setCountry(it) }
        // The country's dial code, or "+63" when none is found, is stripped from the stored number.
        phoneET.setText(user.getPhoneNumber()?.let {
            it.removePrefix(country?.dialCode ?: "+63")
        })
    }

    private fun setupListeners() {
        accountActivity.setOnActionButtonClick {
            hideKeyboard(phoneET)
            val phoneNumber = getFullPhoneNumber()
            // Connectivity is checked only after the pattern fails. An invalid number entered
            // while offline shows the connection message, and a valid number goes on to
            // verification without a network check.
            if (Patterns.PHONE.matcher(phoneNumber).matches()) startVerifying()
            else if (!isNetworkAvailable(context)) ToastMessage.show(
                accountActivity,
                "No internet connection!",
                ToastMessage.Type.FAILED
            ) else ToastMessage.show(accountActivity, "Phone Number is invalid.", ToastMessage.Type.FAILED)
        }
        contactCON.setSafeOnClickListener {
            showCountryDialog()
        }
        phoneET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The reset button shows only when the text has non-whitespace content.
                if ((s == null || s.trim().isEmpty())) {
                    resetBTN.visibility = View.GONE
                } else resetBTN.visibility = View.VISIBLE
            }

        })
        resetBTN.setSafeOnClickListener {
            phoneET.setText("")
        }
    }

    private fun showCountryDialog() {
        val fragment =
            CountryPickerDialog.newInstance { country, _ ->
                this.country = country
                setCountry(country)
            }
        fragment.show(childFragmentManager, CountryPickerDialog.TAG)
    }

    private fun setCountry(country: Countries.Country) {
        contactCodeTXT.text = country.dialCode

        context?.let {
            Glide.with(it).load(country.flagUrl()).into(countryFlagIV)
        }
    }

    private fun observeViewModel() {
        // Acts only when getContentIfNotHandled yields a value. True starts OTP generation, and
        // false shows the view model's error message or a generic fallback.
        viewModel.getPhoneCheckResult().observe(viewLifecycleOwner, Observer {
            it.getContentIfNotHandled()?.let { success ->
                if (success) {
                    val request = GenerateOTPV2Req()
                    request.type = "edit"
                    request.reference = "phone"
                    // The number is recomputed from the current field text, not the value captured
                    // when the button was tapped.
                    request.value = getFullPhoneNumber()
                    request.device = UserSession.getDeviceId()
                    OTPManager.doGenerateOTPPhoneV2(request) { _, response ->
                        LoadingDialog.dismiss()
                        response?.let { data ->
                            AppLog.d("snow", "otp received")
                            hideKeyboard(phoneET)
                            accountActivity.openOtpVerification("edit", getFullPhoneNumber(), data)
                        } ?: ToastMessage.show(
                            accountActivity,
                            getString(R.string.error_something_went_wrong),
                            ToastMessage.Type.FAILED
                        )
                    }
                } else {
                    LoadingDialog.dismiss()
                    val errorMessage = viewModel.getErrorMessage().getValue() ?: getString(R.string.error_something_went_wrong)
                    ToastMessage.show(accountActivity, errorMessage, ToastMessage.Type.FAILED)
                }
            }
        })
    }

    private fun startVerifying() {
        // The dialog stays up until observeViewModel's handler or the OTP callback dismisses it.
        LoadingDialog.show(context, "Verifying...", false)
        LoadingDialog.setIndeterminate(true)
        viewModel.checkPhoneNumber(getFullPhoneNumber())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending OTP requests are cleared and the view model reset so a later result does not act
        // on a destroyed view.
        OTPManager.clearNetworkRequest()
        viewModel.reset()
    }

    override fun getLayoutId() = R.layout.fragment_profile_phone

}
