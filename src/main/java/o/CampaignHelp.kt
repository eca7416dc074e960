package o

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.belsarel.campaigns.R

/** The gold influencer's help: a dialog that explains the path and closes. */
class CampaignHelp {
    fun show(context: Context) {
        AlertDialog.Builder(context)
            .setTitle(R.string.campaign_gold_influencer)
            .setMessage(R.string.campaign_gold_influencer_help)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    companion object {
        val instance = CampaignHelp()
    }
}
