/*
 * Holds one order row: a string id, its row kind (ITEM by default) and a transaction model.
 */
package com.belsarel.mall.ui.billspayment.adapter

import com.belsarel.mall.repository.model.BillsTransactionDataModel

class BillsOrderModel {
    var id: String = ""
    var viewType: BIllsOrderViewType = BIllsOrderViewType.ITEM
    var data: BillsTransactionDataModel? = BillsTransactionDataModel()
}
