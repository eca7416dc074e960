/*
 * Declares callbacks for a campaign post: one for a tap on its view, one for an event carrying its
 * watched and earned flags.
 */
package o

import android.content.Context
import android.view.View
import com.belsarel.campaigns.datamodel.CampaignPost

interface CampaignPostActions {
    fun onCampaignPostClick(context : Context, v : View, post : CampaignPost)
    fun onCampaignPostEvent(context : Context, postId : String, title : String, adId : String, userName : String, watched : Boolean, earned : Boolean)
}
