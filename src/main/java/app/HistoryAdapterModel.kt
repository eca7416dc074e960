package app

import com.belsarel.android.wallet.model.BuyGemsHistory
import com.belsarel.service.storage.model.TransactionHistoryDataModel

/**
 * History adapter model that holds the header name/code and
 * the viewType of the row (e.g. HEADER)
 */
data class HistoryAdapterModel(
    var id: Long = 0L,
    var headerName: String = "",
    var headerCode: String = "",
    var viewType: HistoryViewType = HistoryViewType.HEADER,
    var history: TransactionHistoryDataModel? = null,
    var buyGemHistory: BuyGemsHistory? = null,
    var hasMorePage: Boolean = false
)
