package common

import android.view.View
import android.widget.TextView
import com.belsarel.ultrarate.model.UltraRateUser

/* What the small plaque (SmallPlaque) and the live comment (LiveCommentView) name their helpers. */

/** The plaque tiers are the badge tiers (codes 1 to 11). */
typealias PlaqueStyle = o.BadgeType
typealias BadgeLevel = o.BadgeType
typealias SmallPlaqueBinding = databinding.UltrarateSmallPlaqueBinding

/** A rating's tier: the one whose code it is (as PlaqueView's); another rating has none. */
fun Double.toPlaqueStyle(): PlaqueStyle? = PlaqueDesigns.fromDiamondRating(this)

fun formatDiamondRating(rating: Double, suffix: String): String = o.GemFormatter.format(rating, suffix)

fun View.setClickAction(block: () -> Unit) = setOnClickListener { block() }

object BadgeLevels {
    fun fromRating(rating: Double): BadgeLevel? = PlaqueDesigns.fromDiamondRating(rating)

    fun formatAmount(rating: Double): String = o.formatDiamondRating(rating)
}

object UserLabels {
    fun bindUsername(textView: TextView, user: UltraRateUser) = UserDisplay.bind(textView, user)

    fun badgeFileName(rank: Int): String = UserDisplay.nameFor(rank)
}
