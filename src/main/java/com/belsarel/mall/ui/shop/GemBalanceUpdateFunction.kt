/*
 * Forwards each gem balance it receives to the shop fragment so the fragment can update its
 * balance text view.
 */
package com.belsarel.mall.ui.shop

internal class GemBalanceUpdateFunction(private val shopFragment: ShopFragment) : (Double) -> Unit {
    override fun invoke(balance: Double) {
        shopFragment.updateGemBalanceTextview(balance)
    }
}
