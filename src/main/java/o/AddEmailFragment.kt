/*
 * Screen where the user enters a new email address. Each edit is pushed to the view model, and a
 * validation signal turns the save button on or off. Tapping save asks the view model for an OTP.
 * When the OTP state carries a value, the fragment navigates to the OTP screen with it; otherwise
 * it shows a message dialog. The binding is set in onViewCreated before the setup steps run, and
 * every step reaches views through binding?, so each does nothing while the binding is null.
 */
package o

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belsarel.profile.R

class AddEmailFragment : BaseViewModelFragment<EditEmailViewModel>(R.layout.profile_fragment_add_email) {

    private var binding: FragmentAddEmailBinding? = null

    override val viewModel: EditEmailViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentAddEmailBinding.bind(view)
        setupViews()
        setupEmailField()
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.validationTrigger().observe(viewLifecycleOwner) {
            // The value the trigger emits is ignored; on every emission the enabled state is read
            // again from isNewEmailValid.
            binding?.saveTextView?.isEnabled = viewModel.isNewEmailValid()
        }
        observe(viewModel.otpState(), viewLifecycleOwner) { otp, _, message, _ ->
            otp?.also {
                findNavController().navigate(AddEmailFragmentDirections.actionToOtp(it))
                return@observe
            }
            // Reached only when otp is null. A null message is shown as an empty string.
            MessageDialog.show(childFragmentManager, message = message ?: "")
            return@observe
        }
    }

    private fun setupViews() {
        binding?.apply {
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
            saveTextView.onClick { viewModel.requestOtp() }
        }
    }

    private fun setupEmailField() {
        binding?.apply {
            newEmailEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Runs after every edit, so the view model's email stays in step with the
                    // field's current text.
                    viewModel.setNewEmail(s.toString())
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
