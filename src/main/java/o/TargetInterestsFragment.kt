/*
 * Lets the user choose interests for the campaign passed in the navigation arguments. The fragment
 * passes the campaign to InterestsViewModel, loads the interests, and shows three wrapping tag
 * lists (chosen, suggested, all) fed from the view model's LiveData. Typing in the search field
 * runs a search, and the results replace the full list unless they are empty. When the host
 * activity is a ToolbarHost, Done writes the selection back to the campaign and pops the back
 * stack.
 */
package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.belsarel.campaigns.R
import o.CampaignFragmentTargetInterestsBinding
import com.belsarel.campaigns.datamodel.Interest
import app.InterestsViewModel

class TargetInterestsFragment : Fragment() {

    /**
     * Holds the campaign that setCampaign receives and that the Done handler writes interests to.
     */
    val args: TargetInterestsFragmentArgs by navArgs()

    val viewModel by viewModels<InterestsViewModel>()

    /**
     * Tapping a tag in the full list or in the suggested list calls selectInterest.
     */
    private val allAdapter = TagAdapter<Interest>(
            onTagClick = { viewModel.selectInterest(it) },
            getLabel = { it.name }
    )

    private val suggestedAdapter = TagAdapter<Interest>(
            onTagClick = { viewModel.selectInterest(it) },
            getLabel = { it.name }
    )

    /**
     * Tapping a chosen chip removes it, keeps it in the full list and resets the search.
     */
    private val chosenAdapter = TagAdapter<Interest>(
            // remove on click
            onTagClick = {
                viewModel.toggleInterest(it)
                viewModel.addInterest(it)
                viewModel.clearSearchResults()
            },
            getLabel = { it.name }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<CampaignFragmentTargetInterestsBinding>(inflater,
                R.layout.campaign_fragment_target_interests, container, false)
        // The campaign reaches the view model before loadInterests is called below.
        viewModel.setCampaign(args.campaign)

        binding.chosenList.adapter = chosenAdapter
        binding.chosenList.layoutManager = FlexboxLayoutManager(context).apply {
            flexWrap = FlexWrap.WRAP
            flexDirection = FlexDirection.ROW
        }

        binding.suggestedList.adapter = suggestedAdapter
        binding.suggestedList.layoutManager = FlexboxLayoutManager(context).apply {
            flexWrap = FlexWrap.WRAP
            flexDirection = FlexDirection.ROW
        }

        binding.allList.adapter = allAdapter
        binding.allList.layoutManager = FlexboxLayoutManager(context).apply {
            flexWrap = FlexWrap.WRAP
            flexDirection = FlexDirection.ROW
        }
        (binding.allList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        viewModel.loadInterests()

        binding.run {
            // Needed for LiveData used in the layout's binding expressions to update the views.
            lifecycleOwner = this@TargetInterestsFragment
            setupSearchAndObservers(this)
            viewModel = this@TargetInterestsFragment.viewModel
            setupDoneButton()
        }
        return binding.root
    }

    private fun setupSearchAndObservers(binding: CampaignFragmentTargetInterestsBinding) {
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Returning false leaves submission to SearchView's default handling; searching
                // already happens as the text changes.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // A search runs on every text change, with a null query turned into an empty
                // string.
                this@TargetInterestsFragment.viewModel.searchInterests(newText.orEmpty())
                binding.resultsText.text = String.format(getString(R.string.campaign_label_search_results_for), newText)
                return true
            }
        })
        binding.searchView.setOnCloseListener {
            this@TargetInterestsFragment.viewModel.clearSearchResults()
            // Returning true overrides SearchView's default close behavior after the view model
            // results are cleared.
            true
        }

        // The chosen list always mirrors the current selection, with null treated as empty.
        viewModel.selectedInterests.observe(viewLifecycleOwner) {
            chosenAdapter.items = it.orEmpty()
        }

        // The full list's items are set both here and by search results below, so whichever emits
        // last is shown.
        viewModel.interests.observe(viewLifecycleOwner) {
            allAdapter.items = it.orEmpty()
        }

        viewModel.searchResults.observe(viewLifecycleOwner) {
            // Empty search results fall back to the interests loaded last.
            allAdapter.items = it.ifEmpty { viewModel.interests.value.orEmpty() }
        }

        // A second observer on the same selection marks the selected tags in the full list and
        // fills the suggested list with them, all shown as selected.
        viewModel.selectedInterests.observe(viewLifecycleOwner) {
            allAdapter.selected = it.orEmpty()
            suggestedAdapter.items = it.orEmpty()
            suggestedAdapter.selected = it.orEmpty()
        }
    }

    fun setupDoneButton() {
        requireActivity().run {
            // Without a ToolbarHost activity, no Done label or handler is set.
            if(this is ToolbarHost) {
                setDoneLabel(getString(R.string.campaign_label_done))

                setOnDoneClickListener {
                    // A null selection is stored as an empty list before the fragment leaves the
                    // back stack.
                    args.campaign.setInterests(viewModel.selectedInterests.value.orEmpty())
                    findNavController().popBackStack()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
