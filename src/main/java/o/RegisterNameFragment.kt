/*
 * Collects a full name and username during registration, checks the username through the view
 * model, and on success saves both into the hosting activity's registration data before moving on.
 * onViewReady logs the screen, wires the input listeners and then observes the view model's
 * registration result. The Next button runs local checks, shows a loading dialog and calls
 * checkUsername. The observer dismisses that dialog and either saves and advances or shows a
 * toast. The view model's reset is called when the view is destroyed.
 */
package o

import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.belsarel.R
import kotlinx.android.synthetic.main.fragment_registration_name.*

class RegisterNameFragment : BaseFragment() {

  // The cast holds only while this fragment is hosted by RegistrationActivity; lazy delays it
  // until first use, after the fragment is attached.
  private val registrationActivity: RegistrationActivity by lazy {
    requireActivity() as RegistrationActivity
  }

  // View Model
  private val viewModel: RegisterViewModel by lazy {
    // Provided with this fragment as owner, so the instance is scoped to the fragment rather than
    // shared through the activity.
    ViewModelProvider(this).get(RegisterViewModel::class.java)
  }

  override fun getLayoutId(): Int {
    return R.layout.fragment_registration_name
  }

  override fun onViewReady() {
    super.onViewReady()

    Analytics.trackEvent(this, EventName.INPUT_NAME)

    setupListeners()

    observeResult()
  }

  private fun setupListeners() {

    nameET.setFocusable(true)

    // Keep the username lowercase, with underscores instead of spaces
    usernameET.afterTextChanged {
      // For example, typing "John Doe" yields "john_doe".
      val username = it.toString().replace(Regex(" "), "_").toLowerCase()

      if (usernameET != null) {
        // The text is rewritten only when it differs, so the setText call below does not keep
        // re-triggering this listener.
        if (it.toString() != username) {
          usernameET.setText(username)
          // setText moves the cursor to the start, so it is put back at the end.
          usernameET.setSelection(username.length)
        }
      }
    }

    nextBTN.onClick {
      if (Connectivity.isOnline(context)) {
        validateUsername()
      } else {
        Toaster.show(
          requireContext(),
          getString(R.string.error_no_internet_connection),
          Toaster.Status.FAILED
        )
      }
    }

    backBTN.onClick { registrationActivity.finish() }
    merchantBTN.onClick { registrationActivity.showMerchantRegistration() }

  }

  // An empty name or username puts the required error on the username field, and a username under
  // 6 characters, such as "abc12", gets the limit error. Otherwise a cancelable loading dialog is
  // shown and the server check starts, with its outcome delivered to observeResult.
  private fun validateUsername() {
    if (nameET.text.toString().isEmpty() || usernameET.text.toString().isEmpty()) {
      usernameET.error = "Field is required"
    } else {
      if (usernameET.text.length < 6) {
        usernameET.error = getString(R.string.register_fb_username_limit_error, 6)
      } else {
        LoadingDialog.show(
          context,
          getString(R.string.register_fb_validate),
          false
        )
        LoadingDialog.setCancelable(true)
        viewModel.checkUsername(usernameET.text.toString())
      }
    }
  }

  private fun observeResult() {
    // This runs for each new result while the view lifecycle is active, and the loading dialog is
    // dismissed whatever the outcome.
    viewModel.getRegistrationResult().observeChanges(viewLifecycleOwner) { result ->
      LoadingDialog.dismiss()

      when (result) {
        is RegisterResult.Success -> {
          saveAndContinue()
        }
        is RegisterResult.Error -> {
          Toaster.show(
            requireContext(),
            result.message ?: getString(R.string.error_something_went_wrong_try_again),
            Toaster.Status.FAILED
          )
        }
      }
    }
  }

  // The step advances only if neither field shows an error text. The merchant flag is set false
  // because this screen is the non-merchant path.
  private fun saveAndContinue() {

    val hasUsernameError = hasError(usernameET)

    val hasNameError = hasError(nameET)

    if (hasNameError == false && hasUsernameError == false) {

      registrationActivity.getRegistrationData().setFullname(nameET.text.toString())
      registrationActivity.getRegistrationData().setUsername(usernameET.text.toString())
      registrationActivity.getRegistrationData().setMerchant(false)

      registrationActivity.goToNextStep()

    }


  }

  // Both a null and an empty error text count as no error.
  private fun hasError(editText: EditText): Boolean {
    if (editText.error != null) {
      if (editText.error.isNotEmpty()) {
        return true
      }
    }
    return false
  }

  override fun onDestroyView() {
    super.onDestroyView()
    viewModel.reset()
  }

  companion object {
    private const val TAG = "RegisterNameFragment"
  }

}
