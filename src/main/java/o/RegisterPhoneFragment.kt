/*
 * Collects the phone number for registration. The screen starts with the country coded "PH" bound,
 * and the picker can replace it. Next checks connectivity, shows a loading dialog and sends the
 * composed number to the view model's validation with OtpRequestHandler, which with
 * OtpResponseHandler reads the number and country back from this fragment.
 */
package o

import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.belsarel.R
import com.belsarel.service.repository.otp.OTPManager
import com.bumptech.glide.Glide
import de.hdodenhof.circleimageview.CircleImageView

class RegisterPhoneFragment : BaseFragment() {

    /**
     * Casts on first access; throws unless the fragment is attached to a NewRegistrationActivity.
     */
    internal val registrationActivity by lazy { context as NewRegistrationActivity }
    private val viewModel by viewModels<RegistrationViewModel>()
    /**
     * Stays null until a pick, even though the default country is shown.
     */
    private var selectedCountry: CountryData.Country? = null

    override fun getLayoutId() = R.layout.fragment_registration_phone

    override fun onViewReady() {
        super.onViewReady()
        setupClickListeners()
        // single throws unless exactly one country has code "PH".
        val defaultCountry = CountryData.getCountries()
            .single { it.code == "PH" }
        bindSelectedCountry(defaultCountry)
        trackScreen(this, AnalyticsScreen.INPUT_MOBILE_NUMBER)
    }

    private fun setupClickListeners() {
        requireView().findViewById<TextView>(R.id.nextTextView)
            .setOnSafeClickListener {
                // Offline taps only toast; no dialog is shown, so none needs closing.
                if (NetworkUtils.isConnected(context)) {
                    LoadingDialog.show(
                        context,
                        getString(R.string.loading_verifying_label),
                        false
                    )
                    LoadingDialog.setIndeterminate(true)
                    viewModel.validatePhoneNumber(fullPhoneNumber(), OtpRequestHandler(this))
                } else {
                    ToastMessage.show(
                        registrationActivity, getString(R.string.error_no_internet_connection),
                        ToastMessage.Type.FAILED
                    )
                }
            }

        requireView().findViewById<TextView>(R.id.backTextView)
            .setOnSafeClickListener { registrationActivity.finish() }

        requireView().findViewById<LinearLayout>(R.id.emailLinearLayout)
            .setOnSafeClickListener { registrationActivity.showEmailStep() }

        requireView().findViewById<LinearLayout>(R.id.contactLinearLayout)
            .setOnSafeClickListener { showCountryPicker() }
    }

    private fun bindSelectedCountry(country: CountryData.Country) {
        // fullPhoneNumber reads this label back, so the displayed dial code decides the number's
        // prefix.
        requireView().findViewById<TextView>(R.id.contactCodeTXT).text =
            country.dialCode
        Glide.with(requireContext())
            .load(country.flagUrl())
            .into(requireView().findViewById<CircleImageView>(R.id.countryFlagImageView))
    }

    private fun showCountryPicker() =
        CountryPickerDialog.newInstance(object : CountryPickerDialog.OnCountryPickedListener {
            override fun onCountryPicked(country: Country) {
                selectedCountry = CountryData.Country(country.name, country.code, country.iso3, country.dialCode)
                bindSelectedCountry(selectedCountry!!)
            }
        }).show(childFragmentManager, CountryPickerDialog.TAG)

    internal fun fullPhoneNumber(): String {
        val countryCode = requireView().findViewById<TextView>(R.id.contactCodeTXT).text.toString()
        val rawNumber = requireView().findViewById<EditText>(R.id.contactEditText).text.toString()
        // Example: "+63" with "09171234567" drops one leading zero, giving "+639171234567"; other
        // codes keep the input as typed, unstripped.
        val normalised = if (countryCode == "+63" && rawNumber.startsWith("0"))
            rawNumber.removePrefix("0")
        else
            rawNumber
        return "$countryCode$normalised"
    }

    /**
     * Before any pick this gives "PH", matching the default bound in onViewReady.
     */
    internal fun countryCodeOrDefault(): String =
        selectedCountry?.code ?: "PH"

    override fun onDestroyView() {
        super.onDestroyView()
        // Both handlers call requireView on this fragment, which throws once the view is gone;
        // pending work is cleared here.
        viewModel.clearDisposables()
        OTPManager.clearNetworkRequest()
    }

    companion object {
        internal const val TAG = "RegisterPhoneFragment"
    }
}
