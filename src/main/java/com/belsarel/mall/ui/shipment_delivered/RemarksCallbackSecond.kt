/*
 * Does the same as RemarksCallbackFirst on the same view ids. The remark replaces the remarks
 * button in its row, and the resolution section returns to its unset state.
 */
package com.belsarel.mall.ui.shipment_delivered

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.belsarel.mall.R
import com.belsarel.mall.widget.bottomSheet.RemarksBottomSheetDialog

class RemarksCallbackSecond(private val activity: RequestForReturnActivity) : RemarksBottomSheetDialog.RemarkCallback {
    override fun onSetRemark(remark: String) {
        activity.findViewById<LinearLayout>(R.id.remarksButtonTextView).visibility = View.GONE
        activity.findViewById<LinearLayout>(R.id.remarksParentLinearLayout).visibility = View.VISIBLE
        activity.findViewById<TextView>(R.id.remarksTextView).text = remark
        activity.findViewById<LinearLayout>(R.id.resolutionButtonLinearLayout).visibility = View.VISIBLE
        activity.findViewById<LinearLayout>(R.id.resolutionParentLinearLayout).visibility = View.GONE
        activity.findViewById<TextView>(R.id.resolutionTextView).text = ""
        // Runs after all view changes, so the return button check comes after both the new remark
        // and the cleared resolution are in place.
        activity.enableAndDisableReturnButton()
    }
}
