/*
 * Shows a two-column paged grid of sections, lets the user pick some, and writes the picks back
 * into the campaign passed as a navigation argument. onCreateView inflates the layout, sets up the
 * host activity's action button, attaches the presenter as the grid's adapter, and starts loading
 * sections filtered by the campaign's media type before observing page and save results. When the
 * action button is pressed, the presenter's selections are copied into the campaign. Then,
 * depending on the view model's editing or creating mode and whether it came from the section
 * list, the screen saves, opens details, or pops back. The presenter's onChanged callback keeps
 * the button enabled only while something is selected.
 */
package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import app.SectionPresenter
import com.belsarel.campaigns.R
import com.belsarel.campaigns.datamodel.CampaignType
import com.belsarel.commons.repository.network.error.ErrorType
import common.campaignType
import core.SectionCategoryFragmentArgs

class SectionCategoryFragment: Fragment(), SectionPresenter.Listener {

    companion object {
        private const val TAG = "SectionCategoryFragment"
    }

    /**
     * Lazy because requireContext only works once the fragment is attached. The presenter is both
     * the grid adapter and the holder of the current selection, and it is released in onDestroy.
     */
    private val presenter by lazy {
        val ctx = requireContext()
        SectionPresenter(ctx, this)
    }
    private val args: SectionCategoryFragmentArgs by navArgs()
    private val viewModel: CampaignSectionsViewModel by viewModels()
    private lateinit var gridManager: GridLayoutManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<CampaignFragmentSectionCategoryBinding>(
            inflater,
            R.layout.campaign_fragment_section_category,
            container,
            false
        )
        // This runs before setupSectionList, so its use of presenter inside the click listener
        // shares the same lazily created instance as the adapter.
        updateSaveButton()
        setupSectionList(binding)
        viewModel.setCampaign(args.campaign)
        // The refresh spinner is turned on before the first load. It is cleared again by the
        // SUCCESS, INITIAL_RUNNING or FAILED load states.
        binding.swipeRefresh.isRefreshing = true
        viewModel.loadSections(args.campaign.poster, postMediaType())
        observeSaveStatus()
        observeSections(binding)
        return binding.root
    }

    override fun onPause() {
        presenter.hideLoader()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        presenter.release()
        super.onDestroy()
    }

    private fun updateSaveButton() {
        // If the activity is not a SectionHost, the button is left unconfigured.
        val host = requireActivity() as? SectionHost ?: return
        val saveLabel = if (args.campaign.fromEdit) {
            host.getString(R.string.campaign_label_save)
        } else {
            host.getString(R.string.campaign_label_done)
        }
        host.setActionButtonText(saveLabel)
        host.setOnActionButtonClick {
            // The selections are written into the campaign even when both are empty. In that case
            // the click does nothing further.
            args.campaign.postTags = presenter.selectedNames
            args.campaign.sectionIds = presenter.selectedCollectionIds
            if (presenter.selectedNames.isNotEmpty() || presenter.selectedCollectionIds.isNotEmpty()) {
                // Editing and creating both act only when the view model reports it came from the
                // section list: editing then saves, creating then opens details. Every other
                // combination just pops back.
                if (viewModel.isEditing()) {
                    if (viewModel.isFromSectionList()) {
                        showSavingAndSave()
                    } else {
                        findNavController().popBackStack()
                    }
                } else if (viewModel.isCreating()) {
                    if (viewModel.isFromSectionList()) {
                        navigateToDetails()
                    } else {
                        findNavController().popBackStack()
                    }
                } else {
                    findNavController().popBackStack()
                }
            }
        }
    }

    private fun showSavingAndSave() {
        ProgressOverlay.show(
            requireContext(),
            getString(R.string.campaign_ad_saving_loading_msg),
            false
        )
        // The overlay stays up until observeSaveStatus receives a result and hides it.
        viewModel.saveCampaign(args.campaign)
    }

    private fun navigateToDetails() {
        val nav = findNavController()
        // If the details destination is already on the back stack, this returns to it and keeps
        // it. Otherwise the details graph is installed with that destination as its start, and
        // navigation goes there with the campaign and a review title.
        val popped = nav.popBackStack(R.id.goldenGemAdDetailFragment, false)
        if (!popped) {
            val graph = nav.navInflater.inflate(R.navigation.golden_gem_details_nav_graph)
            graph.startDestination = R.id.goldenGemAdDetailFragment
            nav.graph = graph
            val title = getString(R.string.campaign_label_review_campaign)
            val directions = SectionCategoryFragmentDirections
                .actionSectionToDetails(args.campaign, title)
            nav.navigate(directions)
        }
    }

    private fun setupSectionList(binding: CampaignFragmentSectionCategoryBinding) {
        binding.swipeRefresh.setOnRefreshListener {
            refreshSections(binding)
        }
        // Two columns per row.
        gridManager = GridLayoutManager(requireContext(), 2)
        binding.sectionRecyclerView.recyclerView.layoutManager = gridManager
        binding.sectionRecyclerView.recyclerView.adapter = presenter
        binding.sectionRecyclerView.setOnRetryClickListener { viewModel.retry() }
    }

    private fun refreshSections(binding: CampaignFragmentSectionCategoryBinding) {
        binding.swipeRefresh.isRefreshing = true
        viewModel.refresh()
    }

    /**
     * Runs on every page list, so the campaign's saved section names are pushed back into the
     * presenter after each refresh. An empty set leaves the presenter's selection as it is.
     */
    private fun restoreSectionNames() {
        val names = args.campaign.sectionNames
        if (names.isNotEmpty()) {
            val nameList = names.toList()
            presenter.setSelectedNames(nameList)
        }
    }

    private fun observeSections(binding: CampaignFragmentSectionCategoryBinding) {
        viewModel.pagedSections.observe(viewLifecycleOwner) { items ->
            submitSections(items)
        }
        viewModel.loadStatus.observeResource(viewLifecycleOwner) { state, _, _, errorResponse ->
            when (state?.getStatus()) {
                LoadStatus.SUCCESS -> {
                    binding.swipeRefresh.isRefreshing = false
                    if (state?.isEmpty() == true) {
                        binding.sectionRecyclerView.showEmptyState(R.string.campaign_section_list_empty_title)
                    } else {
                        binding.sectionRecyclerView.clearEmptyState()
                    }
                }
                LoadStatus.INITIAL_RUNNING -> {
                    binding.swipeRefresh.isRefreshing = false
                    // Only show the full loading state while nothing is listed yet
                    if (presenter.itemCount == 0) {
                        binding.sectionRecyclerView.showMessage(
                            R.string.campaigns_section_list_loading,
                            R.string.campaigns_no_ads_at_all_hint_loading
                        )
                    }
                }
                // Later pages only show a footer loader; the refresh spinner is not touched.
                LoadStatus.RUNNING -> {
                    binding.sectionRecyclerView.showFooterLoading()
                }
                LoadStatus.FAILED -> {
                    // Passes true only when the error type string equals the name of
                    // NETWORK_ERROR.
                    binding.sectionRecyclerView.showError(
                        errorResponse?.errorType == ErrorType.NETWORK_ERROR.name
                    )
                    binding.swipeRefresh.isRefreshing = false
                }
            }
        }
    }

    private fun submitSections(items: PagedList<PostSectionVO>) {
        // Names are restored before the list is submitted, and the button state is updated last so
        // it reflects the restored selection.
        restoreSectionNames()
        presenter.submitList(items)
        updateSaveEnabled()
    }

    private fun updateSaveEnabled() {
        val host = requireActivity() as SectionHost
        val posts = presenter.selectedNames
        val sections = presenter.selectedCollectionIds
        val enabled = posts.isNotEmpty() || sections.isNotEmpty()
        host.setActionButtonEnabled(enabled)
    }

    // Media type used to filter the sections for the campaign's type
    private fun postMediaType(): String? {
        // For example, a WATCH_VIDEO campaign loads sections with "video" and RATE_POST with
        // "image". Any other type passes null.
        val mappedType = campaignType(args.campaign.type)
        return when (mappedType) {
            CampaignType.WATCH_VIDEO -> "video"
            CampaignType.RATE_POST -> "image"
            else -> null
        }
    }

    private fun observeSaveStatus() {
        viewModel.saveStatus.observeResource(viewLifecycleOwner) { _, success, _, errorResponse ->
            ProgressOverlay.hide()
            // On success this goes to details the same way as the creating flow. On failure an
            // error dialog is shown, and an insufficient-gems error asks the host to show its
            // amount dialog with the given scale.
            if (success) {
                navigateToDetails()
            } else {
                val ctx = requireContext()
                val callback = object : CampaignErrorCallback() {
                    override fun onInsufficientGems(scale: Double) {
                        (requireActivity() as SectionHost).showAmountDialog(scale)
                    }
                }
                ctx.showErrorDialog(errorResponse, callback)
            }
        }
    }

    /**
     * Called by the presenter through SectionPresenter.Listener, so every selection change
     * re-evaluates whether the action button is enabled.
     */
    override fun onChanged() {
        updateSaveEnabled()
    }
}
