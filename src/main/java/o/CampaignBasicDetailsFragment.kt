package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belsarel.campaigns.R
import com.belsarel.campaigns.datamodel.Campaign

/**
 * The ad's basic details, the first step of a new ad: its name and, for a post ad, its posts and section. It is
 * the destination campaignBasicDetailsFragment (from the poster picker and the start
 * screen's follow button), on the view model o.CampaignCreateBasicDetailsViewModel and binding
 * o.CampaignBasicDetailsBinding. Continue goes on to the audience with the ad; an edited ad's Save keeps the details.
 */
class CampaignBasicDetailsFragment : Fragment() {
    private val viewModel by viewModels<CampaignCreateBasicDetailsViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val campaign = viewModel.currentCampaign()
        if (campaign == null) {
            viewModel.initFromCampaign(args.getParcelable<Campaign>("campaign")!!)
        } else {
            // The post picker writes its picks onto the ad it was handed.
            viewModel.updatePosts(campaign.posts)
        }
        val binding = DataBindingUtil.inflate<CampaignBasicDetailsBindingBase>(
            inflater, R.layout.campaign_fragment_basic_details, container, false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(object : CampaignBasicDetailsViewModel {
            override val sectionNames = viewModel.sectionNamesLiveData
            override val title = viewModel.nameLiveData
            override val posts = viewModel.postsLiveData
            override val campaignType = viewModel.typeLiveData
            override fun isPost() = !viewModel.isFollowAccount()
            override fun isSaveMode() = viewModel.isFromEdit()
            // The basic details are always reported visible.
            override fun isBasicDetailsVisible() = true
        })
        binding.tilSection.visibility = if (viewModel.isOwnSection()) View.VISIBLE else View.GONE
        binding.tvTitle.doAfterTextChanged { viewModel.updateName(it.toString()) }
        binding.etSection.doAfterTextChanged { viewModel.updateSectionNames(listOf(it.toString()).filter(String::isNotBlank)) }
        binding.rvPosts.setOnClickListener {
            findNavController().navigate(R.id.action_campaign_basic_to_post_list, bundleOf("post" to viewModel.currentCampaign()))
        }
        viewModel.basicDetailsLiveData.observe(viewLifecycleOwner) {
            binding.activeSavedChangesTextView.isEnabled = viewModel.isValid()
        }
        viewModel.result.observe(viewLifecycleOwner) { if (it.success) findNavController().popBackStack() }
        binding.activeSavedChangesTextView.setOnClickListener {
            val ad = viewModel.currentCampaign()!!
            when {
                viewModel.isEditingExisting() -> viewModel.saveCampaign(ad)
                viewModel.isFromEdit() -> findNavController().popBackStack()
                else -> findNavController().navigate(
                    R.id.action_campaign_basic_to_audience, bundleOf("campaign" to ad, "title" to args.getString("title"))
                )
            }
        }
        return binding.root
    }
}
