/*
 * Preview screen that shows the user's current phone number split into a country prefix with its
 * flag and a local part. The save button does not save anything; it only navigates to the
 * edit-phone action. The fragment is its own country-pick listener, and onUserInfo calls that same
 * handler with the country found for the split prefix.
 */
package o

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.belsarel.commons.model.UserInfo
import com.belsarel.profile.R

class EditPhoneFragment : BaseViewModelFragment<PhoneViewModel>(R.layout.profile_fragment_edit_phone_preview),
    CountryPickerDialog.OnCountryPickedListener {

    override val viewModel by viewModels<PhoneViewModel>()

    private var binding: EditPhoneBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = EditPhoneBinding.bind(view)

        setUpViews()
    }

    override fun onUserInfo(userInfo: UserInfo) {
        binding?.apply {
            // If no country matches the split prefix, the prefix and flag are left unchanged, but
            // the number text is still set.
            val (phonePrefix, phoneNumber) = viewModel.splitPhoneNumber(userInfo.phoneNumber)
            CountryList.findByDialCode(phonePrefix)?.apply { onCountryPicked(this) }
            // The whole number is shown, e.g. "9123456789" is displayed as "9123456789".
            phoneNumberTextView.setText(phoneNumber)
        }
    }

    private fun setUpViews() = binding?.run {
        toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        saveTextView.onClick {
            findNavController().navigate(EditPhoneDirections.actionEditPhone())
        }
    }

    override fun onCountryPicked(country: Country) {
        binding?.apply {
            // Only the prefix and the flag change here; the number shown stays as it is.
            prefixTextView.text = country.dialCode()
            Glide.with(requireContext()).load(country.flagUrl()).into(flagImageView)
        }
    }
}
