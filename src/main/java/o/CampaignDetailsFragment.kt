package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.navigation.NavArgs
import androidx.navigation.fragment.navArgs
import com.belsarel.campaigns.R
import com.belsarel.campaigns.datamodel.Campaign

/*
 * The ad's details (goldenGemAdDetailFragment of the campaign graphs): with what
 * its load and retry lambdas (o.LoadCampaignCallback, o.RetryLoadCallback) call, on the ad's view model
 * (o.GoldenGemViewModel); with what feed's size callbacks (o.RelationshipCallback, o.PostMessageCallback) call of it.
 */

/** The details layout's binding under the name the details lambdas give it. */
typealias CampaignDetailsBinding = CampaignFragmentNewDetailsBinding

/** The ad handed in (a new ad's review) or only its id; the title the screen opened with. */
class CampaignDetailsFragmentArgs(val campaignId: String, val campaign: Campaign?, val title: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CampaignDetailsFragmentArgs {
            bundle.classLoader = Campaign::class.java.classLoader
            val campaign = bundle.getParcelable<Campaign>("campaign")
            return CampaignDetailsFragmentArgs(bundle.getString("campaignId") ?: campaign?.id.orEmpty(), campaign, bundle.getString("title"))
        }
    }
}

/** Fetches the ad by its id. */
fun GoldenGemViewModel.loadCampaign(campaignId: String) = loadGoldenGemByCampaign(campaignId)

/** The ad's loading overlay: the app's one progress dialog. */
typealias LoadingOverlay = LoadingDialog

/** Whether the ad is in hand: null until a load has answered, then whether it brought the ad. */
fun GoldenGemViewModel.isCampaignReady(): Boolean? = campaignLiveData().value?.let { it.data != null }

/** The details' error dialog: the message with one button (o.AlertDialogFragment). */
object Dialogs {
    fun showError(fragmentManager: FragmentManager?, message: String?) {
        fragmentManager ?: return
        AlertDialogFragment.newInstance().apply { message?.let { setMessage(it) } }.show(fragmentManager)
    }
}

/**
 * The ad's details: the ad handed in, or the one fetched by its id, behind a loading frame that turns into an error view
 * (with try-again unless the network is down) when the ad can't be had; pulling the screen down loads it again.
 */
class CampaignDetailsFragment : Fragment() {

    val args by navArgs<CampaignDetailsFragmentArgs>()

    val viewModel by viewModels<GoldenGemViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        CampaignDetailsBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = CampaignDetailsBinding.bind(view)
        args.title?.let { binding.tvTitle.text = it }
        binding.swipeRefresh.setOnRefreshListener { RetryLoadCallback(binding, this)() }
        viewModel.campaignLiveData().observeResult(viewLifecycleOwner, LoadCampaignCallback(binding, this))
        // An ad handed in is shown as it is unless only its id is known to the server's copy; one with only an id is fetched.
        args.campaign?.let { viewModel.loadCampaign(it) } ?: viewModel.loadCampaign(args.campaignId)
    }

    /** The progress display (the loading frame) takes the measured height. */
    fun updateProgress(height: Double) {
        val frame = view?.let { CampaignDetailsBinding.bind(it).detailsProgressLoadingFrameLayout } ?: return
        frame.layoutParams = frame.layoutParams.apply { this.height = height.toInt() }
    }

    /** The ad handed in, shown as the details of the ad now in hand. */
    fun showCampaign(campaign: Campaign) {
        viewModel.setCampaign(campaign)
        showDetails(campaign)
    }

    fun showDetails(campaign: Campaign) {
        view?.let { CampaignDetailsBinding.bind(it).tvTitle.text = campaign.title }
    }

    /** Reloading follows the ad now in hand. */
    fun bindViews(binding: CampaignDetailsBinding) {
        binding.swipeRefresh.isEnabled = args.campaignId.isNotEmpty()
    }

    fun showErrorView(binding: CampaignDetailsBinding, isNetworkError: Boolean) {
        val error = binding.errorView.root
        error.visibility = View.VISIBLE
        error.findViewById<ImageView>(R.id.iv_error_loading)
            .setImageResource(if (isNetworkError) R.drawable.campaign_notification_wifi_off else R.drawable.campaign_round_alert_error)
        error.findViewById<TextView>(R.id.tv_error_loading)
            .setText(if (isNetworkError) R.string.campaign_error_not_connected_title else R.string.campaign_error_saving)
        error.findViewById<TextView>(R.id.tv_error_description)
            .setText(if (isNetworkError) R.string.campaign_error_not_connected_message else R.string.campaign_message_trouble_loading)
        error.findViewById<TextView>(R.id.tv_try_again).apply {
            visibility = if (isNetworkError) View.GONE else View.VISIBLE
            onClick(RetryLoadCallback(binding, this@CampaignDetailsFragment))
        }
    }
}
