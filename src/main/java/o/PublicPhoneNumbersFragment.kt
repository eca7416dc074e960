/*
 * Edits the user's list of public phone numbers. The view model loads, validates, saves and
 * deletes them, and the adapter shows the list and reports edits through the listener callbacks
 * here. Adapter edits are passed on to the view model, and view-model results update the adapter.
 * The label and delete-confirmation dialogs are shown on the child fragment manager.
 */
package o

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.belsarel.profile.R
import com.belsarel.profile.data.model.PublicPhoneNumber
import com.belsarel.profile.data.model.PublicPhoneNumberLabel

internal class PublicPhoneNumbersFragment :
    BaseViewModelFragment<PublicPhoneNumberViewModel>(R.layout.profile_fragment_public_phone_numbers), PublicPhoneAdapter.Listener,
    PublicPhoneNumberLabelDialog.Listener {
    /**
     * Set in onViewCreated; each use is null-checked, so calls made without a view are skipped.
     */
    private var binding: PublicPhoneNumbersBinding? = null

    override val viewModel: PublicPhoneNumberViewModel by viewModels()

    /**
     * Built on first access, at the earliest in setupRecyclerView, with this fragment as its
     * listener.
     */
    private val adapter: PublicPhoneAdapter by lazy {
        PublicPhoneAdapter(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = PublicPhoneNumbersBinding.bind(view)

        // observeViewModel runs last because it ends with loadPhoneNumbers, and its list observer
        // writes into the adapter that setupRecyclerView attaches.
        setupViews()
        setupRecyclerView()
        observeViewModel()
    }

    private fun setupRecyclerView() {
        binding?.recyclerView?.adapter = adapter
    }

    private fun setupViews() {
        val binding = binding ?: return
        binding.apply {
            toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }

            saveTextView.onClick {
                viewModel.savePhoneNumbers()
            }
        }
    }

    private fun observeViewModel() {
        viewModel.validationTrigger().observe(viewLifecycleOwner) {
            // Enabled only when hasChanges and isValid both return true; for example, changes that
            // fail validation keep it disabled.
            binding?.saveTextView?.isEnabled =
                viewModel.hasChanges() && viewModel.isValid()
        }

        viewModel.phoneNumbers.observe(viewLifecycleOwner) { (phoneNumbers, isUpdated) ->
            val numbers = phoneNumbers ?: emptyList()

            // A null list becomes empty first, and emissions whose isUpdated flag is false leave
            // the adapter unchanged.
            if (isUpdated) {
                adapter.setData(numbers)
            }
        }

        viewModel.deleteResult.observeResult(viewLifecycleOwner) { id, isSuccess, _, _ ->
            if (isSuccess) {
                // A failed delete leaves the row in place; only a successful result removes the
                // item with that id.
                adapter.removeItem(id)
            }
        }
        viewModel.loadPhoneNumbers()
    }

    override fun onLabelClicked(phoneNumber: PublicPhoneNumber) {
        PublicPhoneNumberLabelDialog.show(
            childFragmentManager, phoneNumber, viewModel.getLabels(), this
        )
    }

    override fun onDeleteClicked(phoneNumber: PublicPhoneNumber) {
        val title = getString(R.string.profile_edit_public_phone_numbers_delete_title)
        val description =
            getString(R.string.profile_edit_public_phone_numbers_delete_description)
        val continueAction = getString(R.string.profile_edit_public_phone_numbers_delete_continue)
        val cancel = getString(R.string.profile_edit_public_phone_numbers_delete_cancel)

        ConfirmationDialog.newInstance().apply {
            setTitle(title)
            setMessage(description)
            setPositiveColor(R.color.profile_red_555)
            setPositiveText(continueAction)
            // The delete request goes out only on confirmation; the row is removed later by the
            // deleteResult observer.
            setOnPositiveClick { viewModel.deletePhoneNumber(phoneNumber.id) }
            setNegativeColor(R.color.profile_color_primary)
            setNegativeText(cancel)
            setOnNegativeClick { }
        }.show(childFragmentManager)
    }

    override fun onAddClicked() {
        // The view model builds the blank entry, and it is shown by adding it to the adapter.
        adapter.addItem(viewModel.newPhoneNumber())
    }

    override fun onListChanged(numbers: List<PublicPhoneNumber>) {
        // Hands the adapter's whole current list to the view model.
        viewModel.setPhoneNumbers(numbers)
    }

    override fun onPhoneNumberChanged(phoneNumber: PublicPhoneNumber) {
        // Replaces the matching entry in the adapter with the changed number.
        adapter.updateItem(phoneNumber)
    }

    override fun onLabelsChanged(labels: List<PublicPhoneNumberLabel>) =
        viewModel.setLabels(labels)
}
