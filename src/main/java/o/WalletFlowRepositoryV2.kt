/*
 * Wraps two remote lookups of a buy-gems history detail by id as cold flows. Each flow first emits
 * a loading result, then the remote result, or an error result if the call throws or runs past
 * 3000 ms. One shared instance is built lazily, and each flow's upstream runs on Dispatchers.IO.
 */
package o

import com.belsarel.android.wallet.repository.network.response.BuyGemsHistoryDetailRes
import com.belsarel.core_lib.model.Error
import com.belsarel.core_lib.model.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withTimeout

class WalletFlowRepositoryV2(private val remote: WalletRemote) {

    companion object {
        @Volatile
        private var instance: WalletFlowRepositoryV2? = null

        /**
         * The first null check skips locking, and the second check inside synchronized stops two
         * threads that both saw null from building separate instances.
         */
        fun getInstance() =
            instance
                ?: synchronized(this) {
                instance
                    ?: WalletFlowRepositoryV2(
                        WalletRemote()
                    ).also {
                        instance = it
                    }
            }

        private const val TAG = "WalletFlowRepositoryV2"
    }

    suspend fun loadBuyGemsHistoryDetail(
            id: String
    ): Flow<Result<BuyGemsHistoryDetailRes>> = flow {
        emit(Result.loading())

        try {
            // The TimeoutCancellationException thrown after 3000 ms is an Exception, so the catch
            // below turns it into an error result.
            withTimeout(3000) {
                val resData =
                    remote.getBuyGemsHistoryDetail(id)
                emit(resData)
            }
        } catch (e: Exception) {
            // An exception without a message gets an empty string here.
            emit(
                Result.error(
                    e.localizedMessage ?: "",
                    Error(0, e.localizedMessage)
                )
            )
        }
    }.flowOn(Dispatchers.IO)



    suspend fun loadBuyGemsHistoryDetailOnline(
            id: String
    ): Flow<Result<BuyGemsHistoryDetailRes>> = flow {
        emit(Result.loading())

        try {
            // The timeout and error handling match the method above; only the remote call differs.
            withTimeout(3000) {
                val resData =
                    remote.getBuyGemsHistoryDetailOnline(id)
                emit(resData)
            }
        } catch (e: Exception) {
            emit(
                Result.error(
                    e.localizedMessage ?: "",
                    Error(0, e.localizedMessage)
                )
            )
        }
    }.flowOn(Dispatchers.IO)


}
