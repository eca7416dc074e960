package app

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.belsarel.core_lib.model.MomentDataModel
import o.CameraActivity
import o.ScreenNavigator

/**
 * The home tab's answer to its feed (SocialFeedAdapter): the moments strip's add button opens the moment camera for a
 * result under 1007, with its tag, as o.ImageLoader.Navigator.openCamera does; a tapped moment opens the moments viewer on the
 * strip's moments at that one. The tab answers nothing else yet.
 */
class HomeFeedListener(private val activity: Activity) : SocialFeedListener {

    override fun onAddMomentClick() {
        // A finishing activity opens nothing, as openCamera skips the launch.
        if (!activity.isFinishing) {
            activity.startActivityForResult(Intent(activity, CameraActivity::class.java).putExtra("tag", "home"), 1007)
        }
    }

    override fun onMomentAction() {}

    override fun extraCallback() {}

    // The strip hands its rows, the add button first, and the tapped moment's place after that button.
    override fun onMomentClick(moments: MutableList<MomentDataModel>, index: Int, sharedView: View, transitionName: String?) =
        ScreenNavigator.openMoments(activity, Bundle().apply {
            putParcelableArrayList("Moment_Data", ArrayList(moments.drop(1)))
            putInt("Position_Start", index)
        })

    override fun onNavigationEvent() {}

    override fun onPostMessage() {}

    override fun onPostRated() {}

    override fun onClipsClicked() {}

    override fun onForYouClicked() {}

    override fun onLiveClicked() {}
}
