/*
 * Passes every bank, settlement-account, gem encashment and gem-rate request unchanged to a
 * BankRemoteDataSource and returns its Single of Resource as is. The companion lazily builds one
 * shared instance, so callers that want sharing go through newInstance.
 */
package com.belsarel.service.repository

import com.belsarel.core_lib.service.repository.general.GeneralResponse
import com.belsarel.service.repository.bank.BankRemoteDataSource
import com.belsarel.service.repository.bank.BankSettlementData
import com.belsarel.service.repository.bank.DeleteBankData
import com.belsarel.service.repository.bank.EncashmentData
import com.belsarel.service.repository.bank.GemRatesResponse
import com.belsarel.service.repository.bank.SelectBankResponse
import com.belsarel.service.repository.bank.SettlementBankAccountResponse

import io.reactivex.Single

import java.util.HashMap

import common.Resource

class BankRepository(
    private val remote: BankRemoteDataSource
) {
    companion object {
        val TAG = "BankRepository"
        /**
         * Volatile lets threads reading instance outside the lock see the value written inside it,
         * so they do not build a second repository.
         */
        @Volatile
        private var instance: BankRepository? = null

        /**
         * The first call creates the repository with a new BankRemoteDataSource; later calls
         * return that object without taking the lock.
         */
        fun newInstance() = instance
            ?: synchronized(this) {
                // Checked again under the lock because another thread may have set instance after
                // the first check.
                instance ?: BankRepository(BankRemoteDataSource()).also { instance = it }
            }
    }

    fun encashGem(body: EncashmentData): Single<Resource<GeneralResponse>> {
        return remote.encashGem(body)
    }

    fun cancelGemEncashment(body: EncashmentData): Single<Resource<GeneralResponse>> {
        return remote.cancelGemEncashment(body)
    }

    fun getListBankSettlementAccount(map: HashMap<String, Any>):
            Single<Resource<SettlementBankAccountResponse>> {
        return remote.getListBankSettlementAccount(map)
    }

    fun getBankList(countryCode: String): Single<Resource<SelectBankResponse>> {
        return remote.getBankList(countryCode)
    }

    fun addBankSettlementAccount(body: BankSettlementData): Single<Resource<GeneralResponse>> {
        return remote.addBankSettlementAccount(body)
    }

    fun deleteBankAccount(body: DeleteBankData): Single<Resource<GeneralResponse>> {
        return remote.deleteBankAccount(body)
    }

    fun editBankSettlementAccount(body: BankSettlementData): Single<Resource<GeneralResponse>> {
        return remote.editBankSettlementAccount(body)
    }

    fun getGemRates(): Single<Resource<GemRatesResponse>> {
        return remote.getGemRates()
    }

}
