package o

import android.app.Activity
import android.content.Context
import app.CampaignsModule
import com.belsarel.mall.core.app.ShopModuleApp

/** The campaigns' view of the gem wallet: the balance the app last read, and the app's hand-off for buying the gems an ad lacks (none until the app sets it). */
class BalanceHolder {
    class PlayableBalance(private val gems: Double) {
        fun amount(): Double = gems
    }

    class PurchaseTracker(private val callback: CampaignsModule.Callback) {
        fun trackPurchase(amount: Double, context: Context) {
            (context as? Activity)?.let { callback.onAmountSelected(amount, it) }
        }
    }

    fun currentBalance(): PlayableBalance? = PlayableBalance(ShopModuleApp.gemBalance)

    fun currentTracker(): PurchaseTracker? = CampaignsModule.getCallback()?.let { PurchaseTracker(it) }

    companion object {
        val instance = BalanceHolder()
    }
}
