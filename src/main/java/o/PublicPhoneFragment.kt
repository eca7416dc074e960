/*
 * Edits a single public contact number and saves it through PhoneNumberViewModel. Once the view
 * exists, the field is filled from the loaded user info, each change is formatted and forwarded to
 * the view model, and each input-changed event re-evaluates whether the save button is enabled.
 * Saving itself is left to viewModel.save().
 */
package o

import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import com.belsarel.commons.model.UserInfo
import com.belsarel.profile.R

class PublicPhoneFragment : BaseLayoutFragment(
    R.layout.profile_fragment_edit_public_phone_number
) {

    /**
     * Set in onViewCreated; every access goes through ?., so calls made while it is null do
     * nothing.
     */
    private var binding: ProfileFragmentEditPublicPhoneNumberBinding? = null
    protected val viewModel: PhoneNumberViewModel by viewModels()

    override val viewModelInstance: PhoneNumberViewModel
        get() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ProfileFragmentEditPublicPhoneNumberBinding.bind(view)

        setupToolbar()
        setupPhoneField()
        observeViewModel()
    }

    override fun onUserInfoLoad(userInfo: UserInfo) {
        // setText runs the watchers added in setupPhoneField, so the loaded number also reaches
        // the view model.
        binding?.phoneEditText?.setText(userInfo.publicContactNumber)
    }

    override fun onBackEventClicked() {
        requireActivity().onBackPressed()
    }

    private fun setupToolbar() {
        binding?.apply {
            toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }

            ClickHelper.setOnSafeClickListener(saveTextView) {
                viewModel.save()
            }
        }
    }

    private fun setupPhoneField() {
        binding?.apply {
            // The formatting watcher is registered first, and its reformatting edits the same
            // Editable that the next watcher reads.
            phoneEditText.addTextChangedListener(PhoneNumberFormattingTextWatcher())

            phoneEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    viewModel.setPhoneNumber(s.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
        }
    }

    private fun observeViewModel() {
        viewModel.inputChangedEvent().observe(viewLifecycleOwner) {
            updateSaveButton()
        }
    }

    private fun updateSaveButton() {
        binding?.saveTextView?.apply {
            // Both checks must pass, so a number of valid length with no changes keeps the button
            // disabled.
            isEnabled = viewModel.isValidLength() && viewModel.hasChanges()
        }
    }
}
