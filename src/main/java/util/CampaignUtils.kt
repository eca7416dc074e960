package util

import com.belsarel.campaigns.datamodel.CampaignType
import com.belsarel.campaigns.datamodel.User
import com.belsarel.commons.model.UserInfo
import java.util.Calendar
import java.util.Date
import com.belsarel.lib.base.LykaBaseApplication
import o.PreferencesStore

/** The campaign dates' format: ISO-8601 in UTC, as o.DateFormats writes them. */
object DateFormats {
    val value = this

    fun dateFormat(date: Date): String = o.DateFormats.formatIso(date)
}

/** The signed-in session the campaign screens read the owner from (null when nobody is signed in). */
class Session {
    fun current(): Session? = if (LykaBaseApplication.instance.isLoggedIn()) this else null

    fun userInfo(): UserInfo = PreferencesStore.readUserInfo()

    companion object {
        val shared = Session()
    }
}

/** The campaign type a type name gives (ignoring case); null and unknown names give RATE_POST. */
fun String?.campaignTypeOf(): CampaignType =
    CampaignType.values().firstOrNull { it.typeName.equals(this, true) } ?: CampaignType.RATE_POST

/** A new gold id: the current UTC time as 17 digits. */
fun newGoldId(): String = o.DateFormats.nowCompact()

fun Date.offset(days: Int = 0): Date = Calendar.getInstance().let {
    it.time = this
    it.add(Calendar.DAY_OF_YEAR, days)
    it.time
}

/** A non-numeric id becomes 0, and missing follow fields become false and 0. */
fun UserInfo.toUser(): User = User(
    id.toLongOrNull() ?: 0L, isVerified, isMerchant, isFollowing ?: false,
    fullName, username, profilePicture, fbId, following ?: 0L
)

/** The CREATOR of a @Parcelize class (Kotlin sources can't name it). */
@Suppress("UNCHECKED_CAST")
inline fun <reified T : android.os.Parcelable> parcelCreator(): android.os.Parcelable.Creator<T> =
    T::class.java.getField("CREATOR").get(null) as android.os.Parcelable.Creator<T>

/** The status a campaign's status id names (ignoring case); null and unknown ids give Unknown. */
fun campaignStatusOf(status: String?): com.belsarel.campaigns.datamodel.CampaignStatus =
    com.belsarel.campaigns.datamodel.CampaignStatus.values().firstOrNull { it.id != null && it.id.equals(status, true) }
        ?: com.belsarel.campaigns.datamodel.CampaignStatus.Unknown

object LabelFormatter {
    fun formatLabel(text: String): String = o.LabelFormatter.format(text)
}

object StringUtils {
    fun nonNull(text: String?): String = text ?: ""
}
