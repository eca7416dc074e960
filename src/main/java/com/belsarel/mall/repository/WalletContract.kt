/*
 * Declares the two sides of the wallet layer. Repository methods return nothing and publish their
 * results as Outcome events on one subject per operation. Remote methods return Singles, which the
 * repository chains together.
 */
package com.belsarel.mall.repository

import com.belsarel.mall.repository.network.model.req.BuyShopWithGemReq
import com.belsarel.mall.repository.network.model.req.SendGemReq
import com.belsarel.mall.repository.network.model.res.BuyShopWithGemRes
import com.belsarel.mall.repository.network.model.res.GetGemsRes
import com.belsarel.mall.repository.network.model.res.SendGemRes
import com.belsarel.mall.repository.network.model.res.ValidateUserRes
import com.belsarel.mall.util.network.Outcome

import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

interface WalletContract {

    interface Repository {
        /**
         * This carries GetGemsRes, not SendGemRes, because the sendGems implementation finishes by
         * reloading the gem balance and emits that instead.
         */
        val sendGemsOutcome: PublishSubject<Outcome<GetGemsRes>>
        val sendGemsToSellerOutcome: PublishSubject<Outcome<SendGemRes>>
        val getGemsOutcome: PublishSubject<Outcome<GetGemsRes>>
        val buyShopWithGemOutcome: PublishSubject<Outcome<BuyShopWithGemRes>>

        fun getGems()
        fun sendGems(recipientUsername: String, amount: Double)
        /**
         * Unlike sendGems, the caller supplies the complete request here, and it is passed to
         * Remote.sendGems unchanged.
         */
        fun sendGemsToSeller(sendGemReq: SendGemReq)
        fun buyShopWithGem(gemAmount: Int, orderReferenceNumber: String)
    }

    interface Remote {
        fun sendGems(sendGemReq: SendGemReq): Single<SendGemRes>
        fun getGems(): Single<GetGemsRes>
        fun buyShopWithGem(buyShopWithGemReq: BuyShopWithGemReq): Single<BuyShopWithGemRes>
        /**
         * The repository uses this as a gate before sending gems, so a failure here stops the
         * send.
         */
        fun validateUser(): Single<ValidateUserRes>
    }

}
