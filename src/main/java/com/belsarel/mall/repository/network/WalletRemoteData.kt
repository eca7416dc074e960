/*
 * Implements the wallet remote contract by handing each call straight to WalletService, adding
 * only an amount check before sending gems.
 */
package com.belsarel.mall.repository.network

import com.belsarel.mall.repository.WalletContract
import com.belsarel.mall.repository.network.model.req.BuyShopWithGemReq
import com.belsarel.mall.repository.network.model.req.SendGemReq
import com.belsarel.mall.repository.network.model.res.BuyShopWithGemRes
import com.belsarel.mall.repository.network.model.res.GetGemsRes
import com.belsarel.mall.repository.network.model.res.SendGemRes
import com.belsarel.mall.repository.network.model.res.ValidateUserRes

import io.reactivex.Single

class WalletRemoteData(private val walletService: WalletService) : WalletContract.Remote {
    override fun buyShopWithGem(buyShopWithGemReq: BuyShopWithGemReq): Single<BuyShopWithGemRes> {
        // The named argument is needed because the service puts the defaulted url first; a
        // positional call would not compile.
        return walletService.buyShopWithGems(buyShopWithGemReq = buyShopWithGemReq)
    }

    override fun validateUser(): Single<ValidateUserRes> = walletService.validateUsersInWallet()

    override fun sendGems(sendGemReq: SendGemReq): Single<SendGemRes> {
        return when {
            // A zero or negative amount fails at once without any request: amount 0 emits this
            // error, while 5 is passed on to the service.
            sendGemReq.amount <= 0 -> Single.error(Throwable("Invalid amount in SendGemReq!"))
            else -> walletService.sendGems(sendGemReq = sendGemReq)
        }
    }

    override fun getGems(): Single<GetGemsRes> {
        return walletService.getGems()
    }
}
