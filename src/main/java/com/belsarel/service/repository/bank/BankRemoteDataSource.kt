package com.belsarel.service.repository.bank

import com.belsarel.core_lib.service.repository.general.GeneralResponse
import com.belsarel.service.LykaService
import common.BaseRemoteDataSource
import common.Resource
import io.reactivex.Single
import o.NetworkConfig

/**
 * Gem encashment and the bank accounts it settles to.
 */
class BankRemoteDataSource : BaseRemoteDataSource(NetworkConfig.endpoint()) {

    private val restService: LykaService = retrofit.create(LykaService::class.java)

    fun encashGem(body: EncashmentData): Single<Resource<GeneralResponse>> = restService.encashGem(body = body)

    fun cancelGemEncashment(body: EncashmentData): Single<Resource<GeneralResponse>> =
        restService.cancelGemEncashment(body = body)

    fun getListBankSettlementAccount(map: HashMap<String, Any>): Single<Resource<SettlementBankAccountResponse>> =
        restService.getListBankSettlementAccount(params = map)

    fun getBankList(countryCode: String): Single<Resource<SelectBankResponse>> =
        restService.getBankList(countryCode = countryCode)

    fun addBankSettlementAccount(body: BankSettlementData): Single<Resource<GeneralResponse>> =
        restService.addBankSettlementAccount(body = body)

    fun deleteBankAccount(body: DeleteBankData): Single<Resource<GeneralResponse>> =
        restService.deleteBankAccount(body = body)

    fun editBankSettlementAccount(body: BankSettlementData): Single<Resource<GeneralResponse>> =
        restService.editBankSettlementAccount(body = body)

    fun getGemRates(): Single<Resource<GemRatesResponse>> = restService.getGemRates()
}
