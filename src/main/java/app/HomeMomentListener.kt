/*
 * Receives taps from the home moment list: onAddMomentClick from the add row and onMomentClick
 * with the viewer index and the shared avatar view.
 */
package app

import android.view.View
import com.belsarel.core_lib.model.MomentDataModel

interface HomeMomentListener {
    fun onAddMomentClick()

    fun onMomentAction()

    fun extraCallback()

    fun onMomentClick(
            moments: MutableList<MomentDataModel>,
            index: Int,
            sharedView: View,
            transitionName: String?
    )

    fun onNavigationEvent()
    fun onPostMessage()
}
