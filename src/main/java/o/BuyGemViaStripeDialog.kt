/*
 * A payment dialog that buys a preset gem amount with a saved card. newInstance stores the amounts
 * and callback; onViewReady fills the amount labels and wires the buttons and card list; each
 * onResume reloads cards through the view model. Buy and add-card clicks only proceed once
 * availability reports true. A purchase builds a charge request, shows a blocking loader and waits
 * for purchaseResult. That result sets `success`, which onDismiss reads to choose between the two
 * callback methods.
 */
package o

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belsarel.R
import com.belsarel.android.wallet.ui.card.viewmodel.BuyGemStripeViewModel
import com.belsarel.service.repository.wallet.ChargeCustomerAccountData
import com.belsarel.service.storage.model.CardDataModel
import io.reactivex.disposables.CompositeDisposable
import java.math.BigDecimal
import java.math.RoundingMode

class BuyGemViaStripeDialog : BaseDialogFragment(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Exactly one of these runs per dismissal, picked by the last loaded purchase result.
     */
    interface Callback {
        fun onCancel()
        fun onSuccess()
    }

    private val adapter: CardAdapter by lazy { CardAdapter(requireContext()) }

    private var gemAmount = 0.0
    private var freeGemAmount = 0.0
    private var success: Boolean = false
    /**
     * Set only by newInstance, so creating the dialog any other way makes onDismiss throw when it
     * reads this property.
     */
    private lateinit var callback: Callback

    /**
     * Cleared in onPause rather than disposed, so the same container can be reused after the next
     * resume.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    private val viewModel: BuyGemStripeViewModel by lazy {
        ViewModelProvider(this).get(BuyGemStripeViewModel::class.java)
    }

    override fun getLayoutRes(): Int = R.layout.dialog_buy_gem_via_stripe

    override fun getThemeRes(): Int = R.style.NoDialogAnimation

    override fun onViewReady(savedInstanceState: Bundle?) {
        updateAmountViews()
        setupButtons()
        setupRecyclerView()
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Reloads cards every time the dialog comes back to the foreground, such as after
        // returning from the card picker.
        this.onRefresh()
    }

    override fun onPause() {
        disposables.clear()
        super.onPause()
    }

    private fun observeViewModel() {
        // Stops the spinner started by onRefresh, then marks the first card selected so a purchase
        // always has a default card.
        viewModel.cards.observe(viewLifecycleOwner, { cards ->
            requireView().findViewById<SwipeRefreshLayout>(R.id.srl_card).isRefreshing = false
            if (cards.isNotEmpty()) {
                cards.first().selected = true
            }
            // toList hands the adapter a new list object rather than the view model's own list.
            adapter.submitList(cards.toList())
        })

        viewModel.purchaseResult.observe(viewLifecycleOwner, {
            // Ignores results that have not finished loading; the loader shown by purchase is
            // dismissed only here.
            if (it.loaded) {
                LoadingDialog.dismiss()
                success = it.success
                if (it.success) {
                    Toaster.show(
                        requireContext(),
                        getString(R.string.wallet_successfully_bought_gem),
                        Toaster.Status.SUCCESS
                    )
                    // Dismissing after `success` is set lets onDismiss report success to the
                    // callback.
                    dismiss()
                }
                else {
                    Toaster.show(
                        requireContext(),
                        it.message ?: getString(R.string.error_something_went_wrong),
                        Toaster.Status.FAILED
                    )
                }
            }
        })

        viewModel.comingSoon.observe(viewLifecycleOwner, {
            if (it.loaded && it.data == true) {
                ViewBinder.hide(requireView().findViewById(R.id.tv_error))
                requireView().findViewById<TextView>(R.id.tv_error).text = getString(R.string.buy_gem_stripe_coming_soon)
            }
        })

        viewModel.availability.observe(viewLifecycleOwner, {
            if (it.loaded) {
                if (it.data == true) {
                    ViewBinder.show(requireView().findViewById(R.id.tv_error))
                }
                else {
                    ViewBinder.hide(requireView().findViewById(R.id.tv_error))
                    requireView().findViewById<TextView>(R.id.tv_error).text = getString(R.string.buy_gem_stripe_unavailable)
                }
            }
        })
    }

    private fun updateAmountViews() {
        // Bonus is the base amount plus its bonus share, e.g. 100 gems at a rate of 0.1 gives 100
        // + 10 = 110.
        val bonusRate = GemRateProvider().config.bonusGemRate
        val totalAmount = gemAmount
        val bonusAmount = totalAmount + totalAmount * bonusRate
        requireView().findViewById<TextView>(R.id.tv_amount).text = AmountFormatter.format(gemAmount)
        requireView().findViewById<TextView>(R.id.tv_bonus).text = AmountFormatter.format(bonusAmount)
    }

    private fun setupButtons() {
        ViewBinder.onClick(requireView().findViewById<ImageView>(R.id.iv_exit)) {
            this.dismiss()
        }
        ViewBinder.onClick(requireView().findViewById<TextView>(R.id.tv_add)) {
            onAddCardClick()
        }
        ViewBinder.onClick(requireView().findViewById<TextView>(R.id.tv_buy)) {
            onBuyClick()
        }
    }

    private fun onAddCardClick() {
        // Reads the latest availability value; before it loads, `data` is null and the error toast
        // is shown instead.
        if (viewModel.availability.value?.data == true)
            CardPicker.open(requireContext(), type = AddMenu.Type.ALL_CARD.name)
        else
            showErrorToast()
    }

    private fun onBuyClick() {
        if (viewModel.availability.value?.data == true)
            purchase(adapter.selectedCard)
        else {
            showErrorToast()
        }
    }

    private fun showErrorToast() {
        val errorText = requireView().findViewById<TextView>(R.id.tv_error).text.run {
            // Falls back to a fixed prompt while tv_error has no text, as happens before
            // availability has loaded.
            if (isNullOrEmpty()) "Please wait"
            else toString()
        }
        Toaster.show(
            requireContext(),
            errorText,
            Toaster.Status.FAILED
        )
    }

    private fun purchase(model: CardDataModel) {
        if (NetworkUtils.isConnected(requireContext())) {
            LoadingDialog.show(
                requireContext(),
                getString(R.string.loading_verifying_label),
                false
            )
            // Blocking keeps the user from dismissing the loader while the charge is pending.
            LoadingDialog.setBlocking(true)

            val data = ChargeCustomerAccountData()
            data.device = DeviceProvider.getCurrent()
            // Amount is sent in the smallest currency unit
            data.amount = BigDecimal.valueOf(gemAmount).movePointRight(2).setScale(0, RoundingMode.HALF_UP).toInt()
            data.gemCount = gemAmount.toString()
            // Falls back to a fixed currency code when the card has none.
            data.currency = model.currency ?: "PHP"
            // Both amounts are shown with two decimals, e.g. 5.0 becomes "5.00".
            val str1 = BigDecimal(gemAmount)
                .setScale(2, RoundingMode.HALF_UP)
                .toString()
            val str2 = BigDecimal(freeGemAmount)
                .setScale(2, RoundingMode.HALF_UP)
                .toString()

            data.description = "Purchased $str1 LYKA GEMs with $str2 (FREE) LYKA GEMs."
            data.paymentMethodId = model.id

            viewModel.purchase(data)

        } else {
            Toaster.show(
                requireContext(),
                getString(R.string.error_no_internet_connection),
                Toaster.Status.FAILED
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start so the window size and gravity are applied once the dialog window
        // exists.
        updateWindowLayout()
    }

    private fun setupRecyclerView() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_card).setOnRefreshListener(this)
        requireView().findViewById<RecyclerView>(R.id.rv_card).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rv_card).adapter = adapter
    }

    override fun getGravity(): Int = Gravity.CENTER

    override fun onDismiss(dialog: DialogInterface) {
        // Consumes the flag written by the purchaseResult observer; closing with the exit button
        // before any success reports a cancel.
        if (success)
            callback.onSuccess()
        else
            callback.onCancel()
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the view model's work only when the fragment itself is destroyed, not on view
        // teardown.
        viewModel.dispose()
    }

    override fun onRefresh() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_card).isRefreshing = true
        // Drops any load still in flight before starting a new one, so overlapping refreshes do
        // not both deliver cards.
        viewModel.dispose()
        viewModel.refresh()
    }

    companion object {
        val TAG: String = BuyGemViaStripeDialog::class.java.name

        /**
         * The only way the callback and amounts get set; they are plain fields, not arguments in a
         * Bundle.
         */
        fun newInstance(gemAmount: Double, freeGemAmount: Double, callback: Callback): BuyGemViaStripeDialog {
            return BuyGemViaStripeDialog().also {
                it.gemAmount = gemAmount
                it.freeGemAmount = freeGemAmount
                it.callback = callback
            }
        }
    }

}
