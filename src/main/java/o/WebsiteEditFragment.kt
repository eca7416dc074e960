/*
 * Screen for editing the user's public website: it binds the layout, fills the field from UserInfo
 * and forwards every text change to the view model. The save view is enabled only when the view
 * model reports a valid, changed website. Once the view model reports the website saved, the
 * screen goes back.
 */
package o

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import com.belsarel.commons.model.UserInfo
import com.belsarel.profile.R

internal class WebsiteEditFragment : BaseViewModelFragment<WebsiteViewModel>(R.layout.profile_fragment_edit_website) {

	/**
	 * Exposed to BaseViewModelFragment as viewModel, so both share this one instance.
	 */
	protected val websiteViewModel by viewModels<WebsiteViewModel>()

	private var binding: WebsiteBinding? = null


	override val viewModel: WebsiteViewModel
		get() = websiteViewModel


	override fun onUserInfo(userInfo: UserInfo) {
		// setText also fires the TextWatcher below, so the loaded website reaches setWebsite as
		// well.
		binding?.websiteEditText?.setText(userInfo.publicWebsite)
	}


	override fun onSaved() {
		requireActivity().onBackPressed()
	}


	override fun onDestroyView() {
		super.onDestroyView()
	}


	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// The binding must be set before the setup calls, because each one runs through
		// binding?.let and does nothing while the binding is null.
		binding = WebsiteBinding.bind(view)

		setupToolbar()
		setupWebsiteField()
		observeState()
	}


	private fun observeState() {
		// Enable the save button when any change is made.
		websiteViewModel.inputChanged.observe(viewLifecycleOwner) {
			// Each inputChanged emission re-checks both conditions on the view model rather than
			// using the emitted value.
			binding?.saveTextView?.isEnabled = websiteViewModel.isWebsiteValid() && websiteViewModel.hasWebsiteChanged()
		}
	}


	private fun setupToolbar() {
		binding?.let {
			it.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
			ViewHelper.runWhenLaidOut(it.saveTextView) {
				websiteViewModel.save()
			}
		}

	}


	private fun setupWebsiteField() {
		binding?.let {
			it.websiteEditText.addTextChangedListener(object : TextWatcher {
				override fun afterTextChanged(s: Editable?) {
					websiteViewModel.setWebsite(s.toString())
				}

				override fun beforeTextChanged(
					s: CharSequence?,
					start: Int,
					count: Int,
					after: Int
				) {
				}

				override fun onTextChanged(
					s: CharSequence?,
					start: Int,
					before: Int,
					count: Int
				) {
				}
			})
		}

	}
}
