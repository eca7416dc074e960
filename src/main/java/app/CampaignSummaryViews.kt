package app

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.belsarel.campaigns.R
import com.belsarel.campaigns.datamodel.CampaignPoster
import com.belsarel.commons.repository.network.error.ErrorResponse
import o.AdDurationPopup
import o.Resource
import o.campaignPosterOf
import o.formatRewards
import o.observeResult
import o.showErrorDialog

/** The summary's minimum-duration pop-up: the ad duration one (there is no separate follow-ad text). */
typealias MinDurationInExploreDialog = AdDurationPopup

fun showFollowMinDurationDialog(manager: FragmentManager) = AdDurationPopup.show(manager)

fun <T> LiveData<Resource<T>>.observeState(owner: LifecycleOwner, observer: (T?, Boolean, String, ErrorResponse?) -> Unit) =
    observeResult(owner, observer)

fun Context.showError(errorResponse: ErrorResponse?) = showErrorDialog(errorResponse)

fun formatRewards(rewards: Double): String = rewards.formatRewards()

fun String.toCampaignPoster(): CampaignPoster? = campaignPosterOf(this)

/** The seek bar's thumb: [thumbView] showing the percentage, drawn into a bitmap. */
fun createThumbDrawable(thumbView: View, progress: Int): Drawable {
    thumbView.findViewById<TextView>(R.id.tvProgress).text = "$progress%"
    thumbView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    thumbView.layout(0, 0, thumbView.measuredWidth, thumbView.measuredHeight)
    val bitmap = Bitmap.createBitmap(thumbView.measuredWidth.coerceAtLeast(1), thumbView.measuredHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    thumbView.draw(Canvas(bitmap))
    return BitmapDrawable(thumbView.resources, bitmap)
}
