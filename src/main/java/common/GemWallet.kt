package common

import com.belsarel.mall.core.app.ShopModuleApp

/** The user's gem balance as the mall last read it. */
class GemWallet {
    class Balance(val totalGem: Double)

    fun getBalance(): Balance = Balance(ShopModuleApp.gemBalance)
}
