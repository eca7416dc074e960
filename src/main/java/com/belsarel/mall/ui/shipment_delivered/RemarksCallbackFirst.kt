/*
 * Callback for a chosen remark. It shows the remark in the remarks row in place of the remarks
 * button, and resets the resolution section so an earlier resolution no longer stands.
 */
package com.belsarel.mall.ui.shipment_delivered

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.belsarel.mall.R
import com.belsarel.mall.widget.bottomSheet.RemarksBottomSheetDialog

class RemarksCallbackFirst(private val activity: RequestForReturnActivity) : RemarksBottomSheetDialog.RemarkCallback {
    override fun onSetRemark(remark: String) {
        activity.findViewById<LinearLayout>(R.id.remarksButtonTextView).visibility = View.GONE
        activity.findViewById<LinearLayout>(R.id.remarksParentLinearLayout).visibility = View.VISIBLE
        activity.findViewById<TextView>(R.id.remarksTextView).text = remark
        // A new remark clears any prior resolution: its button comes back, its row hides and its
        // text is emptied.
        activity.findViewById<LinearLayout>(R.id.resolutionButtonLinearLayout).visibility = View.VISIBLE
        activity.findViewById<LinearLayout>(R.id.resolutionParentLinearLayout).visibility = View.GONE
        activity.findViewById<TextView>(R.id.resolutionTextView).text = ""
        activity.enableAndDisableReturnButton()
    }
}
