/*
 * Keeps two flags in shared preferences that say whether the follow-promoted and
 * watch-promoted-video popups may show. Both read as true until set false, and clear restores that
 * default.
 */
package o

import android.content.Context
import android.content.SharedPreferences

object CampaignPrefs {

    private var prefs: SharedPreferences? = null

    /**
     * Runs once, on the object's first use. If no context is available then, prefs stays null for
     * good, the setters do nothing and both getters return true.
     */
    init {
        prefs = AppContextProvider.context?.getSharedPreferences("CampaignPrefCache", Context.MODE_PRIVATE)
    }

    fun setCanShowFollowPromotedPopup(show: Boolean) {
        prefs?.edit()?.putBoolean(".canShowFollowPromotedPopup", show)?.apply()
    }

    fun setCanShowWatchPromotedVideoPopup(show: Boolean) {
        prefs?.edit()?.putBoolean(".canShowWatchPromotedVideoPopup", show)?.apply()
    }

    fun canShowFollowPromotedPopup(): Boolean = prefs?.getBoolean(".canShowFollowPromotedPopup", true) ?: true

    fun canShowWatchPromotedVideoPopup(): Boolean = prefs?.getBoolean(".canShowWatchPromotedVideoPopup", true) ?: true

    fun clear() {
        prefs?.edit()?.clear()?.apply()
    }
}
