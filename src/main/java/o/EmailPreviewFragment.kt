/*
 * Shows the user's email address and leads to the screen that edits it. The binding is created
 * once the view exists, and incoming user info fills the email text. The toolbar goes back, and
 * the save control only navigates.
 */
package o

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import com.belsarel.commons.model.UserInfo
import com.belsarel.profile.R

internal class EmailPreviewFragment :
    BaseViewModelFragment<EmailPreviewViewModel>(R.layout.profile_fragment_edit_email_preview) {
    /**
     * Null until onViewCreated binds the view; setupViews and onUserInfo do nothing while it is
     * null.
     */
    private var binding: EmailPreviewBinding? = null

    /**
     * The store producer is called only when the view model is first read, not when the fragment
     * is built.
     */
    override val viewModel: EmailPreviewViewModel by createViewModelLazy(
        EmailPreviewViewModel::class,
        ViewModelStoreProvider(FragmentProvider(this))
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be set before setupViews, which returns early without a binding.
        binding = EmailPreviewBinding.bind(view)

        setupViews()
    }

    override fun onUserInfo(userInfo: UserInfo) {
        binding?.let {
            it.emailTextView.text = displayValue(userInfo.emailAddress)
        }
    }

    private fun setupViews() {
        val binding = binding ?: return

        binding.apply {
            toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }

            // Despite its name, this control saves nothing; it opens the edit-email destination.
            saveTextView.onClick {
                findNavController().navigate(EmailPreviewFragmentDirections.actionEditEmail())
            }
        }
    }

    /**
     * This screen saves nothing itself, so there is nothing to do after a save.
     */
    override fun onSaved() {
    }
}
