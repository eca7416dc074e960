package com.belsarel.mall.repository

import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.mall.ui.shop.di.ProductsModule
import com.belsarel.mall.util.network.Outcome
import com.belsarel.mall.util.network.Scheduler
import com.belsarel.standin.server.StandInServer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import o.PreferencesStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Paying a mall order with gems: the shop's WalletRepository (wired as ProductsModule wires it) sends the payment to the
// stand-in backend, which takes the gems out of the buyer's wallet and records the payment under the order's reference.
@RunWith(RobolectricTestRunner::class)
class WalletRepositoryTest {
    private val server = StandInServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun payingAnOrderWithGemsTakesThemFromTheBuyersWallet() {
        val maria = server.store.userByName("maria")!!
        PreferencesStore.saveTokenData(TokenData(accessToken = server.store.tokens.issue(maria).get("accessToken").asString))
        val now = object : Scheduler {
            override fun mainThread() = Schedulers.trampoline()
            override fun io() = Schedulers.trampoline()
        }
        val module = ProductsModule()
        val repository = WalletRepository(module.walletRemoteData(module.walletService()), now, CompositeDisposable())
        val outcomes = repository.buyShopWithGemOutcome.test()

        repository.buyShopWithGem(120, "ORD-7")

        val paid = outcomes.values().last() as Outcome.Success
        assertEquals("ORD-7", paid.data.data!!.orderReferenceNumber)
        assertEquals(380.0, maria.get("gems").asDouble, 0.0)
        val record = server.store.table("transactions").last { it.get("userId").asLong == 1L }
        assertEquals(-120.0, record.get("value").asDouble, 0.0)
        assertEquals("shop", record.get("referenceType").asString)
    }
}
