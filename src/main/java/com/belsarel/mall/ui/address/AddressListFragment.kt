/*
 * Shows the user's saved addresses in a swipe-to-refresh list and lets them add, edit, delete or
 * pick one. When the view is created, the fragment injects its dependencies through a Dagger
 * component and asks the view model for addresses. It then observes two LiveData outcomes: the
 * address list, which fills the adapter, and delete results, which show a toast and remove the
 * row. Adding and editing open AddressSetupActivity with request code 200, and a successful result
 * reloads the list. Picking an address marks it as default in the background, then returns it to
 * the host activity as the result and finishes that activity.
 */
package com.belsarel.mall.ui.address

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belsarel.mall.R
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.core.extensions.showProgress
import com.belsarel.mall.core.extensions.hideProgress
import com.belsarel.mall.data.local.AddressLocalDataManager
import com.belsarel.mall.model.Address
import com.belsarel.mall.ui.address.adapter.AddressAdapter
import com.belsarel.mall.ui.address.di.DaggerAddressSetupComponent
import com.belsarel.mall.ui.address.viewmodel.AddressSetupViewModel
import com.belsarel.mall.ui.address.viewmodel.AddressSetupViewModelFactory
import com.belsarel.mall.util.network.Outcome
import com.belsarel.mall.util.viewappscreen.GroceryScreen
import com.belsarel.mall.util.viewappscreen.PurchasesScreen
import com.belsarel.mall.util.viewappscreen.trackViewAppScreen
import org.jetbrains.anko.doAsync
import shared.AppLogger
import shared.ToastHelper
import javax.inject.Inject

/**
 * The adapter receives this fragment and calls back into onClickEdit, onClickDelete and
 * onClickItem.
 */
class AddressListFragment : Fragment(), AddressListContract {
    private lateinit var addressAdapter: AddressAdapter

    /**
     * Set only by onClickDelete and read when a delete succeeds, so it holds the row of the most
     * recent delete request.
     */
    var itemPosition = 0

    /**
     * Missing arguments or a missing key both count as false.
     */
    private val isFromGrocery: Boolean
        get() = arguments?.getBoolean(ARGS_FROM_GROCERY, false) ?: false

    /**
     * Assigned only in onClickDelete, so it must not be read before a delete has been requested.
     */
    lateinit var selectedAddress: Address

    companion object {
        val TAG: String = AddressListFragment::class.java.simpleName
        private const val ARGS_FROM_GROCERY = "args_from_grocery"

        fun newInstance(isFromGrocery: Boolean): AddressListFragment {
            val fragment = AddressListFragment()
            // The flag goes into the fragment arguments, so a recreated fragment keeps it.
            fragment.arguments = Bundle().apply { putBoolean(ARGS_FROM_GROCERY, isFromGrocery) }
            return fragment
        }
    }

    /**
     * Built on first access, which happens at the inject call in onViewCreated.
     */
    private val addressSetUpComponent by lazy {
        DaggerAddressSetupComponent
            .builder()
            .addressCoreComponent(ShopModuleApp.addressCoreComponent)
            .build()
    }

    @Inject
    lateinit var viewModelFactory: AddressSetupViewModelFactory

    /**
     * Needs viewModelFactory, so it must not be touched before inject(this) has run.
     */
    internal val viewModel: AddressSetupViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[AddressSetupViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.lykashop_fragment_address_list, container, false
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before any viewModel access below, because that access creates the view model
        // from the injected factory.
        addressSetUpComponent.inject(this)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            viewModel.getAddresses()
        }

        if (isFromGrocery)
            trackViewAppScreen(GroceryScreen.ADDRESS_BOOK)
        else
            trackViewAppScreen(PurchasesScreen.ADDRESS_BOOK)

        requireView().findViewById<RecyclerView>(R.id.rv_address_list).layoutManager =
            LinearLayoutManager(requireContext())
        addressAdapter = AddressAdapter(this)
        requireView().findViewById<RecyclerView>(R.id.rv_address_list).adapter = addressAdapter

        // The spinner shown here is hidden only on a successful load.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).showProgress()
        viewModel.getAddresses()

        viewModel.getAddressesOutcome.observe(
            viewLifecycleOwner, Observer { outcome ->
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing =
                    false
                when (outcome) {
                    is Outcome.Progress -> {

                    }
                    is Outcome.Success -> {
                        AppLogger.getInstance().log(TAG, "AddressList :: ${outcome.data}")

                        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).hideProgress()
                        addressAdapter.submit(outcome.data)
                        // Redraws the whole list after the new data has been handed to the
                        // adapter.
                        addressAdapter.notifyDataSetChanged()
                    }
                    is Outcome.Failure -> {
                    }
                }
            }
        )

        viewModel.deleteAddressOucome.observe(
            viewLifecycleOwner, Observer { outcome ->
                when (outcome) {
                    is Outcome.Progress -> {

                    }
                    is Outcome.Success -> {
                        ToastHelper.showCustomToast(
                            requireContext(),
                            "Address deleted successfully",
                            ToastHelper.ToastType.SUCCESS
                        )
                        // Uses the position and address that onClickDelete stored before it
                        // started the delete.
                        addressAdapter.removeItem(itemPosition, selectedAddress)
                    }
                    is Outcome.Failure -> {
                        ToastHelper.showCustomToast(
                            requireContext(),
                            "Failed to deleted address",
                            ToastHelper.ToastType.FAILED
                        )
                    }
                }
            }
        )

        // The add button is looked up in the host activity's layout, not in this fragment's view.
        requireActivity().findViewById<ImageView>(R.id.addAddressImageView).setOnClickListener {
            val intent = Intent(requireContext(), AddressSetupActivity::class.java)
            // Request code 200 is the one onActivityResult checks before it reloads.
            startActivityForResult(intent, 200)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed setup screen leaves the list as it is.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            viewModel.getAddresses()
        }
    }

    override fun onClickEdit(address: Address) {
        // Passes the grocery flag through a setter on the activity class rather than as an intent
        // extra, so it has to be set before the launch.
        AddressSetupActivity.setIsFromGrocery(isFromGrocery)
        val intent = Intent(context, AddressSetupActivity::class.java).apply {
            // The "address" extra makes the setup screen open on the existing address.
            putExtra("address", address)
        }
        startActivityForResult(intent, 200)
    }

    override fun onClickDelete(position: Int, address: Address) {
        itemPosition = position
        selectedAddress = address
        viewModel.deleteAddress(address)
    }

    override fun onClickItem(address: Address, addresses: List<Address>) {
        // Starts one background task per address, so the default-flag updates can finish in any
        // order. Addresses with a null id are skipped.
        addresses.forEach {
            // In the background, mark the tapped address as default and clear the flag on the others
            doAsync {
                if (address.id == it.id) {
                    address.id?.let { id ->
                        viewModel.updateDefault(id, true)
                        // Only the tapped address's id is saved locally as the default.
                        AddressLocalDataManager.setDefaultAddressId(id)
                    }
                } else {
                    it.id?.let { id -> viewModel.updateDefault(id, false) }
                }
            }
        }
        AppLogger.getInstance().log(TAG, "Address: $address")
        val intent = Intent()
        intent.putExtra("address", address)
        // is_back=false tells the caller that an address was chosen. The activity finishes right
        // away without waiting for the background updates.
        intent.putExtra("is_back", false)
        requireActivity().setResult(Activity.RESULT_OK, intent)
        requireActivity().finish()
    }
}
