package o

import com.belsarel.android.wallet.repository.network.response.BuyGemsHistoryDetailRes
import com.belsarel.core_lib.model.Result
import com.belsarel.service.repository.WalletRepository
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** A buy-gem order's detail from the wallet service, by its id or by its support ticket, as a one-result flow. */
class BuyGemsSource private constructor() {
    private val repository: WalletRepository by lazy { WalletRepository.newInstance() }

    fun fetchById(id: String): Flow<Result<BuyGemsHistoryDetailRes>?> = fetch { repository.buyGemHistoryDetail(id) }

    fun fetchByTicket(ticketId: String): Flow<Result<BuyGemsHistoryDetailRes>?> =
        fetch { repository.buyGemHistoryDetailViaTicket(ticketId) }

    private fun fetch(call: () -> Single<ApiResult<BuyGemsHistoryDetailRes>>): Flow<Result<BuyGemsHistoryDetailRes>?> = flow {
        val response = call().blockingGet()
        val data = response.data
        emit(if (response.isSuccessful() && data != null) Result.success(data) else Result.error(response.message ?: "", null))
    }.flowOn(Dispatchers.IO)

    companion object {
        fun create() = BuyGemsSource()
    }
}
