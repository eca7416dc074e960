/*
 * Builds the campaign start screen: it inflates the binding, hides the host's bottom bar, toolbar
 * and action button, and paints two labels with a golden gradient. It then makes the posts and
 * follow buttons navigate with a new Campaign argument. Remote configuration decides for each
 * button whether it is hidden, shown disabled under a foreground overlay, or enabled. Both
 * bindings set the shared tvOr separator, so the order of their calls decides its final
 * visibility.
 */
package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.belsarel.campaigns.R
import com.belsarel.campaigns.datamodel.Campaign
import com.belsarel.campaigns.datamodel.CampaignSectionType
import com.belsarel.campaigns.datamodel.CampaignType
import core.CampaignDirections

class CampaignStartFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = CampaignStartBinding.inflate(inflater, container, false)
        hideHostChrome()
        applyGoldenGradient(binding.tvMyPosts)
        applyGoldenGradient(binding.tvMyAccount)
        setupClickListeners(binding)

        // Apply the configured status of each campaign button.
        RemoteConfig.campaignButtons?.followStatus?.let { bindFollowButton(binding, it) }
        // This runs after the follow binding, so its tvOr setting wins. With follow HIDDEN and
        // posts ALLOW, tvOr ends up visible. A null config or status keeps the inflated defaults.
        RemoteConfig.campaignButtons?.postsStatus?.let { bindPostsButton(binding, it) }
        return binding.root
    }

    private fun hideHostChrome() {
        (requireActivity() as? NavigationHost)?.apply {
            setBottomBarVisible(false)
            setToolbarVisible(false)
            setFabVisible(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setupClickListeners(binding: CampaignStartBinding){
        // The title is resolved once and captured by both listeners, so both destinations get the
        // same title.
        val toolbarTitle = getString(R.string.campaign_create_title)
        binding.postsButton.setOnClickListener {
            // The posts flow builds its Campaign from the section type alone and opens the poster
            // picker.
            val arg = Campaign.create(CampaignSectionType.EXISTING_SECTION)
            val navController = findNavController()
            navController.navigate(CampaignDirections.actionCampaignStartToPosterPicker(arg, toolbarTitle))
        }

        binding.followButton.setOnClickListener {
            // The follow flow also passes the current user value and the FOLLOW_ACCOUNT type, then
            // goes to the basic step.
            val arg = Campaign.create(CampaignSectionType.EXISTING_SECTION, CurrentUserHolder.value(), CampaignType.FOLLOW_ACCOUNT)
            val navController = findNavController()
            navController.navigate(CampaignDirections.actionCampaignSelectTypeToBasic(arg, toolbarTitle))
        }
    }

    private fun applyGoldenGradient(view: TextView) {
        // Build a vertical gradient spanning the button height.
        val height = resources.getDimension(R.dimen.campaign_select_type_button_height)
        // LinearGradient needs as many colors as the five stop positions below, or it throws
        // IllegalArgumentException.
        val colors = resources.getIntArray(R.array.campaign_golden_gradient_colors)
        val positions = floatArrayOf(0f, 0.19f, 0.53f, 0.8f, 1f)
        // The gradient runs from y 0 to the button height in text paint coordinates, and REPEAT
        // starts it again for text drawn below that height.
        val shader = android.graphics.LinearGradient(
            0f,
            0f,
            0f,
            height,
            colors,
            positions,
            android.graphics.Shader.TileMode.REPEAT
        )
        view.paint.shader = shader
    }

    private fun bindFollowButton(binding: CampaignStartBinding, status: String) {
        // HIDDEN and UNAVAILABLE remove the button and tvOr. COMING_SOON and MAINTENANCE leave it
        // visible but disabled under an overlay. ALLOW enables it. Any other result leaves the
        // inflated state alone.
        when (ButtonStatus.fromString(status)) {
            ButtonStatus.HIDDEN,
            ButtonStatus.UNAVAILABLE -> {
                binding.tvOr.visibility = View.GONE
                binding.followButton.visibility = View.GONE
                binding.followButton.isEnabled = false
                binding.followButton.foreground = null
            }
            ButtonStatus.COMING_SOON,
            ButtonStatus.MAINTENANCE -> {
                binding.tvOr.visibility = View.VISIBLE
                binding.followButton.visibility = View.VISIBLE
                binding.followButton.isEnabled = false
                binding.followButton.foreground = ContextCompat.getDrawable(
                    requireContext(),
                    R.color.campaign_disabled_feature_foreground_on_black
                )
            }
            ButtonStatus.ALLOW -> {
                binding.tvOr.visibility = View.VISIBLE
                binding.followButton.visibility = View.VISIBLE
                binding.followButton.isEnabled = true
                binding.followButton.foreground = null
            }
            else -> {}
        }
    }

    private fun bindPostsButton(binding: CampaignStartBinding, status: String) {
        // The same mapping is applied to postsButton, and its tvOr change overrides the follow
        // binding's.
        when (ButtonStatus.fromString(status)) {
            ButtonStatus.HIDDEN,
            ButtonStatus.UNAVAILABLE -> {
                binding.tvOr.visibility = View.GONE
                binding.postsButton.visibility = View.GONE
                binding.postsButton.isEnabled = false
                binding.postsButton.foreground = null
            }
            ButtonStatus.COMING_SOON,
            ButtonStatus.MAINTENANCE -> {
                binding.tvOr.visibility = View.VISIBLE
                binding.postsButton.visibility = View.VISIBLE
                binding.postsButton.isEnabled = false
                binding.postsButton.foreground = ContextCompat.getDrawable(
                    requireContext(),
                    R.color.campaign_disabled_feature_foreground_on_black
                )
            }
            ButtonStatus.ALLOW -> {
                binding.tvOr.visibility = View.VISIBLE
                binding.postsButton.visibility = View.VISIBLE
                binding.postsButton.isEnabled = true
                binding.postsButton.foreground = null
            }
            else -> {}
        }
    }
}
