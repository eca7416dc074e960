/*
 * Runs the campaign privacy step, where the user picks between everybody and followers only,
 * starting from the campaign argument's isPrivate flag. onCreateView inflates the binding, wires
 * the radio group and continue button, and may restrict the followers option from a pending
 * action's followers state. On continue, the choice is written back into the campaign argument.
 * Existing campaigns are saved through the view model on the IO dispatcher and the screen pops
 * back on success. New campaigns go on to the budget step.
 */
package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belsarel.campaigns.R
import com.belsarel.campaigns.datamodel.Campaign
import com.belsarel.campaigns.networkmodels.toApiError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class PrivacyFragment : Fragment() {

    private val args: PrivacyFragmentArgs by navArgs()

    private val logTag: String = PrivacyFragment::class.simpleName!!

    private val viewModel: CampaignViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding =
            DataBindingUtil.inflate<CampaignFragmentPrivacyBinding>(
                inflater, R.layout.campaign_fragment_privacy, container, false
            )
        // Lets LiveData used in the layout's binding expressions update with this fragment's
        // lifecycle.
        binding.lifecycleOwner = this

        binding.isExisting = args.campaign.isExisting

        // The radio group listener is attached before the check call below, so a check that
        // changes the selection also sets the description title.
        bindContinueButton(binding)

        val campaignAnswer = args.campaign
        binding.privacyGroup.check(
            if (campaignAnswer.isPrivate) R.id.rb_followers else R.id.rb_everybody
        )
        // Step count depends on the campaign type.
        binding.totalSteps = Campaign.getTotalCreationSteps(campaignAnswer.type)

        // The followers option is adjusted only when a pending action exists and reports a
        // followers state; otherwise the layout defaults stay.
        val pendingAction = PendingAction.current()
        val pendingState = pendingAction?.followersState()
        if (pendingState != null) {
            applyFollowersState(binding, pendingState)
        }

        return binding.root
    }

    /**
     * Hidden or unavailable removes the followers button from layout, while coming soon or
     * maintenance shows it disabled; both uncheck it. Example: with isPrivate true and state
     * HIDDEN, neither button ends up checked, so continue stores isPrivate = false.
     */
    private fun applyFollowersState(binding: CampaignFragmentPrivacyBinding, state: String) {
        when (followersStateOf(state)) {
            FollowersState.HIDDEN, FollowersState.UNAVAILABLE -> {
                binding.rbFollowers.visibility = View.GONE
                binding.rbFollowers.isEnabled = false
                binding.rbFollowers.isChecked = false
            }

            FollowersState.COMING_SOON, FollowersState.MAINTENANCE -> {
                binding.rbFollowers.visibility = View.VISIBLE
                binding.rbFollowers.isEnabled = false
                binding.rbFollowers.isChecked = false
            }

            // Shows and enables the option but leaves its checked state as preselected.
            FollowersState.ALLOW -> {
                binding.rbFollowers.visibility = View.VISIBLE
                binding.rbFollowers.visibility = View.VISIBLE
                binding.rbFollowers.isEnabled = true
            }

            else -> {}
        }
    }

    private fun bindContinueButton(binding: CampaignFragmentPrivacyBinding) {
        // Any id other than the two buttons, such as a cleared group, leaves the title unchanged.
        binding.privacyGroup.setOnCheckedChangeListener { _: RadioGroup?, selectedId: Int ->
            when (selectedId) {
                R.id.rb_everybody -> {
                    binding.tvDescriptionTitle.text = getString(
                        R.string.campaign_description_title_anybody
                    )
                }

                R.id.rb_followers -> {
                    binding.tvDescriptionTitle.text = getString(
                        R.string.campaign_description_title_only_followers
                    )
                }
            }
        }
        binding.btnContinue.setClickAction {
            // Mutates the shared argument object, so both the budget step and the save see the
            // chosen privacy.
            args.campaign.isPrivate = binding.rbFollowers.isChecked

            if (args.campaign.isExisting) {
                saveCampaign(binding)
            } else {
                val destination =
                    PrivacyFragmentDirections.actionCampaignPrivacyToBudget(args.campaign)
                findNavController().navigate(destination)
            }
        }
    }

    private fun saveCampaign(binding: CampaignFragmentPrivacyBinding) {
        val campaign = args.campaign
        // The job is tied to the view lifecycle and is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Disabled while the request runs so repeated taps cannot start overlapping saves.
            binding.btnContinue.isEnabled = false
            // A thrown exception becomes a failed Result, so the button is re-enabled on both
            // success and failure.
            val result = runCatching {
                withContext(Dispatchers.IO) {
                    viewModel.updatePrivacy(
                        requireContext(),
                        campaign,
                        binding.rbFollowers.isChecked
                    )
                }
            }
            binding.btnContinue.isEnabled = true
            if (result.isSuccess) {
                // An edited campaign returns to the previous screen instead of moving on to the
                // budget step.
                findNavController().popBackStack()
            } else {
                val error = result.exceptionOrNull()
                AppLogger.error(logTag, "Error saving: ${error?.message}", error)
                // Stops silently if the fragment was detached while the request ran.
                val ctx = context ?: return@launch
                // HTTP errors show the API's message when it has one; other failures show the
                // generic saving error.
                val message = if (error is HttpException) {
                    error.toApiError(ctx).message ?: getString(R.string.campaign_error_saving)
                } else {
                    getString(R.string.campaign_error_saving)
                }
                if (ctx != null) {
                    Toast.makeText(ctx, message, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
