package o

import android.content.Context
import android.content.Intent

/*
 * The rankings menu's boards (each of their screens stops at its own start-up
 * lookup). Those not in the build yet are named, not linked; the gold-giver and gold-digger
 * boards have no screen, only the host their pages name (RankingHost). The
 * most-rated board is o.MostRatedPostRanking.
 */

object UltraRatersRanking {
    fun open(context: Context) = app.TopUltraRatersActivity.start(context)
}

object RankingList {
    /** userType is "user" or "merchant", the extra RankingActivity reads. */
    fun open(context: Context, userType: String) = app.RankingActivity.start(context, userType)
}

object TopGoldGiverRanking {
    fun open(context: Context) = context.startActivity(Intent().setClassName(context, "app.RankingHost"))
}

object TopGoldDiggerRanking {
    fun open(context: Context) = context.startActivity(Intent().setClassName(context, "o.RankingHost"))
}

object TopGoldInfluencerRanking {
    fun open(context: Context) = TopGoldInfluencersActivity.start(context)
}

/** The app settings the rankings menu reads (null until they are fetched). */
object AppSettingsHolder {
    fun current() = app.AppSettingsCache.load()
}

object SettingsChecker {
    /** A board shows only when its setting allows it. */
    fun isOn(setting: com.belsarel.core_lib.appsettings.model.AppSettingsType) =
        setting == com.belsarel.core_lib.appsettings.model.AppSettingsType.ALLOW
}
