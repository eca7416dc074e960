/*
 * Same steps as ConditionCallbackFirst on the same view ids. The condition button is hidden, the
 * condition row is shown with the remark as its text, and the return button state is rechecked
 * last.
 */
package com.belsarel.mall.ui.shipment_delivered

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.belsarel.mall.R
import com.belsarel.mall.widget.bottomSheet.RemarksBottomSheetDialog

class ConditionCallbackSecond(private val activity: RequestForReturnActivity) : RemarksBottomSheetDialog.RemarkCallback {
    override fun onSetRemark(remark: String) {
        activity.findViewById<LinearLayout>(R.id.conditionButtonLinearLayout).visibility = View.GONE
        activity.findViewById<LinearLayout>(R.id.itemConditionParentLinearLayout).visibility = View.VISIBLE
        activity.findViewById<TextView>(R.id.itemConditionTextView).text = remark
        activity.enableAndDisableReturnButton()
    }
}
