/*
 * Shows a tabbed pager of campaign lists, a header with the ad-credit balance, and a filter popup
 * opened from the host toolbar. Once the view exists, setupContent wires up the toolbar, pager,
 * buttons and balance observer, and each balance result rewrites the header's text and visibility.
 * The filter choice is kept in filterType, which the popup callback updates and then passes only
 * to the page currently shown. The binding exists only between onCreateView and onDestroyView, so
 * view work goes through it or returns early.
 */
package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.belsarel.campaigns.R
import com.belsarel.campaigns.datamodel.FilterType
import com.belsarel.campaigns.ui.popups.CampaignFilterData
import java.util.Locale

class CampaignListFragment : Fragment() {
    /**
     * Set to null in onDestroyView so that no view references are held while the fragment outlives
     * its view.
     */
    private var binding: CampaignFragmentListTabsBinding? = null
    private val viewModel: GoldenGemAdTransactionViewModel by viewModels()
    private lateinit var campaignsListAdapter: CampaignPagerAdapter
    /**
     * This field lives with the fragment rather than its view, so the popup reopens with the last
     * choice still checked.
     */
    private var filterType = FilterType.ALL

    /**
     * Built on first use and then reused. The callback maps the chosen position to a filter:
     * position 2 gives FOLLOW, and any position other than 1 or 2 falls back to ALL.
     */
    private val filterPopup: CampaignFilterMenuDialog by lazy {
        CampaignFilterMenuDialog { position, _ ->
            filterType = when (position) {
                1 -> FilterType.POST
                2 -> FilterType.FOLLOW
                else -> FilterType.ALL
            }
            notifyFilterChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.binding =
            DataBindingUtil.inflate(inflater, R.layout.campaign_fragment_list_tabs, container, false)
        return this.binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupContent()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the balance on every resume, so the header refreshes whenever the fragment comes
        // back to the foreground.
        viewModel.loadAdCredit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    private fun setupMenu() {
        (requireActivity() as? MainHost)?.run {
            setBackButtonVisible()
            setTitleVisible()
            setFilterMenuVisible(true)
            toolbarMenu().setOnMenuItemClickListener { onMenuItemClick(it) }
        }
    }

    private fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.filterMenu -> {
                showFilterPopup()
                true
            }
            else -> false
        }
    }

    private fun observeAdCredits(binding: CampaignFragmentListTabsBinding) {
        viewModel.loadAdCredit()
        // Each result first hides the progress bar and shows the balance views, whatever the
        // outcome.
        viewModel.adCreditBalance.observeResult(viewLifecycleOwner) { data, success, message, error ->
            binding.adCreditsLinearLayout.visibility = View.VISIBLE
            binding.adCreditProgressBar.visibility = View.GONE
            binding.addCreditsGemsTextView.visibility = View.VISIBLE

            if (success) {
                if (data != null) {
                    // update display
                    binding.addCreditsGemsTextView.text = data.totalGemDisplay
                    viewModel.updateCurrency(data.totalGemDisplay.orEmpty(), data.countryCode.orEmpty())

                    // The country code is uppercased for the label, so "ph" shows as "PH". Failed
                    // or empty results set "PH" directly.
                    binding.adCreditLabel.text = getString(
                        R.string.campaign_ad_credit_lbl,
                        data.countryCode.orEmpty().uppercase(Locale.getDefault())
                    )
                } else {
                    // reset
                    binding.addCreditsGemsTextView.text = "0.00"
                    binding.adCreditLabel.text = getString(
                        R.string.campaign_ad_credit_lbl,
                        "PH"
                    )
                }
            } else {
                binding.adCreditLabel.text = getString(
                    R.string.campaign_ad_credit_lbl,
                    "PH"
                )
            }
        }
    }

    private fun hideHostLoading() {
        (requireActivity() as? MainHost)?.run {
            setLoading(false)
            setFilterMenuVisible(false)
        }
    }

    /**
     * The ids 0, 1 and 2 match the positions the popup callback maps back, and only the entry
     * equal to the current filterType is marked selected.
     */
    private fun showFilterPopup() {
        val filterPopup = filterPopup
        val allText = getString(R.string.campaign_filter_all)
        val postText = getString(R.string.campaign_filter_post)
        val followText = getString(R.string.campaign_filter_follow)
        filterPopup.setFilters(
            listOf(
                CampaignFilterData(0, allText, filterType == FilterType.ALL),
                CampaignFilterData(1, postText, filterType == FilterType.POST),
                CampaignFilterData(2, followText, filterType == FilterType.FOLLOW),
            )
        )
        filterPopup.showIn(childFragmentManager)
    }

    private fun setupContent() {
        // Skips all setup if the view is already gone.
        val b = binding ?: return
        setupMenu()
        setupPager(b)
        setupCreateCampaignButton()
        observeAdCredits(b)
        viewModel.loadAdCredits()
    }

    fun setupCreateCampaignButton(): Unit? = binding?.let { b ->
        b.btnCreateCampaign.onClick {
            // Turns off the host's loading state and hides the toolbar filter before navigating to
            // the create flow.
            hideHostLoading()
            findNavController().navigate(R.id.action_start_create_campaign_flow)
        }

        b.adCreditsLinearLayoutParent.onClick {
            GoldenGemAdTransactionHistoryActivity.start(
                requireContext(),
                viewModel.adCreditDisplay,
                viewModel.adCreditCurrency,
            )
        }
    }

    private fun setupPager(b: CampaignFragmentListTabsBinding) {
        // The adapter gets a callback that reloads the balance, so a page can trigger a refresh of
        // the header.
        val adapter = CampaignPagerAdapter(this) { viewModel.loadAdCredit() }
        this.campaignsListAdapter = adapter
        val pager = b.viewPager.apply {
            // Swiping is disabled, so pages change only through the tabs. The limit of 5 keeps up
            // to five pages on each side of the current one alive.
            isUserInputEnabled = false
            offscreenPageLimit = 5
            setAdapter(adapter)
        }
        TabLayoutMediator(b.tabLayout, pager, adapter.tabConfigurationStrategy).attach()
    }

    private fun notifyFilterChanged() {
        // Only the page currently shown receives the new filter. Nothing happens if that page has
        // not been created or does not implement FilterAware.
        val t = this.binding?.viewPager?.findPageFragment(childFragmentManager)
        if (t is FilterAware) {
            t.applyFilter(filterType)
        }
    }

    /**
     * Returns null when no fragment with that tag has been added to the given manager yet.
     */
    fun ViewPager2.findPageFragment(fragmentManager: FragmentManager): Fragment? {
        // Pager pages are looked up by the "f" + position tag
        return fragmentManager.findFragmentByTag("f$currentItem")
    }

    /**
     * Gives read access to the filter held here, which stays ALL until the popup changes it.
     */
    fun currentFilterType(): FilterType = filterType
}
