/*
 * Dialog for buying gems. It shows the price of 10 gems, turns the typed amount into a price and a
 * bonus, and opens a checkout dialog when the amount is valid. Rates are shown first from the
 * stored Gem, then from GemManager results after fetch is called. The live amount calculations
 * always read the stored Gem held by currentGemLazy. When checkout succeeds, the success callback
 * runs if it was set, and this dialog closes.
 */
package o

import android.os.Bundle
import android.view.Gravity
import com.belsarel.R
import com.belsarel.core_lib.model.Gem
import kotlinx.android.synthetic.main.dialog_gems_buy.*

class BuyGemDialog : BaseDialog() {

    // Runs after a successful checkout, but only if it has been assigned, because submit checks
    // isInitialized first.
    private lateinit var successCallback: () -> Unit

    // Read from LocalStorage once, on first use, and reused for every later calculation.
    private val currentGemLazy by lazy { LocalStorage().getGem() }


    override fun getLayoutResId() = R.layout.dialog_gems_buy

    override fun getDialogStyle() = R.style.NoDialogAnimation

    override fun setGravity() = Gravity.CENTER


    override fun onViewReady(savedInstanceState: Bundle?) {
        setupButtons()
        setupAmountInput()
        observeGem()
        observeState()
    }


    private fun currentGem() = currentGemLazy

    private fun observeGem() {

        updateRates(currentGem())

        // Fresh data comes back only through the observer set up in observeState; errors there are
        // only logged.
        GemManager.fetch()

    }


    private fun observeState() {
        GemManager.observe(viewLifecycleOwner) { state ->

            when (state) {

                is GemState.Success -> {
                    updateRates(state.data)
                }
                is GemState.Error -> {

                    Logger.log("general", "GemManagerViewState Error :: ${state.message}")

                }
                else -> {}

            }

        }
    }

    private fun setupAmountInput() {

        TextWatcherHelper.afterTextChanged(et_amount) {

            // Missing rates count as zero. Example: bonusGemRate 0.05 and amount 400 give a bonus
            // of 20; gemRate 1.5 gives a price of 600, followed by the currency code.
            val bonusGemRate = currentGem().bonusGemRate ?: .0
            val amount = parseAmount(it.toString())

            val bonus = bonusGemRate * amount

            val gemRate = currentGem().gemRate ?: .0

            Logger.log("general", "BONUS:: ${NumberFormatter.format(bonus)}")

            tv_bonus.text = NumberFormatter.format(bonus)

            tv_gem.text = "${NumberFormatter.formatAmount(amount * gemRate)} ${currentGem().currencyCode}"
        }

    }

    private fun updateRates(currentGem: Gem) {
        // Shows the price of 10 gems: a gemRate of 0.25 times 10 gives 2.50 with two decimals,
        // followed by the currency code.
        val rate = "${NumberFormatter.formatDecimal((currentGem.gemRate ?: .0) * 10, 2)} ${currentGem.currencyCode}"

        tv_current_rate_gem.text = "10"
        tv_rate.text = rate
    }


    // Strips the currency code and number formatting before parsing; empty input counts as zero.
    private fun parseAmount(value: String) = if (value.isEmpty()) .0 else NumberParser.normalize(value.replace(currentGem().currencyCode.orEmpty(), "")).toDouble()

    private fun parseAmountOrZero(value: String) = if (value.isEmpty()) .0 else value.toDouble()


    private fun setupButtons() {

        ClickHelper.setOnClick(iv_exit) { dismiss() }

        ClickHelper.setOnClick(tv_continue) { submit() }

        ClickHelper.setOnClick(tv_gem_agreement, AgreementClickListener(this))

    }

    private fun submit() {

        // Amounts below 200, including empty input, show a failure toast instead of opening
        // checkout.
        if (isAmountValid()) {

            val amount = parseAmount(et_amount.text.toString().toDouble().toString())
            // The bonus label text is passed on as the tax. The checkout's onFailure does nothing,
            // so this dialog stays open after a failure.
            val tax = parseAmountOrZero(tv_bonus.text.toString())


            GemCheckoutDialog.newInstance(amount, tax, object : GemCheckoutDialog.Callback {
                override fun onSuccess() {
                    if (::successCallback.isInitialized) successCallback.invoke()
                    dismiss()
                }

                override fun onFailure() {}
            }).show(
                childFragmentManager, GemCheckoutDialog.getTag()
            )

        }

        else ToastMessage.show(requireContext(), getString(R.string.wallet_minimum_buying_message), ToastMessage.Type.FAILED)

    }


    private fun isAmountValid() : Boolean {
        val amount = parseAmount(et_amount.text.toString())

        return amount >= 200

    }

    companion object {

        private val TAG: String = BuyGemDialog::class.java.name

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
