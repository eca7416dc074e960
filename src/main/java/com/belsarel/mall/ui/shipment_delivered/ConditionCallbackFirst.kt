/*
 * Callback run when a remark is picked for the item condition. It swaps the condition button for
 * the filled condition row, shows the remark there, then has the activity recheck its return
 * button.
 */
package com.belsarel.mall.ui.shipment_delivered

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.belsarel.mall.R
import com.belsarel.mall.widget.bottomSheet.RemarksBottomSheetDialog

class ConditionCallbackFirst(private val activity: RequestForReturnActivity) : RemarksBottomSheetDialog.RemarkCallback {
    override fun onSetRemark(remark: String) {
        activity.findViewById<LinearLayout>(R.id.conditionButtonLinearLayout).visibility = View.GONE
        activity.findViewById<LinearLayout>(R.id.itemConditionParentLinearLayout).visibility = View.VISIBLE
        activity.findViewById<TextView>(R.id.itemConditionTextView).text = remark
        activity.enableAndDisableReturnButton()
    }
}
