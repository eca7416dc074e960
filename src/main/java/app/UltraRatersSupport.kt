package app

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.belsarel.core_lib.model.User
import java.util.Locale

/*
 * What the top ultra raters screen and its local page name in this package: the pages under the
 * names the screen gives them, and the helpers they call.
 */

typealias LocalRankingFragment = TopUltraRatersLocalFragment

/** The global board: "coming soon". */
typealias GlobalRankingFragment = o.RankingFragment

enum class RankingScreen {
    TOP_ULTRA_RATERS
}

object TitleFormatter {
    /** Each word capitalised ("local" gives "Local"). */
    fun format(text: String): String =
        text.split(" ").joinToString(" ") { word -> word.replaceFirstChar { it.titlecase(Locale.getDefault()) } }
}

object RankingFormatter {
    fun formatRating(rating: Long): String = o.CountFormatter.formatCount(rating)

    /** The gold boards' diamonds. */
    fun format(diamonds: Double): String = diamonds.format()

    /** A VIP badge rank's animation file under assets/badge. */
    fun badgeAssetName(rank: Int): String = rank.toText()
}

/** A ranked user's profile, from the ultra raters board. */
object RankingProfileActivity {
    fun start(context: Context, user: User) = Router.showAccount(context, user)
}

/** The username with the user's verified mark, as the ranking rows show it. */
fun ViewHelper.setUsername(textView: TextView, user: User) = textView.bindUser(user)

fun ImageLoader.load(imageView: ImageView, url: String?, context: Context) = load(imageView, url)

fun o.UserSession.Companion.userId(): Long = getUserId()

fun Context.isNetworkAvailable(): Boolean = isOnline()

typealias TopUltraRatersViewModel = o.TopUltraRatersViewModel

/** A user's profile, from the ultra raters page and the merchants search page (which reads the profile's answer, 1010). */
object UserProfileActivity {
    fun start(context: Context, user: User) = Navigator.openProfile(context, user)
}
