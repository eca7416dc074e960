package com.belsarel.mall.ui.shipment_canceled

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belsarel.mall.R
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.core.extensions.hideProgress
import com.belsarel.mall.core.extensions.showProgress
import com.belsarel.mall.ui.checkout.di.DaggerOrdersComponent
import com.belsarel.mall.ui.checkout.di.OrdersComponent
import com.belsarel.mall.ui.shipment_canceled.adapter.ShipmentCanceledAdapter
import com.belsarel.mall.ui.shipment_canceled.di.DaggerShipmentCanceledComponent
import com.belsarel.mall.util.network.Outcome
import javax.inject.Inject

/**
 * Lists the canceled items for one order, with pull to refresh.
 */
class ShipmentCanceledFragment : Fragment() {

    companion object {
        private const val EXTRA_ORDER_ID = "extra_order_id"
        const val FRAGMENT_TAG = "ShipmentCanceledFragment"
        fun newInstance(orderId: String): ShipmentCanceledFragment {
            val fragment = ShipmentCanceledFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_ORDER_ID, orderId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var shipmentCanceledAdapter: ShipmentCanceledAdapter

    @Suppress("LateinitUsage")
    @Inject
    lateinit var viewModelFactory: ShipmentCanceledViewModelFactory

    /**
     * Lazy, because viewModelFactory is only injected in onViewCreated; reading this earlier
     * throws on the uninitialized lateinit.
     */
    private val viewModel: ShipmentCanceledViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[ShipmentCanceledViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.lykashop_fragment_shipment_canceled, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must finish before addObservers touches viewModel.
        val component: OrdersComponent = DaggerOrdersComponent.builder()
            .ordersCoreComponent(ShopModuleApp.ordersCoreComponent)
            .build()
        DaggerShipmentCanceledComponent.builder()
            .ordersComponent(component)
            .build()
            .inject(this)
        // The adapter starts empty and is filled from the LiveData, so the list is blank until the
        // first Success.
        shipmentCanceledAdapter = ShipmentCanceledAdapter(arrayListOf())
        requireView().findViewById<RecyclerView>(R.id.rv_canceled_products).adapter =
            shipmentCanceledAdapter
        val linearLayoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_canceled_products).layoutManager =
            linearLayoutManager
        addListeners()
        addObservers()
        getCanceledItems()
    }


    private fun addListeners() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
            .setOnRefreshListener {
                getCanceledItems()
            }
    }

    private fun addObservers() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so
        // requireView below does not run without a view.
        viewModel.canceledItemsLiveData.observe(viewLifecycleOwner) { outcome ->
            when (outcome) {
                is Outcome.Success -> shipmentCanceledAdapter.updateData((outcome.data))
                is Outcome.Failure -> {}
            }
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
                .hideProgress()
        }
    }

    private fun getCanceledItems() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).showProgress()
        // Without arguments nothing is requested and the spinner stays shown; a missing id is sent
        // as an empty string.
        arguments?.let { viewModel.getCanceledItems(it.getString(EXTRA_ORDER_ID) ?: "") }
    }

}
