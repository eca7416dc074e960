/*
 * Lets the user choose target locations for a campaign passed in the navigation args. On view
 * creation the view model is given the campaign and loads locations. Search text drives the search
 * results, and picking a result or an available location selects it. Only the selected list's
 * onItemSelected callback deselects. When the host is a CampaignActivity, its action button writes
 * the selection onto the campaign and pops back.
 */
package app

import o.CampaignFragmentTargetLocationBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.SimpleItemAnimator
import com.belsarel.campaigns.R
import o.LocationAdapter
import o.LocationResultAdapter

class TargetLocationFragment : Fragment() {
    val viewModel: TargetLocationViewModel by viewModels()
    val args: TargetLocationFragmentArgs by navArgs()

    /**
     * Picking a search result selects it and also clears the search.
     */
    private val searchResultAdapter = LocationResultAdapter(onSelected = {
        viewModel.selectLocation(it)
        viewModel.clearSearch()
    })

    private val availableLocationAdapter = LocationAdapter(onItemClick = {
        viewModel.selectLocation(it)
    })

    /**
     * Item clicks do nothing here. Only the onItemSelected callback removes a location.
     */
    private val selectedLocationAdapter = LocationAdapter(
        onItemClick = {},
        onItemSelected = {
            viewModel.deselectLocation(it)
        })

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<CampaignFragmentTargetLocationBinding>(
            inflater, R.layout.campaign_fragment_target_location, container, false
        )
        binding.searchResultList.adapter = searchResultAdapter
        // setCampaign runs before loadLocations and before the binding receives the view model.
        viewModel.setCampaign(args.campaign)
        viewModel.loadLocations()
        // Lets LiveData expressions in the layout update with the fragment's lifecycle.
        binding.setLifecycleOwner(this)
        binding.setViewModel(viewModel)
        bindViewModel(binding)
        setupDoneAction()
        return binding.root
    }

    fun setupDoneAction() {
        val host = requireActivity()
        // Other hosts get no done action.
        if (host is CampaignActivity) {
            host.setActionText(getString(R.string.campaign_label_done))
            host.setOnActionClick {
                val campaign = args.campaign
                // A null selection stores an empty list on the campaign.
                campaign.setLocations(viewModel.selectedLocations().value ?: emptyList())
                findNavController().popBackStack()
            }
        }
    }

    private fun bindViewModel(binding: CampaignFragmentTargetLocationBinding) {
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Submitting does nothing extra, because searching already happens on every text
                // change.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Cleared or null text searches with an empty string.
                viewModel.search(newText ?: "")
                return true
            }
        })
        viewModel.availableLocations().observe(viewLifecycleOwner) {
            availableLocationAdapter.setItems(it ?: emptyList())
        }
        viewModel.searchResults().observe(viewLifecycleOwner) {
            searchResultAdapter.setItems(it ?: emptyList())
            // The result list is explicitly redrawn after each update.
            searchResultAdapter.notifyDataSetChanged()
        }
        viewModel.selectedLocations().observe(viewLifecycleOwner, Observer {
            selectedLocationAdapter.setItems(it ?: emptyList())
            // Available locations are listed until at least one location is selected.
            binding.locationList.adapter = if (it.isNullOrEmpty()) {
                availableLocationAdapter
            } else {
                selectedLocationAdapter
            }
            (binding.locationList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        })
    }
}
