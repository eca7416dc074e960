/*
 * Screen for entering a new phone number: a country prefix chosen in a picker is joined with the
 * formatted local number, and the result is pushed into PhoneViewModel after each edit and each
 * country change. Each validation trigger from the view model re-enables or disables the save
 * button. Tapping save requests an OTP, and the OTP result either navigates to confirmation with
 * the Otp or shows an error dialog. onViewCreated binds the views before the setup helpers run,
 * because every helper does nothing while binding is null.
 */
package o

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.belsarel.commons.model.UserInfo
import com.belsarel.profile.R

class AddPhoneFragment : BaseViewModelFragment<PhoneViewModel>(R.layout.profile_fragment_add_phone) {

    override val viewModel by viewModels<PhoneViewModel>()

    private val phoneFormatter: PhoneFormatter = PhoneFormatter()

    private var binding: AddPhoneBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = AddPhoneBinding.bind(view)

        setUpViews()
        setUpPhoneInput()
        observeViewModel()
    }

    override fun onUserInfo(userInfo: UserInfo) {
        binding?.let {
            // The user info is not read; the country with the fixed dial code "+63" is
            // preselected, and selectCountry then rewrites the prefix, flag, formatter and stored
            // number.
            CountryList.findByDialCode("+63")?.apply { selectCountry(this) }
        }
    }

    override fun onSaved() = Unit

    private fun observeViewModel() {
        viewModel.validationTrigger().observe(viewLifecycleOwner) {
            binding?.apply {
                // Validity is read from the view model on each emission, not from the emitted
                // value itself.
                saveTextView.isEnabled = viewModel.isNewNumberValid()
            }
        }
        viewModel.getOtpState().observeResult(viewLifecycleOwner) { otp, _, message, _ ->
            otp?.apply { // success
                // A non-null otp counts as success; when it is null, an error dialog shows the
                // message, or an empty string if there is no message.
                findNavController().navigate(PhoneConfirmationDirections.actionPhoneConfirmation(this))
            } ?: ErrorDialog.show(childFragmentManager, message = message ?: "")
        }
    }

    private fun setUpViews() = binding?.run {
        toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        saveTextView.onClick {
            viewModel.sendOtp()
        }

        prefixLinearLayout.onClick {
            CountryPickerDialog.newInstance(
                object : CountryPickerDialog.OnCountryPickedListener {
                    override fun onCountryPicked(country: Country) {
                        selectCountry(country)
                    }
                }
            ).show(childFragmentManager, CountryPickerDialog.TAG)
        }
    }

    private fun setUpPhoneInput() = binding?.run {
        phoneEditText.apply {
            addTextChangedListener(phoneFormatter)
            addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, start: Int, count: Int, after: Int) = Unit

                    override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) = Unit

                    override fun afterTextChanged(s: Editable?) {

                        // The number is the prefix text plus the field text trimmed at both ends,
                        // e.g. prefix "+63" and field " 9123 " give "+639123".
                        val phoneNumber = prefixTextView.text.toString() + s.toString().trim()
                        viewModel.setNewPhoneNumber(phoneNumber)
                    }
                }
            )
        }
    }

    private fun selectCountry(country: Country) = binding?.run {
        prefixTextView.text = country.dialCode()
        Glide.with(requireContext()).load(country.flagUrl()).into(flagImageView)

        val phoneEditText: EditText = phoneEditText

        val exampleNumber = country.exampleNumber() ?: ""

        // The formatter is set up again for the new country, with empty strings when the country
        // has no example number or dial code.
        phoneFormatter.format(
            phoneEditText,
            exampleNumber,
            country.dialCode() ?: ""
        )

        // Only the prefix may have changed, with the field left as it was, so the combined number
        // is stored again here rather than left to the text watcher.
        val phoneNumber = prefixTextView.text.toString() + phoneEditText.text.toString().trim()
        viewModel.setNewPhoneNumber(phoneNumber)
    }
}
