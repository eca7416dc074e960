/*
 * Shows a centered dialog that lists gem rates fetched through EncashmentViewModel and reports the
 * rate the user taps to a caller-supplied listener. onViewReady sets up the list and adapter,
 * starts the fetch, hooks up the exit button and then observes the view model's rate state. Each
 * state reaches the adapter or an error toast through handleEvent. The listener is set only by
 * newInstance and kept in a plain field, so a dialog the system recreates has no listener and a
 * selection then only dismisses it.
 */
package app

import android.os.Bundle
import android.view.Gravity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.belsarel.R
import com.belsarel.android.wallet.ui.encashment.viewmodel.EncashmentViewModel
import com.belsarel.service.repository.bank.GemRateDataModel
import kotlinx.android.synthetic.main.dialog_currency.*
import o.setOnSafeClickListener
import o.setupWindow

class CurrencyDialog : BaseDialog(),
    CurrencyAdapter.ClickListener {

    /**
     * Lazy because requireContext works only once the dialog is attached; the first access is in
     * setupRecyclerView.
     */
    private val currencyAdapter by lazy { CurrencyAdapter(requireContext()) }
    private lateinit var layoutManager: LinearLayoutManager

    private var listener: CurrencySelectionListener? = null

    companion object {
        private val TAG = CurrencyDialog::class.java.name

        fun getTag(): String = TAG

        fun newInstance(callBack: CurrencySelectionListener): CurrencyDialog {
            val state = CurrencyDialog()
            state.listener = callBack
            return state
        }

        /**
         * Static handler that takes the dialog explicitly, so the observer lambda passes itself in
         * along with each state.
         */
        private fun handleEvent(
            owner: CurrencyDialog,
            event: EncashmentViewModel.GemRateState
        ) {
            when (event) {
                is EncashmentViewModel.GemRateState.Success -> {
                    // Only a response whose status is exactly true updates the list; a false or
                    // null status leaves the current items as they are, and null data is passed as
                    // an empty list.
                    if (event.response.status == true) {
                        owner.currencyAdapter.setItems(event.response.data ?: arrayListOf())
                    }
                }
                is EncashmentViewModel.GemRateState.Error -> {
                    Logger.log("general", "error ${event.error}")
                    ToastHelper.show(
                        owner.requireContext(),
                        owner.getString(R.string.error_something_went_wrong_try_again),
                        ToastHelper.Status.FAILED
                    )
                }
            }
        }
    }

    private fun setupRecyclerView() {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        currencyRV.layoutManager = layoutManager
        currencyRV.adapter = currencyAdapter
        currencyAdapter.setClickListener(this)
    }

    /**
     * Scoped to this dialog, so the same view model instance is kept across configuration changes
     * for as long as the dialog lives.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(EncashmentViewModel::class.java)
    }

    private fun observeViewModel() {
        viewModel.getGemRateState().observe(viewLifecycleOwner, Observer { event: EncashmentViewModel.GemRateState ->
            handleEvent(this, event)
        })
    }

    private fun setupExitButton() {
        exitBTN.setOnSafeClickListener { dismiss() }
    }

    override fun onViewReady(savedInstanceState: Bundle?) {
        setupRecyclerView()
        // The fetch is started before the observer is attached; observing afterwards still
        // delivers the latest state the view model holds.
        viewModel.fetchGemRates()
        setupExitButton()
        observeViewModel()
    }

    override fun onItemClick(item: GemRateDataModel) {
        listener?.onCurrencySelected(item)
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Window setup happens in onStart, once the dialog's window exists.
        setupWindow()
    }

    override fun getDialogTheme(): Int {
        return R.style.NoDialogAnimation
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_currency
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface CurrencySelectionListener {
        fun onCurrencySelected(item: GemRateDataModel)
    }

}
