/*
 * Logs the loaded moments, then opens the moments screen with all of them starting at position 0,
 * using the view's context. With a null view it only logs.
 */
package o

import android.os.Bundle
import android.view.View

import com.belsarel.core_lib.model.MomentDataModel

import java.util.ArrayList

class MomentsLoadedCallback(private val view: View?, private val delegate: CampaignPopUpViewHolder) : (List<MomentDataModel>) -> Unit {
    override fun invoke(it: List<MomentDataModel>) {
        AppLogger.log("general", "moments:: $it")

        val bundle = Bundle().apply {
            // The list is copied into an ArrayList because putParcelableArrayList takes only that
            // type.
            putParcelableArrayList("Moment_Data", ArrayList<MomentDataModel?>(it))
            putInt("Position_Start", 0)
        }
        if (view != null) {
            ScreenNavigator.openMoments(view.context, bundle)
        }
    }
}
