package app

import android.app.Activity

/** What the app hands the campaigns module: the callback for an amount chosen on a campaign screen (none until set). */
object CampaignsModule {
    interface Callback {
        fun onAmountSelected(amount: Double, activity: Activity)
    }

    private var callback: Callback? = null

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    fun getCallback(): Callback? = callback
}
