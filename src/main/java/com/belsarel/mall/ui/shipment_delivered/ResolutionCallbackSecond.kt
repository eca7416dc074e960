/*
 * Same steps as ResolutionCallbackFirst on the same view ids, so either callback leaves the
 * resolution section in the same state before the return button is rechecked.
 */
package com.belsarel.mall.ui.shipment_delivered

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.belsarel.mall.R
import com.belsarel.mall.widget.bottomSheet.RemarksBottomSheetDialog

class ResolutionCallbackSecond (private val activity: RequestForReturnActivity) : RemarksBottomSheetDialog.RemarkCallback {
    override fun onSetRemark(remark: String) {
        activity.findViewById<LinearLayout>(R.id.resolutionButtonLinearLayout).visibility = View.GONE
        activity.findViewById<LinearLayout>(R.id.resolutionParentLinearLayout).visibility = View.VISIBLE
        activity.findViewById<TextView>(R.id.resolutionTextView).text = remark
        activity.enableAndDisableReturnButton()
    }
}
