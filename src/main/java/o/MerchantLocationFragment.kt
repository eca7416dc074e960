/*
 * Shows a previously picked location, lets the user type a name for it, and saves the result as
 * the merchant's address. The Done action shows a loading dialog and hands an
 * EditMerchantAddressData, built from the text field and the passed-in PostLocationModel, to
 * LocationViewModel. The observer on updateMerchantAddressState closes the dialog. On success it
 * passes the model to AccountCallbacks.onLocationSelected and finishes the activity; on failure it
 * shows a toast.
 */
package o

import androidx.fragment.app.viewModels
import com.belsarel.R
import com.belsarel.core_lib.service.repository.account.EditMerchantAddressData
import com.belsarel.service.repository.place.PostLocationModel
import kotlinx.android.synthetic.main.fragment_merchant_location_selected.*
import o.LocationViewModel.UiState

class MerchantLocationFragment(private val locationModel: PostLocationModel) : BaseFragment() {

    /**
     * The host must be an AccountActivity; otherwise the first access throws ClassCastException.
     */
    private val accountActivity: AccountActivity by lazy { context as AccountActivity }
    /**
     * viewModels() scopes the view model to this fragment, so its state lives only as long as the
     * fragment.
     */
    private val viewModel: LocationViewModel by viewModels()

    override fun setupViews() {
        accountActivity.setTitle("Select Location")
        accountActivity.setBackButtonVisible(false)
        accountActivity.setDoneVisible(true)
        // Sends the picked location as the merchant address
        accountActivity.setDoneAction {

            LoadingDialog.show(context, "Loading...", false)
            LoadingDialog.setIndeterminate(true)

            val data = EditMerchantAddressData()
            // The typed name and display location are joined with no separator.
            data.streetAddress = nameET.text.toString() + locationModel.forDisplayLocation
            data.latitude = locationModel.latitude
            data.longitude = locationModel.longitude
            data.device = UserSession.getDevice()
            viewModel.updateMerchantAddress(data)
        }

        setupChooseAgainButton()
        showAddress()
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        EventTracker.track("Profile", "Edit Profile")
    }

    private fun showAddress() {
        addressTXT.text = locationModel.forDisplayLocation
    }

    private fun setupChooseAgainButton() {
        chooseAgainBTN.setOnSingleClickListener {
            // Choosing again just goes back to the previous screen; nothing is saved.
            accountActivity.onBackPressed()
        }
    }

    private fun observeViewModel() {
        viewModel.updateMerchantAddressState.observe(viewLifecycleOwner) {
            // Only Success states are handled, so any other state leaves the loading dialog
            // showing.
            if (it is UiState.Success) {
                LoadingDialog.dismiss()
                if (it.isSuccess()) {
                    ToastMessage.show(context, it.message(), ToastMessage.Type.SUCCESS)
                    // The custom name is stored on the model only after the server accepts it, so
                    // the callback receiver sees the typed name.
                    locationModel.customName = nameET.text.toString()
                    // The callback is skipped if the activity is already finishing or the fragment
                    // is detached, but finish() still runs either way.
                    if (!accountActivity.isFinishing() && isAdded()) {
                        AccountCallbacks.onLocationSelected?.invoke(locationModel)
                    }
                    accountActivity.finish()
                } else {
                    // A null server message falls back to the generic error string.
                    ToastMessage.show(context, it.message() ?: getString(R.string.error_something_went_wrong), ToastMessage.Type.FAILED)
                }
            }
        }
    }

    override fun layoutId() = R.layout.fragment_merchant_location_selected

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
