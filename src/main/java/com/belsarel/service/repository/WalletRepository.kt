/*
 * Wallet operations are exposed through one class, and most methods pass their argument unchanged
 * to one of two data sources and return that source's result as is. getGemsV2 is the one method
 * with extra behaviour: on a successful gem fetch, it rewrites local gem storage and posts a Gem
 * to GemNotifier from a background thread. newInstance lazily builds one shared repository for the
 * process.
 */
package com.belsarel.service.repository

import com.belsarel.android.wallet.repository.network.request.BuyGemInquireAndUpdateReq
import com.belsarel.android.wallet.repository.network.request.BuyGemsCreateTransactionEPlaymentReq
import com.belsarel.android.wallet.repository.network.request.BuyGemsCreateTransactionReq
import com.belsarel.android.wallet.repository.network.request.BuyGemsCreateTransactionV2Req
import com.belsarel.android.wallet.repository.network.request.BuyGemsGeneratePayWithCreditCardReq
import com.belsarel.android.wallet.repository.network.request.BuyGemsUpdateTransactionReq
import com.belsarel.core_lib.model.Gem
import com.belsarel.core_lib.model.ValidateUserData
import com.belsarel.service.repository.wallet.ActivateWalletData
import com.belsarel.service.repository.wallet.AddCardTokenData
import com.belsarel.service.repository.wallet.CardVaultData
import com.belsarel.service.repository.wallet.ChangePasscodeData
import com.belsarel.service.repository.wallet.ChargeCustomerAccountData
import com.belsarel.service.repository.wallet.GetGemsResponse
import com.belsarel.service.repository.wallet.SendGemRequest
import com.belsarel.service.repository.wallet.WalletDefaultDataSource
import com.belsarel.service.repository.wallet.WalletRemoteDataSource

import io.reactivex.Single

import java.util.HashMap

import app.GemNotifier
import app.GemStorage
import org.jetbrains.anko.doAsync
import core.Resource

class WalletRepository(private val remote: WalletRemoteDataSource, private val defaultRemote: WalletDefaultDataSource) {

    companion object {
        /**
         * Volatile makes a write inside the lock visible to threads that read instance in
         * newInstance without taking the lock.
         */
        @Volatile
        private var instance: WalletRepository? = null

        val TAG: String = WalletRepository::class.java.getSimpleName()

        /**
         * The first null check skips locking once the instance exists. The second check, inside
         * synchronized, stops two threads that both saw null from each building a repository. The
         * constructor is public, so a caller that passes its own data sources gets a separate,
         * unshared repository.
         */
        fun newInstance() = instance ?: synchronized(this) {
            instance ?: WalletRepository(WalletRemoteDataSource(), WalletDefaultDataSource()).also { instance = it }
        }
    }

    /**
     * This method and walletSettings are the only ones routed to defaultRemote; every other method
     * uses remote.
     */
    fun validateUsersInWallet(body: ValidateUserData) = defaultRemote.validateUsersInWallet(body)

    fun walletSettings() = defaultRemote.walletSettings()

    fun confirmSendGem(body: SendGemRequest) = remote.confirmSendGem(body)

    fun activateWallet(body: ActivateWalletData) = remote.activateWallet(body)

    /**
     * This returns the raw remote Single with no storage update or notification, unlike getGemsV2.
     */
    fun getGems() = remote.getGems()

    /**
     * doOnSuccess adds a side effect but leaves the emitted value alone, so subscribers get the
     * same Resource as from getGems. Errors skip the block, and nothing is stored when either the
     * outer or the inner data is null.
     */
    fun getGemsV2(): Single<Resource<GetGemsResponse>> = remote.getGems()
        .doOnSuccess { response ->
            response.data?.let {
                it.data?.let { data ->
                    // Replace the stored gem data in the background and publish a copy of it
                    doAsync {
                        GemStorage().clearGem()
                        val gem = Gem()
                        gem.totalGem = data.totalGem
                        gem.gemFragment = data.gemFragment
                        gem.maximumFragment = data.maximumFragment
                        gem.bonusGemRate = data.bonusGemRate
                        gem.widthdrawalFeeRate = data.widthdrawalFeeRate
                        gem.allowEncashment = data.allowEncashment
                        gem.currencyCode = data.currencyCode
                        gem.gemRate = data.gemRate
                        gem.isWalletActivated = data.isWalletActivated

                        // Storage receives the response data object itself, while GemNotifier gets
                        // the Gem copy built above; any Gem field not set there keeps the value
                        // Gem() gives it.
                        GemStorage().saveGem(data)
                        GemNotifier.post(gem)
                    }
                }
            }
        }

    /**
     * The HashMap is forwarded as is; this class does not check its keys or values.
     */
    fun getRecentlySendGem(map: HashMap<String, Any>) = remote.getRecentlySendGem(map)

    fun getOngoingTransactionHistory() = remote.getOngoingTransactionHistory()

    fun getTransactionHistory(map: HashMap<String, Any>) = remote.getTransactionHistory(map)

    fun getWalletTransactionDetails(map: HashMap<String, Any>) = remote.getWalletTransactionDetails(map)

    fun setWalletPasscode(body: ChangePasscodeData) = remote.setWalletPasscode(body)

    fun lockSendingGem(body: ChangePasscodeData) = remote.lockSendingGem(body)

    fun unlockSendingGem(body: ChangePasscodeData) = remote.unlockSendingGem(body)

    fun validateWalletPasscode(body: ChangePasscodeData) = remote.validateWalletPasscode(body)

    fun generateWalletQRCode() = remote.generateWalletQRCode()

    fun getEncashmentHistory(map: HashMap<String, Any>) = remote.getEncashmentHistory(map)

    fun getWalletRole() = remote.getWalletRole()

    fun getCardClientSecret() = remote.getCardClientSecret()

    fun addCardToken(body: AddCardTokenData) = remote.addCardToken(body)

    fun getListCard(map: HashMap<String, Any>) = remote.getListCard(map)

    fun chargeCustomerAccount(body: ChargeCustomerAccountData) = remote.chargeCustomerAccount(body)

    fun deleteCard(body: CardVaultData) = remote.deleteCard(body)

    fun buyGemPaymentOptions(map: Map<String, Any>) = remote.buyGemPaymentOptions(map)

    /**
     * filterValues returns a new map without the null-valued entries, so the caller's map is
     * untouched and the unchecked cast matches the contents. For example, a=1, b=null becomes a=1.
     */
    @Suppress("UNCHECKED_CAST")
    fun buyGemEPlaymentOptions(map: Map<String, Any?>) = remote.buyGemEPlaymentOptions(map.filterValues { it != null } as Map<String, Any>)

    fun buyGemInquireAndUpdate(body: BuyGemInquireAndUpdateReq) = remote.buyGemInquireAndUpdate(body)

    fun buyGemPaymentTransactionSnapshot(transactionId: String) = remote.buyGemPaymentTransactionSnapshot(transactionId)

    fun createBuyGemTransaction(body: BuyGemsCreateTransactionReq) = remote.createBuyGemTransaction(body)

    fun createEplaymentTransaction(body: BuyGemsCreateTransactionEPlaymentReq) = remote.createEplaymentTransaction(body)

    fun generatePayWithCreditCard(body: BuyGemsGeneratePayWithCreditCardReq) = remote.generatePayWithCreditCard(body)

    fun createBuyGemTransactionV2(body: BuyGemsCreateTransactionV2Req) = remote.createBuyGemTransactionV2(body)

    /**
     * The transaction id travels apart from the body, so the remote source receives both
     * unchanged.
     */
    fun updateBuyGemTransaction(id: String, body: BuyGemsUpdateTransactionReq) = remote.updateBuyGemTransaction(id, body)

    fun buyGemHistory(map: Map<String, Any>) = remote.buyGemHistory(map)

    fun buyGemHistoryDetail(id: String) = remote.buyGemHistoryDetail(id)

    fun buyGemHistoryDetailViaTicket(id: String) = remote.buyGemHistoryDetailViaTicket(id)
}
