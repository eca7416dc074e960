/*
 * Wraps a Retrofit proxy of LykaService so callers get wallet, card and gem-purchase requests as
 * RxJava Single or Observable streams of Resource values. Two values made by the companion's
 * decodeString are passed to BaseRepository, and restService is then built from the base class's
 * getRetrofit(). Most methods forward their body or query map unchanged. The buy-gem methods
 * instead build a full URL on each call from the current account id, so every request targets
 * whichever account AccountProvider reports at that moment. decodeString changes shared counters
 * on StringDecoder, so it runs under that object's lock.
 */
package com.belsarel.service.repository.wallet

import android.text.TextUtils
import android.view.ViewConfiguration

import com.belsarel.android.wallet.repository.network.request.BuyGemInquireAndUpdateReq
import com.belsarel.android.wallet.repository.network.request.BuyGemsCreateTransactionEPlaymentReq
import com.belsarel.android.wallet.repository.network.request.BuyGemsCreateTransactionReq
import com.belsarel.android.wallet.repository.network.request.BuyGemsCreateTransactionV2Req
import com.belsarel.android.wallet.repository.network.request.BuyGemsGeneratePayWithCreditCardReq
import com.belsarel.android.wallet.repository.network.request.BuyGemsUpdateTransactionReq
import com.belsarel.android.wallet.repository.network.response.BuyGemInquireAndUpdateRes
import com.belsarel.android.wallet.repository.network.response.BuyGemTransactionSnapshotRes
import com.belsarel.android.wallet.repository.network.response.BuyGemsCreateTransactionRes
import com.belsarel.android.wallet.repository.network.response.BuyGemsGeneratePayWithCreditCardRes
import com.belsarel.android.wallet.repository.network.response.BuyGemsHistoryDetailRes
import com.belsarel.android.wallet.repository.network.response.BuyGemsHistoryRes
import com.belsarel.android.wallet.repository.network.response.BuyGemsPaymentOptionsRes
import com.belsarel.android.wallet.repository.network.response.GetClientSecretRes
import com.belsarel.core_lib.service.repository.general.GeneralResponse
import com.belsarel.service.LykaService

import io.reactivex.Observable
import io.reactivex.Single

import java.util.HashMap

import core.BaseRepository
import core.Resource
import core.AccountProvider
import core.StringDecoder

/**
 * Both constructor arguments are computed by decodeString before any instance exists, which is why
 * the helper lives in the companion; isDev is true only when its decoded string equals "dev".
 */
class WalletRemoteDataSource :
    BaseRepository(
        decodeString(charArrayOf(), -1 - TextUtils.indexOf("", '0')).intern(),
        isDev = decodeString(charArrayOf(), ViewConfiguration.getMaximumFlingVelocity() shr 16).intern() == "dev"
    ) {

    /**
     * Kotlin runs this initializer after the BaseRepository constructor, so getRetrofit() already
     * sees the values passed above; every method below calls through this single proxy.
     */
    private val restService = getRetrofit().create(LykaService::class.java)

    fun confirmSendGem(body: SendGemRequest): Single<Resource<SendGemResponse>> =
        restService.confirmSendGem(body = body)

    fun activateWallet(body: ActivateWalletData): Single<Resource<GeneralResponse>> = restService.activateWallet(body = body)

    fun getGems(): Single<Resource<GetGemsResponse>> = restService.getGems()

    /**
     * The map goes to the service as given; no keys are added or checked here.
     */
    fun getRecentlySendGem(map: HashMap<String, Any>): Single<Resource<RecentlySendGemHistory>> =
        restService.getRecentlySendGem(params = map)

    fun getOngoingTransactionHistory(): Single<Resource<WalletTransactionHistoryResponse>> = restService.getOngoingTransactionHistory()

    fun getTransactionHistory(map: HashMap<String, Any>): Single<Resource<WalletTransactionHistoryResponse>> =
        restService.getTransactionHistory(params = map)

    fun getWalletTransactionDetails(map: HashMap<String, Any>): Single<Resource<WalletTransactionDetailResponse>> =
        restService.getWalletTransactionDetails(params = map)

    fun setWalletPasscode(body: ChangePasscodeData): Single<Resource<GeneralResponse>> =
        restService.setWalletPasscode(body = body)

    fun lockSendingGem(body: ChangePasscodeData): Single<Resource<GeneralResponse>> = restService.lockSendingGem(body = body)

    fun unlockSendingGem(body: ChangePasscodeData): Single<Resource<GeneralResponse>> = restService.unlockSendingGem(body = body)

    fun validateWalletPasscode(body: ChangePasscodeData): Single<Resource<GeneralResponse>> =
        restService.validateWalletPasscode(body = body)

    fun generateWalletQRCode(): Single<Resource<GeneralResponse>> = restService.generateWalletQRCode()

    fun getEncashmentHistory(map: HashMap<String, Any>): Single<Resource<EncashmentHistoryResponse>> =
        restService.getEncashmentHistory(params = map)

    fun getWalletRole(): Single<Resource<WalletRoleResposne>> = restService.getWalletRole()

    fun getCardClientSecret(): Single<Resource<GetClientSecretRes>> = restService.getCardClientSecret()

    /**
     * This and chargeCustomerAccount return Observable rather than Single, so subscribers must
     * handle a stream type instead of a single-result type.
     */
    fun addCardToken(body: AddCardTokenData): Observable<Resource<AddCardTokenResponse>> = restService.addCardToken(body = body)

    fun getListCard(map: HashMap<String, Any>): Single<Resource<GetListCardsResponse>> = restService.getListCard(params = map)

    fun chargeCustomerAccount(body: ChargeCustomerAccountData): Observable<Resource<ChargeCustomerAccountResponse>> =
        restService.chargeCustomerAccount(body = body)

    fun deleteCard(body: CardVaultData): Single<Resource<CardDeleteDataResponse>> = restService.deleteCard(body = body)

    fun buyGemPaymentOptions(map: Map<String, Any>): Single<Resource<BuyGemsPaymentOptionsRes>> =
        restService.buyGemPaymentOptions(params = map)

    fun buyGemEPlaymentOptions(map: Map<String, Any>): Single<Resource<BuyGemsPaymentOptionsRes>> =
        restService.buyGemEPlaymentOptions(params = map)

    /**
     * The path embeds the current account id, read again on every call, so a change of account
     * sends later calls to the new account's path.
     */
    fun buyGemInquireAndUpdate(body: BuyGemInquireAndUpdateReq): Single<Resource<BuyGemInquireAndUpdateRes>> =
        restService.buyGemInquireAndUpdate(url = "https://wallet.api.example/api/v2/buy-gems/eplayment/${AccountProvider().current().id}/inquire-and-update", body = body)

    fun buyGemPaymentTransactionSnapshot(transactionId: String): Single<Resource<BuyGemTransactionSnapshotRes>> =
        restService.buyGemPaymentTransactionSnapshot(url = "https://wallet.api.example/api/v2/buy-gems/eplayment/${AccountProvider().current().id}/transaction-snapshot/$transactionId")

    /**
     * Uses the v1 transaction path through buyGemUrl; createBuyGemTransactionV2 uses the v2 path
     * but returns the same response type.
     */
    fun createBuyGemTransaction(body: BuyGemsCreateTransactionReq): Single<Resource<BuyGemsCreateTransactionRes>> =
        restService.createBuyGemTransaction(url = buyGemUrl, body = body)

    fun createEplaymentTransaction(body: BuyGemsCreateTransactionEPlaymentReq): Single<Resource<BuyGemsCreateTransactionRes>> =
        restService.createEplaymentTransaction(url = "https://wallet.api.example/api/v2/buy-gems/eplayment/${AccountProvider().current().id}/transaction", body = body)

    fun generatePayWithCreditCard(body: BuyGemsGeneratePayWithCreditCardReq): Single<Resource<BuyGemsGeneratePayWithCreditCardRes>> =
        restService.generatePayWithCreditCard(body = body)

    fun createBuyGemTransactionV2(body: BuyGemsCreateTransactionV2Req): Single<Resource<BuyGemsCreateTransactionRes>> =
        restService.createBuyGemTransactionV2(url = buyGemUrlV2, body = body)


    /**
     * Appends the id to the v1 path, so account 42 and id abc give
     * .../buy-gems/42/transaction/abc.
     */
    fun updateBuyGemTransaction(
        id: String,
        body: BuyGemsUpdateTransactionReq
    ): Single<Resource<BuyGemsCreateTransactionRes>> =
        restService.updateBuyGemTransaction(url = "$buyGemUrl/$id", body = body)

    fun buyGemHistory(map: Map<String, Any>): Single<Resource<BuyGemsHistoryRes>> =
        restService.buyGemHistory(url = buyGemUrl, params = map)

    fun buyGemHistoryDetail(id: String): Single<Resource<BuyGemsHistoryDetailRes>> =
        restService.buyGemHistoryDetail(url = "$buyGemUrl/$id")

    /**
     * Calls the same service method as buyGemHistoryDetail, but the id follows a /ticket/ segment
     * instead of coming straight after the transaction path.
     */
    fun buyGemHistoryDetailViaTicket(id: String): Single<Resource<BuyGemsHistoryDetailRes>> =
        restService.buyGemHistoryDetail(url = "$buyGemUrl/ticket/$id")

    /**
     * This computed getter has no backing field. It creates an AccountProvider and reads the id on
     * every access, so it follows the current account, and its place after restService does not
     * matter.
     */
    private val buyGemUrl: String
        get() {
            val id = AccountProvider().current().id
            return "https://wallet.api.example/api/v1/buy-gems/$id/transaction"
        }

    /**
     * Same as buyGemUrl but on the v2 path; only createBuyGemTransactionV2 reads it.
     */
    private val buyGemUrlV2: String
        get() {
            val id = AccountProvider().current().id
            return "https://wallet.api.example/api/v2/buy-gems/$id/transaction"
        }

    companion object {
        /**
         * Multiplied by the position offset and mixed into every character from the fifth one
         * onward, so the same input char decodes differently at different positions.
         */
        private const val STRING_KEY = -8690152806569769384L

        // Decodes an obfuscated string constant; the first four decoded chars act as the rolling key.
        private fun decodeString(chars: CharArray, seed: Int): String =
            synchronized(StringDecoder.lock) {
                // The first four chars of unpack's result serve only as key material and are
                // dropped from the returned string.
                val decoded = StringDecoder.unpack(STRING_KEY, chars, seed)
                // index and step are shared fields on StringDecoder rather than locals. That is
                // why the whole loop must hold StringDecoder.lock: concurrent calls would
                // otherwise overwrite each other's counters.
                StringDecoder.index = 4
                while (StringDecoder.index < decoded.size) {
                    StringDecoder.step = StringDecoder.index - 4
                    // At index 6, step is 2, so the char is XORed with decoded[2] and with 2 *
                    // STRING_KEY, then the Long is cut to Int and then to a 16-bit Char. At index
                    // 4, step is 0, so only the key char applies.
                    decoded[StringDecoder.index] = (decoded[StringDecoder.index].code.toLong()
                            xor decoded[StringDecoder.index % 4].code.toLong()
                            xor (StringDecoder.step * STRING_KEY)).toInt().toChar()
                    StringDecoder.index++
                }
                // With exactly four chars the result is empty. With fewer, the count is negative
                // and the String constructor throws.
                String(decoded, 4, decoded.size - 4)
            }
    }
}
