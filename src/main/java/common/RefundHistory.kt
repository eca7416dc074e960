package common

import com.belsarel.mall.ui.grocery.model.RefundDataModel

/** Refund rows as the grocery order summary lists them: the latest refund first (ISO times sort as text; rows without one last). */
fun List<RefundDataModel>.toRefundHistory(): List<RefundDataModel> = sortedByDescending { it.updatedAt }
