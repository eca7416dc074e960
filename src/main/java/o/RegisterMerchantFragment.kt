/*
 * Collects a merchant's full name and username during registration, checks the username through
 * the view model and, on success, writes both into the host activity's registration data, marks it
 * as a merchant and advances. Submitting checks for empty fields first, shows a loading dialog and
 * starts validation. The observer hides the dialog and either saves or shows a toast. The host
 * must be a NewRegistrationActivity, because the lazy cast fails otherwise.
 */
package o

import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.belsarel.R
import kotlinx.android.synthetic.main.fragment_registration_merchant.*

class RegisterMerchantFragment : BaseFragment() {

    companion object {
        private val TAG = "RegisterMerchantFragment"
    }

    private val activity: NewRegistrationActivity by lazy { context as NewRegistrationActivity }
    private val viewModel by lazy { ViewModelProvider(this).get(RegistrationViewModel::class.java) }

    override fun getLayoutId(): Int = R.layout.fragment_registration_merchant

    override fun onViewReady() {
        super.onViewReady()
        Analytics.trackScreen(this, RegistrationScreen.INPUT_MERCHANT_NAME)

        setupFields()
        observeState()
    }

    private fun setupFields() {
        nameET.isFocusable = true

        TooltipHandler.instance.attach(usernameET)
        // Usernames get underscores instead of spaces and are kept lower case
        usernameET.afterTextChanged {
            // For example "John Doe" becomes "john_doe".
            val s = Regex(" ").replace(it.toString(), "_").toLowerCase()
            // Setting the text fires this listener again. On that pass the text already matches,
            // so the loop stops.
            if (usernameET != null && it.toString() != s) {
                usernameET.setText(s)
                // Moves the caret to the end after the rewrite.
                usernameET.setSelection(s.count())
            }
        }
        nextBTN.onClick(::submitForm)
        backBTN.onClick { activity.finish() }
    }

    private fun submitForm() {
        when {
            // Only the first empty field gets an error, and the name is checked before the
            // username.
            nameET.text.toString().isEmpty() -> nameET.error = "Field is required"

            usernameET.text.toString().isEmpty() -> usernameET.error = "Field is required"

            else -> {
                LoadingDialog.show(context, getString(R.string.register_fb_validate), false)
                LoadingDialog.setIndeterminate(true)
                viewModel.validateUsername(usernameET.text.toString())
            }
        }
    }

    private fun observeState() {
        viewModel.usernameState
            .observeChanges(viewLifecycleOwner) {
                LoadingDialog.hide()

                // Null data is ignored, though the loading dialog is still hidden.
                when (val state = it.data) {
                    is ValidationState.Success -> saveFields()
                    is ValidationState.Error -> ToastHelper.show(
                        requireContext(),
                        state.message ?: getString(R.string.error_something_went_wrong_try_again),
                        ToastHelper.Type.FAILED
                    )
                    null -> {}
                }
            }
    }

    private fun saveFields() {
        // Any non-empty error left on either field stops the save without any message.
        val everythingIsValidated = !hasError(usernameET) and !hasError(nameET)

        if (everythingIsValidated) {
            activity.getRegistrationData().fullname = nameET.text.toString()
            activity.getRegistrationData().username = usernameET.text.toString()
            activity.getRegistrationData().isMerchant = true

            activity.goToNextStep()
        }
    }

    // A null or empty error both count as no error.
    private fun hasError(text: EditText) = text.error != null && text.error!!.isNotEmpty()

    override fun onDestroyView() {
        super.onDestroyView()

        // Releases the view model's subscriptions when the view goes away.
        viewModel.clearDisposables()
    }
}
