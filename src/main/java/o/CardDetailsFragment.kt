/*
 * Shows a saved card's details and lets the user delete it. setCardData must be called before the
 * view is ready, or nothing gets bound. onViewReady fills the card view and form fields, hides the
 * postcode and second address line when they don't apply, and wires up the delete button. A
 * confirmed delete shows a loading dialog and calls the view model. The result comes back through
 * deleteState, and handleState dismisses the dialog, shows a message and goes back on success. On
 * destroy the view model is reset.
 */
package o

import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.fragment.app.viewModels
import com.belsarel.R
import com.belsarel.service.storage.model.CardDataModel
import kotlinx.android.synthetic.main.fragment_card_details.*

class CardDetailsFragment : BaseFragment() {

    // Lazily casts the host context, so a host that is not a CardsActivity fails with
    // ClassCastException on first use in onViewReady.
    private val menuActivity: CardsActivity by lazy { context as CardsActivity }
    private val inflater: CardDetailsViewModel by viewModels()
    private var cardData: CardDataModel? = null

    fun setCardData(cardData: CardDataModel?) {
        this.cardData = cardData
    }

    override fun getLayoutId(): Int = R.layout.fragment_card_details

    override fun onViewReady() {
        menuActivity.setTitle(getString(R.string.wallet_card_detail_title))
        bindCardData()
        setupListeners()
        observeDeleteState()
    }

    private fun bindCardData() {
        Logger.log("general", "cardData :: $cardData")
        // Returning here leaves only this method. Listeners and the observer are still set up by
        // onViewReady.
        val data = cardData ?: return

        // Twelve X characters are followed by the last four digits, so last4 "4242" shows as
        // "XXXXXXXXXXXX4242".
        creditCardView.setCardNumber("XXXXXXXXXXXX${data.last4}")
        creditCardView.setCardHolderName(data.name)

        // The list of countries that hide the postcode field is read reflectively from a holder object
        val countryHolder = (ReflectionHelper.loadClass(
            ((ViewConfiguration.getFadingEdgeLength() shr 16) + 6359).toChar(),
            (ViewConfiguration.getTouchSlop() shr 8) + 28,
            17 - KeyEvent.getDeadChar(0, 0)
        ) as Class<*>).getField("getActivityToken").get(null)
        // Method.invoke wraps exceptions from the called method, so the cause is rethrown to
        // surface the original exception. The result must be an Iterable, or the cast below
        // throws.
        val hiddenPostcodeCountries = try {
            (ReflectionHelper.loadClass(
                (ExpandableListView.getPackedPositionChild(0L) + 6360).toChar(),
                KeyEvent.keyCodeFromString("") + 28,
                ExpandableListView.getPackedPositionGroup(0L) + 17
            ) as Class<*>).getMethod("onPostMessage").invoke(countryHolder)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }

        // contains compares the country as is, including a null country.
        til_postcode.visibility = if ((hiddenPostcodeCountries as Iterable<*>).contains(data.addressCountry)) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // The second address line is hidden whenever it is null or empty.
        til_address_line_2.visibility = if (data.addressLine2.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        et_fullName.setText(data.name ?: "")
        et_email.setText(data.email ?: "")
        et_phone_number.setText(data.phone ?: "")
        et_address_line_1.setText(data.addressLine1 ?: "")
        et_address_line_2.setText(data.addressLine2 ?: "")
        et_postcode.setText(data.addressZip ?: "")
        et_city.setText(data.addressCity ?: "")
        et_state.setText(data.addressState ?: "")
        // A null country is passed as an empty string to the name lookup.
        tv_country.setText(Util.getCountryName(data.addressCountry ?: ""))
    }

    private fun observeDeleteState() {
        inflater.deleteState.observe(viewLifecycleOwner) { state ->
            handleState(state)
        }
    }

    private fun handleState(state: CardDetailsViewModel.DeleteState?) {
        // The loading dialog is dismissed for any state, even null or one the when below does not
        // match.
        LoadingDialog.dismiss()
        when (state) {
            is CardDetailsViewModel.DeleteState.Success -> {
                // Only an explicit true counts as success. On success, back navigation leaves this
                // screen, and a false or null status shows the server message or a generic error.
                if (state.response.status == true) {
                    StatusMessage.show(
                        requireContext(),
                        state.response.message,
                        StatusMessage.Type.SUCCESS
                    )
                    menuActivity.onBackPressed()
                } else {
                    StatusMessage.show(
                        requireContext(),
                        state.response.message ?: getString(R.string.error_something_went_wrong),
                        StatusMessage.Type.FAILED
                    )
                }
            }
            is CardDetailsViewModel.DeleteState.Error -> {
                Logger.log("general", "error ${state.error}")
                StatusMessage.show(
                    requireContext(),
                    getString(R.string.error_something_went_wrong_try_again),
                    StatusMessage.Type.FAILED
                )
            }
        }
    }

    private fun setupListeners() {
        tv_delete.setOnClickListener {
            showDeleteDialog()
        }
    }

    private fun showDeleteDialog() {
        ConfirmationDialog.newInstance().apply {
            setDialogTitle(this@CardDetailsFragment.getString(R.string.wallet_delete_title))
            // "1234" is shown in place of the last four digits when there is no card data.
            setDialogMessage("${this@CardDetailsFragment.getString(R.string.wallet_delete_message)} ${cardData?.last4 ?: "1234"}")
            setPositiveText(this@CardDetailsFragment.resources.getString(R.string.wallet_delete))
            setNegativeText(this@CardDetailsFragment.getString(R.string.wallet_cancel))
            setOnConfirm { deleteCard() }
            show(this@CardDetailsFragment.childFragmentManager)
        }
    }

    private fun deleteCard() {
        // When offline, no request is made and no loading dialog appears.
        if (NetworkUtil.isConnected(context)) {
            LoadingDialog.show(
                requireContext(),
                getString(R.string.loading_deleting_label),
                false
            )
            LoadingDialog.setVisible(true)
            // An empty id is sent when the card or its id is null.
            inflater.deleteCard(cardData?.id ?: "")
        } else {
            StatusMessage.show(
                requireContext(),
                getString(R.string.error_no_internet_connection),
                StatusMessage.Type.FAILED
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the fragment-scoped view model once this fragment is destroyed.
        inflater.reset()
    }
}
