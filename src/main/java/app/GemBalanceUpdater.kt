/*
 * Double callback that writes each received value into ShopModuleApp.gemBalance, replacing the
 * previous balance.
 */
package app

import com.belsarel.mall.core.app.ShopModuleApp

internal object GemBalanceUpdater : (Double) -> Unit {
  public override fun invoke(p1: Double) {
    setGemBalance(p1)
  }

  public fun setGemBalance(`value`: Double) {
    ShopModuleApp.gemBalance = `value`
  }
}
