/*
 * Shows one page of load products as a vertical list inside a parent TopUpLoadFragment.
 * newInstance packs the top-up type and product list into the arguments bundle. onViewCreated
 * reads them back and then builds the RecyclerView and its adapter. Selecting a row only tells the
 * parent to reset its selection and enable its next button.
 */
package com.belsarel.mall.ui.digitalgoods

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belsarel.mall.R
import com.belsarel.mall.repository.network.model.res.DigitalGoodProductData
import com.belsarel.mall.ui.digitalgoods.adapter.TopUpLoadListAdapter

import java.util.ArrayList

class DynamicLoadListFragment : Fragment(), TopUpLoadListAdapter.Interaction {

    /**
     * This stays null until onViewCreated has run.
     */
    var loadAdapter: TopUpLoadListAdapter? = null
    private var topUpType: String? = null
    private var digitalList: List<DigitalGoodProductData> = listOf()

    companion object {
        const val EXTRA_TOP_UP_TYPE = "TOP_UP_TYPE"
        const val EXTRA_PRODUCT_LOAD_LIST = "ProductLoadList"

        fun newInstance(
            type: String,
            digitalList: ArrayList<DigitalGoodProductData>
        ) = DynamicLoadListFragment().apply {
            arguments = Bundle().also {
                it.putString(EXTRA_TOP_UP_TYPE, type)
                it.putParcelableArrayList(EXTRA_PRODUCT_LOAD_LIST, digitalList)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_dynamic_load_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            topUpType = it.getString(EXTRA_TOP_UP_TYPE)
            // A missing key or bundle leaves an empty list, and topUpType stays null if its key is
            // absent.
            digitalList =
                it.getParcelableArrayList<DigitalGoodProductData>(EXTRA_PRODUCT_LOAD_LIST)
                    ?: arrayListOf()
        }
        setUpList()
    }

    private fun setUpList() {
        // The non-null assertion holds only when this is called after onCreateView has returned,
        // as it is from onViewCreated.
        val recyclerView = view!!.findViewById<RecyclerView>(R.id.rv_load_list)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        loadAdapter = TopUpLoadListAdapter(this)
        recyclerView.adapter = loadAdapter
        loadAdapter?.submitList(digitalList)
    }

    /**
     * This requires the parent to be a TopUpLoadFragment, or the cast throws ClassCastException.
     * Position and item are not used.
     */
    override fun onItemSelected(position: Int, item: DigitalGoodProductData) {
        (parentFragment as TopUpLoadFragment).resetLoadSelected()
        (parentFragment as TopUpLoadFragment).enableNextButton()
    }
}
