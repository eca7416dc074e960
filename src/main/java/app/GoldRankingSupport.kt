package app

import android.content.Context
import com.belsarel.core_lib.model.User
import org.joda.time.DateTime

/* What the gold rankings' rows and pages name in this package. */

/** A VIP badge rank's animation file under assets/badge. */
fun Int.toBadgeAssetName(): String = toText()

/** A gem total in its short form ("1.2M"). */
fun Double.format(): String = o.CountFormatter.formatCount(this)

/** ISO-8601 times (the gold boards' next-update times), as the gold influencers' repository reads them. */
object DateUtils {
    fun parseIso(text: String): DateTime? = try {
        DateTime.parse(text)
    } catch (e: IllegalArgumentException) {
        null
    }
}

/** The signed-in user, as the top gold influencers' page reads it. */
object CurrentUser {
    val user: User get() = o.UserSession.getUser()
    val id: Long get() = user.id
    val fullName: String? get() = user.fullName
    val username: String? get() = user.username
}

fun isNetworkConnected(context: Context): Boolean = CommonUtils.isNetworkAvailable(context)

object RankingLogTag {
    const val tag = "Ranking"
}
