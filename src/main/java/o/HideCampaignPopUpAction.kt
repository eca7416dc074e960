/*
 * When invoked, hides the pop-up card in the given holder's item view by setting it to GONE.
 */
package o

import android.view.View
import androidx.cardview.widget.CardView
import com.belsarel.R

class HideCampaignPopUpAction(private val delegate: CampaignPopUpViewHolder) : () -> Unit {
    override fun invoke() {
        delegate.itemView.findViewById<CardView>(R.id.campaignPopUpContainerFrameLayout).visibility = View.GONE
    }
}
