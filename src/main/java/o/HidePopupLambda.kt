/*
 * Hides the campaign popup container with GONE, so it also stops taking layout space;
 * CampaignPopupAction hands this to the popup.
 */
package o

import android.view.View
import android.widget.FrameLayout
import com.belsarel.R
import kotlin.jvm.internal.Lambda

internal class HidePopupLambda(private val activity: PostActivity)
    : Lambda<Unit>(0), () -> Unit {
    override operator fun invoke() {
        (activity.findCachedViewById(R.id.campaignPopUpContainerFrameLayout) as FrameLayout).visibility = View.GONE
    }
}
