/*
 * Lets the user choose how many of a campaign's posts are rewarded, using a seek bar whose
 * zero-based progress maps to a one-based count. For a campaign that already exists, the count is
 * saved at once through CampaignRepository on the IO dispatcher, in the view's lifecycle scope. On
 * success the screen pops back; on failure it logs the error and shows a toast. For a new
 * campaign, the count is written into the navigation argument, which is then passed on to the
 * review screen.
 */
package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belsarel.campaigns.R
import com.belsarel.campaigns.networkmodels.toApiError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class MaxPostsFragment : Fragment() {

    private val args: MaxPostsFragmentArgs by navArgs()
    private val tag = MaxPostsFragment::class.simpleName!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding = DataBindingUtil.inflate<CampaignFragmentMaxPostsBinding>(
            inflater,
            R.layout.campaign_fragment_max_posts,
            container,
            false
        )

        binding.lifecycleOwner = this

        binding.isExisting = args.campaign.isExisting

        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seek: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress starts at zero, so progress 0 shows "1"; the same +1 is applied
                // wherever the value is saved.
                binding.progressText.text = (progress + 1).toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        binding.confirmButton.setOnClickListener {
            // Existing campaigns are updated on the server now; new ones only carry the value
            // forward in the argument object.
            if (args.campaign.isExisting) {
                saveMaxPosts(view = it, maxPostToReward = binding.seekBar.progress + 1)
            } else {
                args.campaign.maxPostToReward = binding.seekBar.progress + 1
                val title = getString(R.string.campaign_label_review_campaign)
                val action = MaxPostsFragmentDirections.actionCampaignReviewFragment(
                    campaign = args.campaign,
                    title = title
                )
                findNavController().navigate(action)
            }
        }

        // Max is set before progress because progress is clamped to max. With 5 posts, max is 4
        // and counts 1 to 5 can be picked. Both are set after the listener is attached, so a
        // progress change here also updates the text.
        binding.seekBar.max = args.campaign.posts.size - 1
        binding.seekBar.progress = args.campaign.maxPostToReward - 1

        return binding.root
    }

    private fun saveMaxPosts(
        view: View,
        maxPostToReward: Int
    ) {
        val campaign = args.campaign

        viewLifecycleOwner.lifecycleScope.launch {
            // The button stays disabled while the request runs, so repeated taps send no duplicate
            // updates.
            view.isEnabled = false

            val result = runCatching {
                withContext(Dispatchers.IO) {
                    CampaignRepository.updateCampaign(
                        context = requireContext(),
                        campaign = campaign,
                        maxPostToReward = maxPostToReward
                    )
                }
            }
            view.isEnabled = true

            result
                .onSuccess {
                    findNavController().popBackStack()
                }
                .onFailure { throwable ->

                    Logger.e(tag, "Error saving: ${throwable.message}", throwable)

                    val message = when (throwable) {
                        is HttpException -> {
                            // An HTTP error may carry a server message; if that message is null,
                            // the generic saving error is used.
                            val error = throwable.toApiError(context)

                            error.message ?: getString(R.string.campaign_error_saving)
                        }

                        else -> getString(R.string.campaign_error_saving)
                    }

                    // The context is null once the fragment is detached, and then no toast is
                    // shown.
                    context?.let {
                        Toast.makeText(it, message, Toast.LENGTH_LONG).show()
                    }
                }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
