package o

import com.belsarel.android.wallet.repository.network.response.BuyGemsHistoryDetailRes
import com.belsarel.core_lib.model.Error
import com.belsarel.core_lib.model.Result
import com.belsarel.service.repository.WalletRepository

/**
 * The wallet service's buy-gem order detail for o.WalletFlowRepositoryV2, read through the wallet repository. The code
 * holds one detail request by order id (and one by support ticket), so an online order's detail is read by its id too.
 */
class WalletRemote {
    private val repository by lazy { WalletRepository.newInstance() }

    suspend fun getBuyGemsHistoryDetail(id: String): Result<BuyGemsHistoryDetailRes> = detail(id)

    suspend fun getBuyGemsHistoryDetailOnline(id: String): Result<BuyGemsHistoryDetailRes> = detail(id)

    private fun detail(id: String): Result<BuyGemsHistoryDetailRes> {
        val response = repository.buyGemHistoryDetail(id).blockingGet()
        val data = response.data
        return if (response.isSuccessful() && data != null) Result.success(data)
        else Result.error(response.message ?: "", Error(0, response.message))
    }
}
