/*
 * Shows the user's saved cards in a list backed by CardsViewModel and routes to the card details
 * and add-card screens through Navigator. The view model loads on every resume and on
 * pull-to-refresh, and its state LiveData, observed with the view's lifecycle, drives handleState.
 * A Success state fills or clears the adapter, and then updateEmptyState switches between the
 * list's add button and the empty-state layout. An Error state stops the spinner and shows a
 * failure bar.
 */
package o

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.Navigator
import com.belsarel.R
import com.belsarel.service.storage.model.CardDataModel
import kotlinx.android.synthetic.main.fragment_cards.*
import o.CardsActivity.Screen
import o.CardsViewModel.State

class CardsAllFragment : BaseFragment(), CardsAdapter.OnCardClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Casts the host context, so the fragment must be attached to a CardsActivity or the first
     * access throws.
     */
    private val cardsActivity by lazy { context as CardsActivity }
    private val adapter by lazy { CardsAdapter(requireContext()) }
    private lateinit var layoutManager: LinearLayoutManager


    /**
     * Scoped to the fragment rather than its view, so the view model can outlive a destroyed view.
     */
    private val viewModel by viewModels<CardsViewModel>()

    override fun getLayoutRes(): Int {
        return R.layout.fragment_cards
    }

    override fun setupViews() {
        val title = getString(R.string.wallet_my_card_title)
        cardsActivity.setTitle(title)
        setupList()
        setupEmptyActions()
        observeState()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list is reloaded whenever the user comes back to this
        // screen.
        viewModel.load()
    }

    override fun onCardClick(card: CardDataModel) {
        val bundle = Bundle()
        // The details screen reads the card under this key.
        bundle.putParcelable("card_details", card)
        Navigator.navigate(requireContext(), bundle, Screen.DETAILS.name)
    }

    private fun setupEmptyActions() {
        tv_add_new_card.setOnClick { navigateToAddCard() }
        tv_add_first_card.setOnClick { navigateToAddCard() }
    }

    private fun navigateToAddCard() {
        Navigator.navigate(requireContext(), screen = Screen.ADD_CARD.name)
    }

    private fun setupList() {
        srl_refresh_card.setOnRefreshListener(this)
        adapter.setOnCardClickListener(this)
        layoutManager = LinearLayoutManager(requireContext())
        rv_card_list.layoutManager = layoutManager
        rv_card_list.adapter = adapter
    }

    override fun onRefresh() {
        // Set explicitly so a refresh started in code shows the spinner too; a Success or Error
        // state turns it off.
        srl_refresh_card.isRefreshing = true
        // Calls reset before load so the refresh starts a fresh load.
        viewModel.reset()
        viewModel.load()
    }

    private fun observeState() {
        viewModel.state.observe(viewLifecycleOwner, { handleState(it) })
    }

    private fun handleState(state: State) {
        // Dismissed for every state, whichever branch follows.
        LoadingDialog.dismiss()
        when (state) {
            is State.Success -> {
                srl_refresh_card.isRefreshing = false
                if (isConnected(requireContext())) {
                    pb_loading.hide()
                    // A status of true replaces the list, with null data giving an empty list. A
                    // status that isn't true clears the list only when data is null. Otherwise the
                    // cards already shown are kept.
                    if (state.result.status == true) {
                        adapter.setCards(state.result.data ?: arrayListOf())
                    } else if (state.result.data == null) {
                        adapter.clear()
                    }
                    updateEmptyState()
                } else {
                    // This offline branch leaves pb_loading as it is, and retry calls load without
                    // reset.
                    showErrorDialog(
                        getString(R.string.error_no_internet_connection),
                        onRetry = {
                            viewModel.load()
                        })
                }
            }
            is State.Error -> {
                srl_refresh_card.isRefreshing = false
                AppLogger.log("general", "error ${state.code}")
                MessageBar.show(
                    requireContext(),
                    getString(R.string.error_something_went_wrong_try_again),
                    MessageBar.Style.FAILED
                )
            }
        }
    }

    private fun showErrorDialog(message: String, onRetry: () -> Unit) {
        ErrorDialog.create().apply {
            setTitle(this@CardsAllFragment.getString(R.string.dialog_error_title))
            setMessage(message)
            setPositiveLabel(this@CardsAllFragment.getString(R.string.dialog_positive_retry))
            // The dialog can't be dismissed by back or outside taps, so the user must retry or
            // take the cancel path, which leaves the screen.
            setCancelable(false)
            setOnCancel {
                requireActivity().onBackPressed()
            }
            setOnPositive { onRetry() }
        }.show(requireActivity().supportFragmentManager)
    }

    private fun updateEmptyState() {
        // Called after the adapter is updated, so the count reflects the newly applied result.
        if (adapter.itemCount > 0) {
            ll_empty_state.hide()
            tv_add_new_card.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_rounded_blue)
            ButtonStyler.apply(tv_add_new_card)
            tv_add_new_card.show()
        } else {
            tv_add_new_card.hide()
            ll_empty_state.show()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.reset()
    }

}
