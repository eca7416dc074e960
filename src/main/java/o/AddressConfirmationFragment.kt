/*
 * Shows a picked location for the user to confirm, copies the navigation arguments (location text,
 * latitude, longitude) into the view model, and lets the user save an edited address or go back to
 * pick again. After a save, onSaved navigates to one of two destinations, depending on whether the
 * view model reports initial setup.
 */
package o

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belsarel.profile.R

class AddressConfirmationFragment : BaseViewModelFragment<AddressConfirmationViewModel>(R.layout.profile_fragment_map_address_confirmation) {

    private val args: AddressConfirmationFragmentArgs by navArgs()

    override val viewModel: AddressConfirmationViewModel by viewModels()

    private var binding: ProfileFragmentMapAddressConfirmationBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = ProfileFragmentMapAddressConfirmationBinding.bind(view)
        binding.locationTextView.text = args.location
        this.binding = binding

        // The location argument may be null; orEmpty hands updateAddress an empty string instead.
        viewModel.updateAddress(args.location.orEmpty())
        viewModel.setLatitude(args.latitude)
        viewModel.setLongitude(args.longitude)

        setupListeners()
    }

    override fun onSaved() {
        findNavController().navigate(
            if (viewModel.isInitialSetup()) {
                AddressConfirmationFragmentDirections.actionInitialSetupDone()
            } else {
                AddressConfirmationFragmentDirections.actionAddressSaved()
            }
        )
    }

    private fun setupListeners() {
        // binding is assigned in onViewCreated before setupListeners runs, so this block is not
        // skipped.
        binding?.apply {
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

            chooseAgainTextView.setClickAction { requireActivity().onBackPressed() }
            saveTextView.setClickAction {
                // The saved address is the trimmed text of the edit field, not args.location, so
                // any edits the user typed are what get saved.
                viewModel.saveAddress(addressEditText.text.toString().trim())
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
