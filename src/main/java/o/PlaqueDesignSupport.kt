package o

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.bind
import app.loadCountryFlag
import app.toBadgeAssetName
import com.belsarel.ultrarate.model.UltraRateUser
import util.RateFormat

/* What the plaque designs of this package call their shared helpers. */

fun Double.formatRating(): String = RateFormat.format(this, "")

fun Double.formatGem(): String = RateFormat.format(this, "")

@JvmName("formatGemAmount")
fun formatGem(gem: Double): String = gem.formatGem()

fun formatDiamondRating(rating: Double): String = rating.formatRating()

fun formatDiamonds(diamonds: Double): String = diamonds.formatRating()

object GemFormatter {
    fun format(gem: Double, suffix: String): String = RateFormat.format(gem, suffix)
}

/** The sender's rank badge animation under assets/badge, and the name with its verified badge. */
object BadgeNames {
    fun forRank(rank: Int): String = rank.toBadgeAssetName()
}

object UserRankStyles {
    fun forRank(rank: Int): String = BadgeNames.forRank(rank)

    fun bind(textView: TextView, user: UltraRateUser) = textView.bind(user)
}

object DesignTool {
    fun loadAvatar(view: ImageView, avatarUrl: String?, isAnonymous: Boolean) = AvatarLoader.load(view, avatarUrl, isAnonymous)
}

typealias AvatarImageLoader = AvatarLoader

/** The signed-in user's country flag. */
object CountryFlagLoader {
    fun load(imageView: ImageView) = imageView.loadCountryFlag()
}

object Transitions {
    fun show(view: View) = view.show()

    fun hide(view: View) = view.hide()
}

object LogTags {
    const val TAG = "UltraRatePlaque"
}

typealias UltraRateLogger = LogTags
