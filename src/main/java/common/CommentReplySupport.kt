package common

import android.view.View
import android.widget.TextView
import app.bind
import app.toBadgeAssetName
import com.belsarel.ultrarate.model.UltraRateCommentReply
import com.belsarel.ultrarate.model.UltraRateUser
import o.hide
import o.show

/* What the reply under an ultra rate (CommentReplyView) names its helpers. */

typealias PlaqueTier = o.BadgeType

object PlaqueRatings {
    fun tierOf(rating: Double): PlaqueTier? = PlaqueDesigns.fromDiamondRating(rating)
}

/** A long press on a reply hands it to the comment list, which offers its actions (CommentAdapter calls it ReplyActionListener). */
interface CommentActionListener {
    fun onReply(reply: UltraRateCommentReply?)

    fun onCommentLongClick(reply: UltraRateCommentReply?) = onReply(reply)
}

/** The sender's name with its verified badge, and its rank badge's animation under assets/badge. */
object UserDisplay {
    fun bind(textView: TextView, user: UltraRateUser) = textView.bind(user)

    fun nameFor(rank: Int): String = rank.toBadgeAssetName()
}

object Visibility {
    fun show(view: View) = view.show()

    fun hide(view: View) = view.hide()
}

object LogTags {
    const val LOTTIE = "lottie"
}
