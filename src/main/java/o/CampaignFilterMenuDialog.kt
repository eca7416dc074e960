/*
 * Shows a list of campaign filters in a bottom sheet and reports the chosen filter to a
 * caller-supplied callback. The caller must call setFilters before the sheet's view is created,
 * because onViewCreated is the only place the list is pushed into CampaignFilterAdapter. Picking
 * an entry calls onFilterSelected with its status and name and then dismisses the sheet.
 */
package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belsarel.campaigns.R
import com.belsarel.campaigns.ui.popups.CampaignFilterData

class CampaignFilterMenuDialog(
    val onFilterSelected: ((Int, String) -> Unit)? = null,
) : BottomSheetDialogFragment() {

    companion object {
        private val TAG: String = "CampaignFilterMenuBottomSheetDialog"

    }



    private var binding: FilterMenuBinding? = null
    /**
     * Stored in a plain field and never saved, so a sheet the system recreates starts with an
     * empty list and a null callback.
     */
    private var filters: List<CampaignFilterData> = emptyList()

    private val filterAdapter: CampaignFilterAdapter by lazy {
        // A null onFilterSelected is skipped, but the sheet still closes.
        CampaignFilterAdapter { status, statusName ->

            onFilterSelected?.invoke(status, statusName)

            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate because DialogFragment applies its style when it builds the dialog,
        // which happens later.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CampaignBottomSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.campaign_filter_menu_dialog_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FilterMenuBinding.bind(view)

        setupRecycler()
    }

    private fun setupRecycler() {

        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        binding?.recyclerView?.adapter = filterAdapter

        filterAdapter.setFilters(filters)

    }

    /**
     * Only changes what the next setupRecycler call sends to the adapter. A call made after the
     * view exists doesn't update the rows already on screen.
     */
    fun setFilters(filterOption: List<CampaignFilterData>) {
        this.filters = filterOption
    }

    fun showIn(fragmentManager: FragmentManager) {
        show(fragmentManager, TAG)

    }
}
