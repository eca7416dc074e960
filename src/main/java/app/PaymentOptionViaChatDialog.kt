/*
 * Shows a paged list of payment options from BuyGemPaymentOptionsViewModel, reports the user's
 * pick or cancel to an OptionSelectionListener, and then dismisses itself. onViewReady sets up the
 * view model, exit button, recycler view, scroll listener and observer. onResume then calls
 * onRefresh, which resets the scroll state and the view model and loads a page. Each emission of
 * pagedOptions goes through onOptionsLoaded, which clears the adapter when the view model reports
 * the first page and then appends. Scrolling near the end of the list calls loadPage() for more
 * items.
 */
package app

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belsarel.R
import com.belsarel.android.wallet.model.BuyGemsPaymentOptions
import o.BuyGemPaymentOptionsViewModel
import o.setupWindow

class PaymentOptionViaChatDialog : BaseDialog(), PaymentOptionAdapter.OnPaymentOptionClickListener, SwipeRefreshLayout.OnRefreshListener {
    private lateinit var viaChatViewModel: BuyGemPaymentOptionsViewModel
    private var paymentOptionAdapter: PaymentOptionAdapter? = null
    private var scrollListener: EndlessScrollListener? = null
    /**
     * Set only by showDialog before show; every use goes through ?., so a dialog without a
     * listener still dismisses.
     */
    private var optionSelectionListener: OptionSelectionListener? = null
    /**
     * Lazy so that requireContext runs only on first use, after the fragment is attached; the
     * RecyclerView and the scroll listener share this one instance.
     */
    private val linearLayoutManagerLazy: Lazy<LinearLayoutManager> = lazy {
        LinearLayoutManager(requireContext())
    }

    interface OptionSelectionListener {
        fun onOptionSelected(data: BuyGemsPaymentOptions)
        fun onCancelled()
    }

    companion object {
        private val TAG: String = PaymentOptionViaChatDialog::class.java.name

        fun getDialogTag(): String {
            return TAG
        }

        /**
         * Shows the dialog under the class-name tag, so callers can find it with getDialogTag().
         */
        fun showDialog(fragmentManager: FragmentManager, optionSelectionListener: OptionSelectionListener) {
            PaymentOptionViaChatDialog().apply {
                this.optionSelectionListener = optionSelectionListener
                show(fragmentManager, getDialogTag())
            }
        }

        /**
         * Companion helpers take the dialog as a parameter because the companion object has no
         * instance of its own.
         */
        private fun onOptionsLoaded(view: PaymentOptionViaChatDialog, list: List<BuyGemsPaymentOptions>) {
            // a fresh load replaces the items already shown
            if(view.viaChatViewModel.isFirstPage()) {
                view.paymentOptionAdapter?.clear()
            }
            // Stops the spinner that onRefresh started, whether or not the list is empty.
            view.requireView().findViewById<SwipeRefreshLayout>(R.id.srl_options).isRefreshing =
                false
            view.paymentOptionAdapter?.addItems(list)
        }

        private fun onExitClicked(view: PaymentOptionViaChatDialog, clickedView: View) {
            view.optionSelectionListener?.onCancelled()
            view.dismiss()
        }
    }


    override fun onPaymentOptionClick(data: BuyGemsPaymentOptions) {
        optionSelectionListener?.onOptionSelected(data)
        dismiss()
    }

    /**
     * The scroll listener is reset before the view model so that its end-of-list tracking starts
     * again together with the data; only this call passes true to loadPage.
     */
    override fun onRefresh() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_options).isRefreshing = true
        scrollListener?.resetState()
        viaChatViewModel.reset()
        viaChatViewModel.loadPage(true)
    }

    override fun getDialogStyle(): Int {
        return R.style.NoDialogAnimation
    }

    override fun getGravity(): Int {
        // 17 equals Gravity.CENTER (CENTER_VERTICAL 16 | CENTER_HORIZONTAL 1).
        return 17
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_gems_buy_payment_option
    }

    override fun onViewReady(savedInstanceState: Bundle?) {
        viaChatViewModel = ViewModelProvider(this).get(BuyGemPaymentOptionsViewModel::class.java)
        // Back presses and outside touches cannot close the dialog, so it ends only through the
        // exit button (onCancelled) or a pick (onOptionSelected).
        isCancelable = false
        setupExitButton()
        setupRecyclerView()
        setupScrollListener()
        observeOptions()
    }

    override fun onStart() {
        super.onStart()
        setupWindow()
    }

    override fun onResume() {
        super.onResume()
        // Every return to the foreground reloads the list from a reset view model, not only the
        // first display.
        onRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the view model when the view goes, so a later view does not start with stale
        // paging state.
        viaChatViewModel.reset()
    }

    private fun observeOptions() {
        viaChatViewModel.pagedOptions.observe(this, Observer {
            onOptionsLoaded(this, it)
        })
    }

    private fun setupRecyclerView() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_options).setOnRefreshListener(this)

        paymentOptionAdapter = PaymentOptionAdapter(requireContext(), this)
        requireView().findViewById<RecyclerView>(R.id.rv_options).layoutManager = linearLayoutManager()
        requireView().findViewById<RecyclerView>(R.id.rv_options).adapter =
            paymentOptionAdapter
    }

    private fun linearLayoutManager(): LinearLayoutManager {
        return linearLayoutManagerLazy.value
    }

    private fun setupScrollListener() {
        scrollListener = OptionsScrollListener(linearLayoutManager()).apply {
            // The threshold of 3 is passed to EndlessScrollListener, which decides when onLoadMore
            // fires.
            setVisibleThreshold(3)
        }

        // scrollListener was assigned just above, so it is non-null here.
        requireView().findViewById<RecyclerView>(R.id.rv_options).addOnScrollListener(scrollListener!!)
    }

    private fun setupExitButton() {
        requireView().findViewById<ImageView>(R.id.iv_exit).setOnClickListener {
            onExitClicked(this, it)
        }
    }

    inner class OptionsScrollListener(layoutManager: LinearLayoutManager) :
        EndlessScrollListener(layoutManager) {

        /**
         * The position arguments are ignored; each call simply asks the view model for the next
         * page.
         */
        override fun onLoadMore(firstVisibleItemPosition: Int, visibleItemCount: Int) {
            viaChatViewModel.loadPage()
        }
    }
}
