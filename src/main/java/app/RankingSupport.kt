package app

import android.app.Activity
import android.content.Context
import android.view.View
import com.belsarel.core_lib.model.User
import com.google.i18n.phonenumbers.PhoneNumberUtil
import o.AnalyticsTracker
import o.ProfileLauncher

/*
 * What the user and merchant rankings (RankingActivity and its gems and followers pages) name in
 * this package: the gems page's adapter, listener and view model are o's, and the small helpers
 * they call.
 */

typealias GemRankAdapter = o.GemRankAdapter

typealias OnUserClickListener = o.OnUserClickListener

typealias OnRankClickListener = o.OnUserClickListener

typealias RankingViewModel = o.RankingViewModel

/** The rankings' screens as they are tracked. */
enum class RankingType(val screenName: String) {
    USER_RANKING("User Ranking"),
    MERCHANT_RANKING("Merchant Ranking")
}

object RankingNavigator {
    fun open(activity: Activity, type: RankingType) = AnalyticsTracker.trackScreen(activity, type.screenName)
}

object EventLogger {
    val instance get() = this

    fun logEvent(category: String, action: String) = AnalyticsTracker.trackEvent(category, action)
}

object Utils {
    /** The region of an international number ("+63..." gives "PH"); null when it is not one. */
    fun countryCodeFromPhone(context: Context, phone: String): String? = try {
        PhoneNumberUtil.getInstance().getRegionCodeForNumber(PhoneNumberUtil.getInstance().parse(phone, null))
    } catch (e: Exception) {
        null
    }
}

object Router {
    /** A ranked user's profile. */
    fun showAccount(context: Context, user: User) =
        context.startActivity(ProfileLauncher.getIntent(context, user.id, user.username, user.isMerchant))
}

fun showView(view: View) {
    view.visibility = View.VISIBLE
}

fun hideView(view: View) {
    view.visibility = View.GONE
}

fun makeVisible(view: View) {
    view.visibility = View.VISIBLE
}

fun makeHidden(view: View) {
    view.visibility = View.INVISIBLE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/** A large count in its short form ("1.2M"). */
fun Long.toText(): String = o.CountFormatter.formatCount(this)

/** A VIP badge rank's animation file under assets/badge. */
fun Int.toText(): String = "$this.json"

/** A screen tracked under its own name. */
fun AnalyticsTracker.Companion.trackScreen(screen: String) = AnalyticsTracker.trackScreen(screen, screen)
