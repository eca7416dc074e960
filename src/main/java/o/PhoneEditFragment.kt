/*
 * Edits two phone numbers, a current one and a new one, each made of a country dial-code prefix
 * chosen in a picker dialog and a formatted edit field. Every edit or country choice rebuilds
 * prefix plus digits and passes it to the view model as the current or new number. A validation
 * trigger from the view model enables the save button, and saving requests an OTP. An OTP result
 * opens the code screen, and any other result shows a message dialog. Setup runs in onViewCreated
 * and needs the binding first.
 */
package o

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.belsarel.commons.model.UserInfo
import com.belsarel.profile.data.model.Otp
import com.belsarel.profile.R

class PhoneEditFragment :
    BaseViewModelFragment<PhoneEditViewModel>(R.layout.profile_fragment_edit_phone) {
    public override val viewModel: PhoneEditViewModel by viewModels()

    /**
     * Stays null until onViewCreated; each method that uses it returns early while it is null.
     */
    private var binding: PhoneEditBinding? = null

    /**
     * The OTP that has already led to the code screen, so that it is not acted on again when the view is recreated.
     */
    private var handledOtp: Otp? = null

    /**
     * Each field has its own formatter, registered as a text watcher and reconfigured whenever
     * that row's country changes.
     */
    private var currentFormatter: PhoneNumberFormatter = PhoneNumberFormatter()
    private var phoneFormatter: PhoneNumberFormatter =
        PhoneNumberFormatter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound before the three init calls, which otherwise return without doing anything.
        binding = PhoneEditBinding.bind(view)
        initViews()
        initPhoneWatchers()
        initObservers()
    }

    /**
     * Applies the country matching the stored number's dial code to both rows; if no country
     * matches, neither row changes.
     */
    override fun onUserInfo(userInfo: UserInfo) {
        binding ?: return
        val (code, _) = viewModel.splitPhoneNumber(userInfo.phoneNumber)
        CountryList.findByDialCode(code)?.let {
            updateCurrentCountry(it)
            updatePhoneCountry(it)
        }
    }

    override fun onSaved() {
    }

    private fun initObservers() {
        viewModel.validationTrigger().observe(viewLifecycleOwner) {
            // Save is enabled only while the view model reports both numbers valid.
            binding?.saveTextView?.isEnabled = viewModel.areNumbersValid()
        }
        viewModel.getOtpState().observeResult(viewLifecycleOwner) { otp, canResend, message, error ->
            when {
                otp != null ->
                    if (otp !== handledOtp) {
                        handledOtp = otp
                        findNavController().navigate(PhoneEditFragmentDirections.toCodeDirections(otp))
                    }
                else -> DialogHelper.show(
                    childFragmentManager,
                    message = message ?: ""
                )
            }
        }
    }

    private fun initViews() {
        val binding = binding ?: return
        binding.backButton.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.saveTextView.clickWithDebounce {
            viewModel.sendOtp()
        }

        binding.currentPrefixLinearLayout.clickWithDebounce {
            // Each row opens its own picker, and its listener routes the chosen country back to
            // that row.
            CountryPickerDialog.newInstance(
                CodeCountryListener(
                    this
                )
            ).show(childFragmentManager, CountryPickerDialog.TAG)
        }
        binding.prefixLinearLayout.clickWithDebounce {
            CountryPickerDialog.newInstance(
                PhoneCountryListener(
                    this
                )
            ).show(childFragmentManager, CountryPickerDialog.TAG)
        }
    }

    fun onCurrentCountryPicked(country: Country) {
        updateCurrentCountry(country)
    }

    fun onPhoneCountryPicked(country: Country) {
        updatePhoneCountry(country)
    }

    private fun initPhoneWatchers() {
        val binding = binding ?: return
        binding.currentPhoneEditText.addTextChangedListener(currentFormatter)
        // Registered after the formatter, so TextView notifies it after the formatter on each
        // edit.
        binding.currentPhoneEditText.addTextChangedListener(PhoneTextWatcher(binding, this))
        binding.phoneEditText.addTextChangedListener(phoneFormatter)
        binding.phoneEditText.addTextChangedListener(CodeTextWatcher(binding, this))
    }

    private fun updateCurrentCountry(it: Country) {
        val binding = binding ?: return
        binding.currentPrefixText.text = it.dialCode
        Glide.with(requireContext())
            .load(it.flagUrl)
            .into(binding.currentFlag)
        // A null hint or dial code is passed as an empty string.
        currentFormatter.format(binding.currentPhoneEditText, it.hint ?: "", it.dialCode ?: "")
        var fullPhone = binding.currentPrefixText.text.toString()
        fullPhone += PhoneNumberUtils.digitsOnly(binding.currentPhoneEditText.text.toString()).toString()
        // Pushed explicitly because the text watchers fire only on text edits, and changing just
        // the prefix need not edit the field; e.g. prefix "+44" is joined with the digitsOnly
        // result of the field text.
        viewModel.setCurrentPhoneNumber(fullPhone)
    }

    private fun updatePhoneCountry(it: Country) {
        val binding = binding ?: return
        binding.prefixText.text = it.dialCode
        Glide.with(requireContext())
            .load(it.flagUrl)
            .into(binding.flag)
        phoneFormatter.format(binding.phoneEditText, it.hint ?: "", it.dialCode ?: "")
        var fullPhone = binding.prefixText.text.toString()
        fullPhone += PhoneNumberUtils.digitsOnly(binding.phoneEditText.text.toString()).toString()
        // Same reason as the current row, but for the new number.
        viewModel.setNewPhoneNumber(fullPhone)
    }

}
