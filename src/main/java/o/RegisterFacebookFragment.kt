/*
 * Finishes a Facebook sign-up by collecting a username, having the view model validate it, then
 * logging in with the Facebook id and token from the fragment arguments. A Next click checks the
 * length locally and calls register. A successful validation result then triggers login, and the
 * login observer hides the dialog and navigates home. A loading dialog is opened before each
 * view-model call and is hidden by whichever observer receives the outcome. Back asks for
 * confirmation, then signs out of Facebook, clears the local session and finishes the activity.
 */
package o

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.work.WorkManager
import com.facebook.login.LoginManager
import com.belsarel.R
import com.belsarel.mall.util.extensions.isNetworkAvailable
import o.SignUpResult as Result
import java.util.Locale

class RegisterFacebookFragment : BaseFragment() {

    private val viewModel: RegisterFacebookViewModel by viewModels()
    private val sessionViewModel: RegisterFacebookSessionViewModel by viewModels()

    /**
     * Read lazily from the arguments that newInstance writes; if a key is absent, the value falls
     * back to an empty string.
     */
    private val fbId: String by lazy { arguments?.getString("FB_ID_EXTRA") ?: "" }
    private val fbAccessToken: String by lazy { arguments?.getString("FB_ACCESS_TOKEN_EXTRA") ?: "" }

    companion object {
        private const val TAG = "RegisterFaceBookFragment"

        /**
         * The keys written here must match the ones fbId and fbAccessToken read, so building the
         * fragment any other way leaves both at their fallback.
         */
        fun newInstance(fbAccessToken: String, fbId: String): RegisterFacebookFragment {
            return RegisterFacebookFragment().apply {
                arguments = Bundle().apply {
                    putString("FB_ACCESS_TOKEN_EXTRA", fbAccessToken)
                    putString("FB_ID_EXTRA", fbId)
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_registration_facebook

    override fun initViews() {
        super.initViews()
        // Given to the view model before listeners and observers are attached, so it is set before
        // any request can start.
        viewModel.setApi(DeviceInfo.instance.describe(requireContext()))
        setupViewsAndListeners()
        observeValidation()
        observeRegistration()
        observeLogin()
    }

    // ---------------- UI & Listeners ----------------
    private fun setupViewsAndListeners() {
        // Usernames are kept lowercase with underscores instead of spaces
        requireView().findViewById<EditText>(R.id.usernameET).afterTextChanged {
            // Each single space becomes an underscore, then the text is lowercased, so "John Doe"
            // becomes "john_doe".
            val normalized = it.toString().replace(" ".toRegex(), "_").lowercase(Locale.getDefault())
            // The inequality check ends the loop: setText fires this listener again, and the
            // second pass finds the text already normalized; the selection then moves the cursor
            // to the end.
            if (view?.findViewById<EditText>(R.id.usernameET) != null && it.toString() != normalized) {
                requireView().findViewById<EditText>(R.id.usernameET).setText(normalized)
                requireView().findViewById<EditText>(R.id.usernameET).setSelection(normalized.length)
            }
        }

        requireView().findViewById<TextView>(R.id.nextBTN).onClick {
            if (isNetworkAvailable(requireContext())) onNextClicked()
            else MessageHelper.showMessage(
                requireContext(),
                getString(R.string.error_no_internet_connection),
                MessageHelper.MessageType.FAILED
            )
        }

        requireView().findViewById<TextView>(R.id.backBTN).onClick {
            showBackConfirmation {
                logout()
                requireActivity().finish()
            }
        }
    }

    // ---------------- Registration Logic ----------------
    private fun onNextClicked() {
        val username = requireView().findViewById<EditText>(R.id.usernameET).text.toString()

        // The length is checked on the raw text, so "abc" fails against the limit of 6 and never
        // reaches the view model.
        if (username.isEmpty()) {
            requireView().findViewById<EditText>(R.id.usernameET).error =
                getString(R.string.register_fb_username_error)
        } else if (username.length < 6) {
            requireView().findViewById<EditText>(R.id.usernameET).error =
                getString(R.string.register_fb_username_limit_error, 6)
        } else {
            // This dialog stays open until the validation observer hides it on error, or the login
            // observer hides it after success.
            LoadingDialog.show(
                context, getString(
                    R.string.register_fb_validate
                ), false
            )
            LoadingDialog.setCancelable(true)
            viewModel.register(username)
        }
    }

    private fun registerWithFacebook() {
        LoadingDialog.show(context, getString(R.string.loading_logging_label))
        // The field is read again when validation succeeds, so the text at that moment is what
        // gets trimmed and sent to login.
        val username = requireView().findViewById<EditText>(R.id.usernameET).text.toString()
        viewModel.login(username.trim(), fbId, fbAccessToken)
    }

    // ---------------- Observers ----------------
    private fun observeValidation() {
        // Tied to viewLifecycleOwner so callbacks stop with the view; a null error message falls
        // back to a generic string.
        viewModel.getValidationResult().observeChanges(viewLifecycleOwner) { validation ->
            when (validation) {
                is ValidationState.Success -> registerWithFacebook()
                is ValidationState.Error -> {
                    LoadingDialog.hide()
                    MessageHelper.showMessage(
                        requireContext(), validation.message ?: getString(
                            R.string.error_something_went_wrong_try_again
                        ), MessageHelper.MessageType.FAILED
                    )
                }
            }
        }
    }

    private fun observeRegistration() {
        // Only errors and cancellation are handled; cancellation cancels all WorkManager work
        // tagged "upload", and other result types do nothing here.
        viewModel.getRegisterResult().observeChanges(viewLifecycleOwner) { result ->
            when (result) {

                is Result.Error -> {
                    LoadingDialog.hide()
                    MessageHelper.showMessage(
                        requireContext(), result.errorMessage ?: getString(
                            R.string.error_something_went_wrong_try_again
                        ), MessageHelper.MessageType.FAILED
                    )
                }


                is Result.Cancelled -> {
                    WorkManager.getInstance(requireContext())
                        .cancelAllWorkByTag("upload")
                }
            }
        }
    }

    private fun observeLogin() {
        // Any login emission hides the dialog and goes home, whatever its value.
        viewModel.getLoginResult().observeChanges(viewLifecycleOwner) {
            LoadingDialog.hide()
            goHome()
        }
    }

    private fun goHome() {
        LoadingDialog.hide()
        `OnBackPressedDispatcher$OnBackPressedCancellable`.SuppressLint.SuppressLint(requireActivity(), "home", null)
    }

    private fun logout() {
        // Signs out of the Facebook SDK first, then clears the local session, so neither login
        // source survives the back action.
        LoginManager.getInstance().logOut()
        UserSession.clearSession()
        LoadingDialog.hide()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The viewModels() instance outlives the view, so its state is reset here when the view is
        // destroyed.
        viewModel.reset()
    }
}
