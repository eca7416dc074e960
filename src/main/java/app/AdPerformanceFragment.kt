/*
 * Inflates the ad performance layout through its generated binding and wires a click on the
 * performance detail view to navigate, passing a new Campaign built for the existing section type
 * as the destination argument.
 */
package app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.belsarel.campaigns.datamodel.Campaign
import com.belsarel.campaigns.datamodel.CampaignSectionType

class AdPerformanceFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Inflated without attaching, since the fragment manager adds the returned root to the
        // container itself.
        val binding = AdCampaignPerformanceFragmentBinding.inflate(inflater, container, false)
        setupAdPerformanceDetail(binding)
        return binding.root
    }

    private fun setupAdPerformanceDetail(binding: AdCampaignPerformanceFragmentBinding) {
        binding.adPerformanceDetail.onClick {
            findNavController().navigate(
                ExampleFragmentDirections.actionExampleToAdPerformance(
                    Campaign.create(CampaignSectionType.EXISTING_SECTION)
                )
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
