/*
 * Shows the items of one order that can still be cancelled and lets the user pick which ones to
 * cancel. The order id comes in through the fragment arguments set by newInstance.
 * getOnProcessingProducts sends it to CancelProductsViewModel, and the observer registered in
 * onViewCreated turns each Success outcome into adapter rows via mapToAdapter. The adapter reports
 * selection changes back through CancelCallbackListener.isSelected, which keeps the cancel button
 * enabled only while something is selected. Pressing the button hands the selected items, with the
 * host activity's order id and status, to OrderCancellationActivity.
 */
package com.belsarel.mall.ui.cancel_products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.belsarel.mall.R
import com.belsarel.mall.core.extensions.hideProgress
import com.belsarel.mall.core.extensions.showProgress
import com.belsarel.mall.repository.model.OrderedProduct
import com.belsarel.mall.repository.network.model.res.GroupProductIdsData
import com.belsarel.mall.repository.network.model.res.OrderItemToReturnRes
import com.belsarel.mall.ui.cancel_products.adapter.ProductsToCancel
import com.belsarel.mall.ui.cancel_products.adapter.ProductsToCancelAdapter
import com.belsarel.mall.util.extensions.disableClicked
import com.belsarel.mall.util.extensions.enableClicked
import com.belsarel.mall.util.network.Outcome
import com.belsarel.mall.util.viewappscreen.PurchasesScreen
import com.belsarel.mall.util.viewappscreen.trackViewAppScreen
import kotlinx.android.synthetic.main.lykashop_fragment_cancel_products.view.*
import logging.Logger

class CancelProductsFragment : Fragment(), CancelCallbackListener {

    companion object {
        const val FRAGMENT_TAG = "CancelProductsFragment"
        private const val TAG = FRAGMENT_TAG
        private const val ARGS_ORDER_ID = "args_order_id"


        /**
         * Returns the same value as FRAGMENT_TAG.
         */
        fun getTAG() : String {
            return TAG
        }

        /**
         * Stores orderId under ARGS_ORDER_ID, where getOnProcessingProducts reads it back; a
         * fragment created without this factory never issues a fetch.
         */
        fun newInstance(orderId: String): CancelProductsFragment {
            val fragment = CancelProductsFragment()
            val bundle = Bundle()
            bundle.putString(ARGS_ORDER_ID, orderId)
            fragment.arguments = bundle
            return fragment
        }
    }

    val viewModel: CancelProductsViewModel by viewModels()

    private var productsToCancelAdapter: ProductsToCancelAdapter? = null
    /**
     * Assigned in onViewCreated and read in proceedToCancel for the order id and status, so it
     * must not be touched before the view exists.
     */
    private lateinit var cancelActivity: CancelProductsActivity

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.lykashop_fragment_cancel_products, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host must be a CancelProductsActivity, otherwise this cast throws.
        cancelActivity = requireActivity() as CancelProductsActivity

        productsToCancelAdapter = ProductsToCancelAdapter(mutableListOf(), this)
        requireView().rv_cancel_products.adapter = productsToCancelAdapter
        requireView().rv_cancel_products.layoutManager = LinearLayoutManager(context)

        // The button starts disabled until a fetch returns rows or the user selects something.
        view.tv_cancel_orders.disableClicked()
        view.tv_cancel_orders.setOnClickListener { proceedToCancel() }

        trackViewAppScreen(PurchasesScreen.SELECT_ITEMS_TO_CANCEL)

        view.swipe_refresh_layout.setOnRefreshListener {
            getOnProcessingProducts()
        }

        // Observing with viewLifecycleOwner ties the observer to the view, so it stops when the
        // view is destroyed while the ViewModel survives.
        viewModel.orderItemProcessingFetchOutcome.observe(
                viewLifecycleOwner,
                androidx.lifecycle.Observer {
                    when (it) {
                        is Outcome.Success -> {
                            Logger.instance.log(TAG, "orderItemProcessingFetchOutcome:: ${it.data.results}")
                            val results: OrderItemToReturnRes? = it.data.results

                            // The local copy allows a smart cast, which a mutable nullable
                            // property would not allow.
                            val productsAdapter = productsToCancelAdapter
                            if (productsAdapter != null){
                                // A null result or a null product list sets the adapter to an
                                // empty list; null groupProductIds gives every product an empty id
                                // list.
                                productsAdapter.setData(results?.orderedProducts?.run {
                                    mapToAdapter(this, results.groupProductIds ?: listOf())
                                } ?: listOf())
                            }


                            // This parses as (itemCount ?: 0) > 0. With rows present, all of them
                            // are preselected and the button is enabled; with no rows, the button
                            // keeps its current state.
                            if (productsToCancelAdapter?.itemCount ?: 0 > 0) {
                                Logger.instance.log(TAG, "productsToCancelAdapter?.itemCount ${productsToCancelAdapter?.itemCount.toString()}")
                                productsToCancelAdapter?.selectAllProducts(true)
                                requireView().tv_cancel_orders.enableClicked()
                            }
                        }
                        is Outcome.Failure -> {
                            Logger.instance.log(TAG, "ERROR orderItemProcessingFetchOutcome:: ${it.e}")
                        }
                    }
                    // This runs after either branch, so the spinner shown by
                    // getOnProcessingProducts is hidden on failure as well as success.
                    requireView().swipe_refresh_layout.hideProgress()
                })

        getOnProcessingProducts()
    }

    private fun proceedToCancel(){
        // Nothing opens while the adapter is null.
        productsToCancelAdapter?.selectedItems?.let {
            OrderCancellationActivity.openActivity(
                    requireContext(),
                    it,
                    cancelActivity.orderId,
                    cancelActivity.orderStatus
            )
        }
    }

    private fun getOnProcessingProducts() {
        requireView().swipe_refresh_layout.showProgress()
        // If the arguments hold no order id, no request is made.
        arguments?.getString(ARGS_ORDER_ID)?.let { orderId ->
            viewModel.getItemsToCancel(orderId)
        }
    }

    // Pairs each product with the ordered product ids of the group sharing its SKU
    private fun mapToAdapter(
            orderedProducts: List<OrderedProduct>,
            orderedProductIds: List<GroupProductIdsData>
    ): List<ProductsToCancel> {
        val productsToCancelList = mutableListOf<ProductsToCancel>()

        // For each product only the first group with an equal skuId is used. For example, a
        // product with SKU 7 and groups [(5,[a]),(7,[b,c])] gets ids [b,c], and a SKU with no
        // matching group gets []. Every row starts unselected.
        orderedProducts.forEach {  orderedProduct ->
            val current = orderedProductIds.find { it.skuId == orderedProduct.skuId }
            productsToCancelList.add(
                    ProductsToCancel(
                            orderedProduct,
                            false,
                            current?.orderedProductIds ?: listOf()
                    )
            )
        }
        return productsToCancelList.toList()
    }

    /**
     * The adapter calls this on selection changes, and it re-checks whether the cancel button may
     * be used.
     */
    override fun isSelected() {
        enableEnableNextButton()
    }

    private fun enableEnableNextButton() {
        if (productsToCancelAdapter?.hasSelected() == true) {
            requireView().tv_cancel_orders.enableClicked()
        } else {
            requireView().tv_cancel_orders.disableClicked()
        }
    }
}
