/*
 * Shows a sliding-up dialog that fetches a bank list through EncashmentViewModel, shows it in a
 * RecyclerView, filters it by typed text and hands the tapped bank to a listener the caller
 * supplies. onViewReady wires the views and attaches the LiveData observer before it requests the
 * list. Every fetch, search reset and pull-to-refresh calls fetchBankList with the same "PH"
 * argument. Results arrive in showResult, which chooses between progress, list and placeholder,
 * and isFromSearch decides which placeholder message showBanks writes.
 */
package app

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belsarel.R
import com.belsarel.android.wallet.ui.encashment.viewmodel.EncashmentViewModel
import com.belsarel.service.repository.bank.BankData
import o.BankAdapter
import o.setupDialogWindow
import kotlinx.android.synthetic.main.dialog_select_bank.*

class SelectBankDialog : BaseDialogFragment(), BankAdapter.OnBankClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    // Set only by create, so a dialog built any other way has no listener and a tap just dismisses
    // it.
    private var callBack: BankSelectListener? = null
    private val bankAdapter: BankAdapter by lazy {
        BankAdapter(
            requireContext()
        )
    }

    // ViewModelProvider(this) scopes the view model to this dialog fragment, so the bank list
    // state lasts as long as the dialog.
    private val viewModel: EncashmentViewModel by lazy {
        ViewModelProvider(this).get(EncashmentViewModel::class.java)
    }

    // True while the list shows a local filter of at least three characters; showBanks reads it to
    // pick the "no result" text over the generic placeholder.
    private var isFromSearch: Boolean? = false

    override fun getLayoutId(): Int = R.layout.dialog_select_bank

    override fun getAnimationStyle(): Int = R.style.SlidingUpDialogAnimation

    override fun onViewReady(savedInstanceState: Bundle?) {
        titleTextView.text = getString(R.string.wallet_select_bank_title)
        swipeRefreshLayout.setOnRefreshListener(this@SelectBankDialog)
        setupRecyclerView()
        setupBackButton()
        observeViewModel()
        viewModel.fetchBankList("PH")
    }

    private fun setupSearch() {
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // One or two characters leave the list unchanged; from three characters on, the
                // adapter filters its current items locally instead of fetching.
                if (searchEditText.length() > 2) {
                    isFromSearch = true
                    bankAdapter.filter.filter(editable.toString())
                }

                // Emptying the box drops the filter by reloading the full list from the view
                // model.
                if (searchEditText.length() == 0) {
                    isFromSearch = false
                    viewModel.fetchBankList("PH")
                }
            }

            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {

            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {

            }
        })
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(requireContext())
        bankRecyclerView.layoutManager = layoutManager
        bankRecyclerView.adapter = bankAdapter
        bankAdapter.listener = this
        // Called here because the watcher filters bankAdapter, which is attached to the list just
        // above.
        setupSearch()
    }

    private fun observeViewModel() {
        viewModel.bankListLiveData.observe(viewLifecycleOwner, Observer { state ->
            showResult(state)
        })
    }

    private fun showResult(state: BankResponseState) {
        // Every state starts from a loading layout, and a state that is not yet loaded leaves it
        // that way.
        swipeRefreshLayout.isRefreshing = false
        progressBar.visibility = View.VISIBLE
        bankRecyclerView.visibility = View.GONE
        placeholderTextView.visibility = View.GONE
        state.apply {
            if (isLoaded) {
                if (isSuccess) {
                    // A null response or null data still clears the adapter with an empty list,
                    // and showBanks then shows the placeholder.
                    bankAdapter.setItems(response?.data ?: arrayListOf())
                    showBanks(response?.data)
                } else {
                    progressBar.visibility = View.GONE
                    bankRecyclerView.visibility = View.GONE
                    placeholderTextView.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun showBanks(banks: List<BankData>?) {
        placeholderTextView.text =
            if (isFromSearch == true) getString(R.string.no_result_found_lbl, searchEditText.text) else {
                getString(R.string.bank_placeholder_lbl)
            }

        // Null and empty are treated alike: an empty list gives hasData false, so the list is
        // hidden and the placeholder is shown.
        val hasData = banks?.isNotEmpty() == true

        progressBar.visibility = if (hasData) View.GONE else View.VISIBLE
        bankRecyclerView.visibility = if (hasData) View.VISIBLE else View.GONE
        placeholderTextView.visibility = if (hasData) View.GONE else View.VISIBLE
    }

    private fun setupBackButton() {
        backImageView.setOnClick { dismiss() }
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart so the dialog already has its window.
        setupDialogWindow()
    }

    override fun onBankClick(bank: BankData) {
        callBack?.onBankSelected(bank)
        dismiss()
    }

    override fun onRefresh() {
        swipeRefreshLayout.isRefreshing = true
        // Clearing the text also fires the search watcher with length 0, which resets isFromSearch
        // and requests the list as well.
        searchEditText.text.clear()
        isFromSearch = false
        viewModel.fetchBankList("PH")
    }


    companion object {
        private val className = SelectBankDialog::class.java.name

        /**
         * Hands the listener over as a field, not through fragment arguments.
         */
        fun create(callBack: BankSelectListener): SelectBankDialog {

            val fragment = SelectBankDialog()
            fragment.callBack = callBack
            return fragment
        }
    }

    interface BankSelectListener {
        fun onBankSelected(bank: BankData)
    }
}
