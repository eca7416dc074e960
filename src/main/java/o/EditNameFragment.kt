/*
 * Edits the user's full name through EditNameViewModel. onViewCreated creates the binding, then
 * wires the toolbar, the text watcher and the navigation observer in that order. Every text change
 * is passed to updateName, and each navigation event decides again whether the save button is
 * enabled. binding stays null until onViewCreated runs, so the binding?. calls before then do
 * nothing.
 */
package o

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import com.belsarel.commons.model.UserInfo
import com.belsarel.profile.R

class EditNameFragment : BaseLayoutFragment(R.layout.profile_fragment_edit_name) {

    private var binding: EditNameBinding? = null

    protected val editViewModel: EditNameViewModel by viewModels()

    override fun getViewModel(): BaseEditViewModel = editViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before the setup calls below, which reach their views only through binding.
        binding = EditNameBinding.bind(view)

        setupToolbar()
        setupNameInput()
        observeNavigation()
    }

    /**
     * Once the watcher is attached, setText here also fires afterTextChanged, so the loaded name
     * goes to updateName too.
     */
    override fun bindUser(userInfo: UserInfo) {
        binding?.nameEditText?.setText(userInfo.fullName)
    }

    override fun goBack() {
        requireActivity().onBackPressed()
    }

    private fun setupToolbar() {
        binding?.apply {
            toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }
            // Saving is left to the view model, and observeNavigation sets whether this button is
            // enabled.
            saveTextView.onClick { editViewModel.saveName() }
        }
    }

    private fun setupNameInput() {
        binding?.nameEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                editViewModel.updateName(s.toString())
            }
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    // Enables the save button only while the name is valid and can be saved
    private fun observeNavigation() {
        // Observing with viewLifecycleOwner ties the observer to the view, so it stops when the
        // view is destroyed.
        editViewModel.navigationEvent().observe(viewLifecycleOwner) {
            binding?.saveTextView?.isEnabled = (
                editViewModel.isNameValid() &&
                    editViewModel.canSave()
                )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
