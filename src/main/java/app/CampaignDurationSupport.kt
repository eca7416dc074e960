package app

import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TimePicker
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.navigation.NavArgs
import androidx.navigation.NavDirections
import com.belsarel.campaigns.R
import com.belsarel.campaigns.datamodel.Campaign
import com.belsarel.commons.repository.network.error.ErrorResponse
import java.util.Calendar
import java.util.Date
import o.CampaignFragmentDurationBinding
import o.CampaignViewModel
import o.DateFormats
import o.PageIndicatorBinding
import o.Resource
import o.observeResult
import o.showErrorDialog

typealias FragmentDurationBinding = CampaignFragmentDurationBinding

/** The campaign flow's view model that the ad details screens share through the host activity. */
typealias CampaignDetailViewModel = CampaignViewModel

/** The campaign's ISO start time as a date (an empty one is now). */
object DateTimeUtils {
    fun toDate(dateTime: String?): Date = DateFormats.parseDate(dateTime ?: "")
}

/** The duration is the fourth step of every ad's creation. */
fun getCurrentCreationStep(type: String): Int = 4

fun View.setSafeOnClickListener(block: () -> Unit) = onClick(block)

fun <T> LiveData<Resource<T>>.listenDataObservation(owner: LifecycleOwner, observer: (T?, Boolean, String, ErrorResponse?) -> Unit) =
    observeResult(owner, observer)

fun Context.handleError(errorResponse: ErrorResponse?) = showErrorDialog(errorResponse)

/** The page indicator's numbered steps and their labels, as the duration screen names them. */
val PageIndicatorBinding.stepOneNumber get() = indicatorOne
val PageIndicatorBinding.stepOneLabel get() = indicatorTwo
val PageIndicatorBinding.stepTwoNumber get() = indicatorThree
val PageIndicatorBinding.stepTwoLabel get() = indicatorFour
val PageIndicatorBinding.stepThreeNumber get() = indicatorFive
val PageIndicatorBinding.stepThreeLabel get() = indicatorSix
val PageIndicatorBinding.stepFourNumber get() = indicatorSeven
val PageIndicatorBinding.stepFourLabel get() = indicatorEight

class CampaignDurationFragmentArgs(val campaign: Campaign) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CampaignDurationFragmentArgs {
            bundle.classLoader = Campaign::class.java.classLoader
            return CampaignDurationFragmentArgs(requireNotNull(bundle.getParcelable("campaign")) { "Required argument \"campaign\" is missing" })
        }
    }
}

object CampaignDurationFragmentDirections {
    private class Action(private val actionId: Int, private val campaign: Campaign, private val title: String) : NavDirections {
        override fun getActionId() = actionId
        override fun getArguments() = Bundle().apply {
            putParcelable("campaign", campaign)
            putString("title", title)
        }
    }

    fun actionProfileCampaignReview(campaign: Campaign, title: String): NavDirections =
        Action(R.id.action_profile_campaign_review, campaign, title)

    fun actionCampaignDurationToSummary(campaign: Campaign, title: String): NavDirections =
        Action(R.id.action_campaign_duration_to_summary, campaign, title)
}

/** The start time picker: on the chosen day, a time before now is moved up to now. */
class CampaignTimePickerDialog(
    context: Context,
    themeResId: Int,
    listener: OnTimeSetListener,
    hourOfDay: Int,
    minute: Int,
    is24HourView: Boolean,
    private val month: Int,
    private val day: Int,
    private val year: Int
) : TimePickerDialog(context, themeResId, listener, hourOfDay, minute, is24HourView) {

    private var minTime: Calendar? = null

    fun applyMinTime() {
        val now = Calendar.getInstance()
        minTime = now.takeIf {
            it.get(Calendar.YEAR) == year && it.get(Calendar.MONTH) == month && it.get(Calendar.DAY_OF_MONTH) == day
        }
    }

    fun setTime(hourOfDay: Int, minute: Int) = updateTime(hourOfDay, minute)

    override fun onTimeChanged(view: TimePicker?, hourOfDay: Int, minute: Int) {
        val min = minTime ?: return
        if (hourOfDay * 60 + minute < min.get(Calendar.HOUR_OF_DAY) * 60 + min.get(Calendar.MINUTE)) {
            updateTime(min.get(Calendar.HOUR_OF_DAY), min.get(Calendar.MINUTE))
        }
    }
}
