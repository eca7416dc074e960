/*
 * Handler that takes an Int and ignores it. When hasSingleItem is true, it opens the order list,
 * flags that list to refresh and closes this activity; otherwise it does nothing.
 */
package com.belsarel.mall.ui.shipment_delivered

import com.belsarel.mall.ui.order.OrderListActivity
import com.belsarel.mall.ui.order.OrderListFragment

internal class ReturnRequestHandler(
    private val hasSingleItem: Boolean,
    private val activity: RequestForReturnActivity
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        if (hasSingleItem) {
            OrderListActivity.openActivity(activity, true)
            OrderListFragment.setDoRefresh(true)
            activity.finish()
        }
    }
}
