/*
 * Persists ranking data, their expiry times and the user's ranking visibility settings as Gson
 * JSON in one private SharedPreferences file, with save, read, remove and clear operations per
 * ranking category. Each category maps a scope plus a type or DateRange name to a fixed preference
 * key through a pair of key functions, one for the data and one for the expiry long. A save and a
 * later read therefore meet only when they pass the same pair. The JSON reads catch any exception
 * and return null or an empty list. Writes use apply, so a read right after a save already sees
 * the new value in memory.
 */
package o

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belsarel.android.ranking.model.FollowerRank
import com.belsarel.android.ranking.model.GemRank
import com.belsarel.android.ranking.repository.network.model.response.GoldenGemRankingData
import com.belsarel.android.ranking.repository.network.model.response.GoldenGemRankingVisibilityData
import com.belsarel.android.ranking.repository.network.model.response.MostRatedPostResData
import com.belsarel.android.ranking.repository.network.model.response.MyUltraRateVisibilityResData
import com.belsarel.android.ranking.repository.network.model.response.TopUltraRatersData
import com.belsarel.android.ranking.ui.ranking.model.DateRange
import com.belsarel.lib.base.LykaBaseApplication

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

import java.lang.reflect.Type

/**
 * A single shared object: gson and prefs are created on first access and used by every caller,
 * including GoldGiverRankingRepository.
 */
object RankingCache {


    /**
     * Named TypeToken subclass that captures List<FollowerRank> together with its element type,
     * which a plain class literal would lose to erasure.
     */
    class FollowerRankListToken : TypeToken<List<FollowerRank>>()

    /**
     * These six subclasses all capture the same GoldenGemRankingData type, so each yields an equal
     * Type for Gson.
     */
    class GoldenGemRankingDataToken : TypeToken<GoldenGemRankingData>()
    class GoldenGemRankingDataValueToken : TypeToken<GoldenGemRankingData>()
    class GoldenGemRankingDataExtraToken : TypeToken<GoldenGemRankingData>()
    class GoldenGemRankingDataTargetToken : TypeToken<GoldenGemRankingData>()
    class GoldenGemRankingDataCallbackToken : TypeToken<GoldenGemRankingData>()
    class GoldenGemRankingDataChannelToken : TypeToken<GoldenGemRankingData>()

    class GemRankListToken : TypeToken<List<GemRank>>()

    class MostRatedPostResDataToken : TypeToken<MostRatedPostResData>()

    class TopUltraRatersDataToken : TypeToken<TopUltraRatersData>()
    class TopUltraRatersDataPostToken : TypeToken<TopUltraRatersData>()


    /**
     * One default-configured Gson instance serializes and parses every category stored here.
     */
    private val gson = Gson()

    /**
     * Resolved once, when RankingCache is first touched, so LykaBaseApplication.getInstance() must
     * already return the application by then; MODE_PRIVATE limits the file to this app.
     */
    private var prefs: SharedPreferences = LykaBaseApplication.getInstance().getSharedPreferences(
        "LykaPrefCache", Context.MODE_PRIVATE)

    /**
     * Overwrites any earlier list stored for the same type and scope; the expiry is kept
     * separately and is written by saveFollowerRankingExpiry.
     */
    fun saveFollowerRankings(rankings: List<FollowerRank>, type: String, scope: String) {
        val rankingsJson = gson.toJson(rankings)
        prefs.edit().putString(getFollowerRankingKey(type, scope), rankingsJson).apply()
    }

    /**
     * The read runs on each subscription, on whatever thread the subscriber uses, and emits one
     * list followed by completion; parse failures arrive as an empty list, not through onError.
     */
    fun getFollowerRankings(type: String, scope: String): Observable<List<FollowerRank>> {
        return Observable.create { emitter: ObservableEmitter<List<FollowerRank>> ->
            val data: List<FollowerRank> = readFollowerRankings(type, scope)
            emitter.onNext(data)
            emitter.onComplete()
        }
    }

    private fun readFollowerRankings(type: String, scope: String): List<FollowerRank> {
        // The anonymous subclass keeps the FollowerRank element type in the Type; without it Gson
        // would build a list of untyped maps.
        val followerRankingType: Type = object : TypeToken<List<FollowerRank>>() {}.type
        return try {
            gson.fromJson(prefs.getString(getFollowerRankingKey(type, scope), ""),
                followerRankingType)
        } catch (e: Exception) {
            // Any exception, such as malformed JSON, returns an empty ArrayList, so subscribers
            // still receive a value.
            ArrayList()
        }
    }

    fun saveFollowerRankingExpiry(expiry: Long, type: String, scope: String) {
        prefs.edit()
            .putLong(getFollowerRankingExpiryKey(type, scope), expiry).apply()
    }

    fun getFollowerRankingExpiry(type: String, scope: String): Long {
        // Returns 0 when no expiry was saved, which is earlier than any real epoch-millisecond
        // time.
        return prefs.getLong(getFollowerRankingExpiryKey(type, scope), 0)
    }

    /**
     * Scope and type are compared exactly and case-sensitively: ("user", "LOCAL") gives
     * rank_followers_local_user, while ("User", "local") falls to both else branches and gives
     * rank_followers_global_merchant.
     */
    private fun getFollowerRankingKey(type: String, scope: String): String {
        return if (scope == "LOCAL") {
            if (type == "user")
                "rank_followers_local_user"
            else
                "rank_followers_local_merchant"
        } else {
            if (type == "user")
                "rank_followers_global_user"
            else
                "rank_followers_global_merchant"
        }
    }

    /**
     * Mirrors getFollowerRankingKey with an _expire suffix, so a list and its expiry always fall
     * in the same scope and type branch.
     */
    private fun getFollowerRankingExpiryKey(type: String, scope: String): String {
        return if (scope == "LOCAL") {
            if (type == "user")
                "rank_followers_local_user_expire"
            else
                "rank_followers_local_merchant_expire"
        } else {
            if (type == "user")
                "rank_followers_global_user_expire"
            else
                "rank_followers_global_merchant_expire"
        }
    }

    /**
     * Same pattern as the follower rankings, but under rank_gems keys.
     */
    fun saveGemRankings(rankings: List<GemRank>, type: String, scope: String) {
        val rankingsJson = gson.toJson(rankings)
        prefs.edit().putString(getGemRankingKey(type, scope), rankingsJson).apply()
    }

    /**
     * Cold Observable like getFollowerRankings: one list per subscription, and an empty list when
     * parsing fails.
     */
    fun getGemRankings(type: String, scope: String): Observable<List<GemRank>> {
        return Observable.create { emitter: ObservableEmitter<List<GemRank>> ->
            val data: List<GemRank> = readGemRankings(type, scope)
            emitter.onNext(data)
            emitter.onComplete()
        }
    }

    private fun readGemRankings(type: String, scope: String): List<GemRank> {
        val gemRankingType: Type = object : TypeToken<List<GemRank>>() {}.type
        return try {
            gson.fromJson(prefs.getString(getGemRankingKey(type, scope), ""), gemRankingType)
        } catch (e: Exception) {
            ArrayList()
        }
    }

    fun saveGemRankingExpiry(expiry: Long, type: String, scope: String) {
        prefs.edit().putLong(getGemRankingExpiryKey(type, scope), expiry).apply()
    }

    fun getGemRankingExpiry(type: String, scope: String): Long {
        // Returns 0 when nothing was saved under this type and scope.
        return prefs.getLong(getGemRankingExpiryKey(type, scope), 0)
    }

    /**
     * Any type other than "user" maps to merchant, and any scope other than "LOCAL" maps to
     * global, so ("merchant", "GLOBAL") and ("x", "y") both give rank_gems_global_merchant.
     */
    private fun getGemRankingKey(type: String, scope: String): String {
        return if (scope == "LOCAL") {
            if (type == "user")
                "rank_gems_local_user"
            else
                "rank_gems_local_merchant"
        } else {
            if (type == "user")
                "rank_gems_global_user"
            else
                "rank_gems_global_merchant"
        }
    }

    /**
     * Keeps the same branch layout as getGemRankingKey, so a change to one key set has to be
     * matched here.
     */
    private fun getGemRankingExpiryKey(type: String, scope: String): String {
        return if (scope == "LOCAL") {
            if (type == "user")
                "rank_gems_local_user_expire"
            else
                "rank_gems_local_merchant_expire"
        } else {
            if (type == "user")
                "rank_gems_global_user_expire"
            else
                "rank_gems_global_merchant_expire"
        }
    }

    /**
     * Stores the whole TopUltraRatersData object for one filter and scope. All non-LOCAL scopes
     * share one key, so a global save for any filter replaces the previous global entry.
     */
    fun saveTopUltraRaters(rankings: TopUltraRatersData, filterType: String, scope: String) {
        val topUltraRaterJson = gson.toJson(rankings)
        prefs.edit().putString(
            getTopUltraRatersKey(
                filterType,
                scope
            ), topUltraRaterJson
        ).apply()
    }

    /**
     * Returns null when the entry is missing or cannot be parsed, so callers must handle the empty
     * case.
     */
    fun getTopUltraRaters(filterType: String, scope: String): TopUltraRatersData? {
        return readTopUltraRaters(filterType, scope)
    }

    private fun readTopUltraRaters(type: String, scope: String): TopUltraRatersData? {
        val rankingType: java.lang.reflect.Type =
            object : TypeToken<TopUltraRatersData>() {
            }.type
        return try {
            gson.fromJson(
                prefs.getString(
                    getTopUltraRatersKey(
                        type,
                        scope
                    ), ""
                ), rankingType
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Visibility is stored under one fixed key rather than per scope or filter, so each save
     * replaces the last one.
     */
    fun saveMyUltraRateVisibility(ultraRateVisibility: MyUltraRateVisibilityResData) {
        val ultraRateVisibilityJson = gson.toJson(ultraRateVisibility)
        prefs.edit().putString(
            "PERSONAL_ULTRA_RATE_VISIBILITY",
            ultraRateVisibilityJson
        ).apply()
    }

    /**
     * Removes only the visibility entry; rankings and expiries remain.
     */
    fun clearMyUltraRateVisibility() {
        prefs.edit().remove("PERSONAL_ULTRA_RATE_VISIBILITY").apply()
    }

    /**
     * Null when nothing has been saved since the last clear, or when parsing fails.
     */
    fun getMyUltraRateVisibility(): MyUltraRateVisibilityResData? {
        val rankingType: java.lang.reflect.Type =
            object : TypeToken<MyUltraRateVisibilityResData>() {
            }.type
        return try {
            gson.fromJson(
                prefs.getString(
                    "PERSONAL_ULTRA_RATE_VISIBILITY",
                    ""
                ), rankingType
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Goes through getTopUltraRatersExpiryKey, so the same LOCAL and DAILY/WEEKLY/else mapping
     * applies to the stored time.
     */
    fun saveTopUltraRatersExpiry(expiry: Long, filterType: String, scope: String) {
        prefs.edit().putLong(
            getTopUltraRatersExpiryKey(filterType, scope),
            expiry
        ).apply()
    }

    /**
     * ("WEEKLY", "LOCAL") gives TOP_ULTRA_RATERS_LOCAL_WEEKLY. An unknown filter such as "YEARLY"
     * under LOCAL falls to MONTHLY. ("DAILY", "GLOBAL") gives TOP_ULTRA_RATERS_GLOBAL, because the
     * filter is ignored outside LOCAL.
     */
    private fun getTopUltraRatersKey(type: String, scope: String): String {
        return if (scope == "LOCAL") {
            when (type) {
                DateRange.DAILY.name -> {
                    "TOP_ULTRA_RATERS_LOCAL_DAILY"
                }
                DateRange.WEEKLY.name -> {
                    "TOP_ULTRA_RATERS_LOCAL_WEEKLY"
                }
                else -> {
                    "TOP_ULTRA_RATERS_LOCAL_MONTHLY"
                }
            }
        } else {
            "TOP_ULTRA_RATERS_GLOBAL"
        }
    }

    /**
     * Removes the three local entries in one edit; the global entry and every expiry key are left
     * in place.
     */
    fun clearTopUltraRaters() {
        prefs.edit().apply {
            remove("TOP_ULTRA_RATERS_LOCAL_DAILY")
            remove("TOP_ULTRA_RATERS_LOCAL_WEEKLY")
            remove("TOP_ULTRA_RATERS_LOCAL_MONTHLY")
            apply()
        }
    }

    /**
     * Parallel to getTopUltraRatersKey with EXPIRATION inserted: one key per local period plus a
     * single global key.
     */
    private fun getTopUltraRatersExpiryKey(
        type: String,
        scope: String
    ): String {
        return if (scope == "LOCAL") {
            when (type) {
                DateRange.DAILY.name -> {
                    "TOP_ULTRA_RATERS_LOCAL_EXPIRATION_DAILY"
                }
                DateRange.WEEKLY.name -> {
                    "TOP_ULTRA_RATERS_LOCAL_EXPIRATION_WEEKLY"
                }
                else -> {
                    "TOP_ULTRA_RATERS_LOCAL_EXPIRATION_MONTHLY"
                }
            }
        } else {
            "TOP_ULTRA_RATERS_GLOBAL_EXPIRATION"
        }
    }

    /**
     * Removes only the data entry for this filter and scope; its expiry stays stored.
     */
    fun removeTopUltraRaters(filterType: String, scope: String) {
        prefs.edit().remove(
            getTopUltraRatersKey(filterType, scope)).apply()
    }

    /**
     * Same layout as the top ultra raters, under MOST_RATED_POST keys, so a global save for any
     * filter writes the one shared global entry.
     */
    fun saveMostRatedPosts(rankings: MostRatedPostResData, filterType: String, scope: String) {
        val mostRatedPostJson = gson.toJson(rankings)
        prefs.edit().putString(
            getMostRatedPostsKey(
                filterType,
                scope
            ), mostRatedPostJson
        ).apply()
    }

    /**
     * Null on a missing or unreadable entry.
     */
    fun getMostRatedPosts(filterType: String, scope: String): MostRatedPostResData? {
        return readMostRatedPosts(filterType, scope)
    }

    private fun readMostRatedPosts(type: String, scope: String): MostRatedPostResData? {
        val rankingType: java.lang.reflect.Type = object : TypeToken<MostRatedPostResData>() {}.type
        return try {
            gson.fromJson(
                prefs.getString(
                    getMostRatedPostsKey(
                        type,
                        scope
                    ), ""
                ), rankingType
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The time lands under getMostRatedPostsExpiryKey, next to the data key chosen by the same
     * filter and scope.
     */
    fun saveMostRatedPostsExpiry(expiry: Long, filterType: String, scope: String) {
        prefs.edit().putLong(
            getMostRatedPostsExpiryKey(filterType, scope),
            expiry
        ).apply()
    }

    /**
     * ("DAILY", "LOCAL") gives MOST_RATED_POST_LOCAL_DAILY, and every non-LOCAL scope gives
     * MOST_RATED_POST_GLOBAL whatever the filter.
     */
    private fun getMostRatedPostsKey(type: String, scope: String): String {
        return if (scope == "LOCAL") {
            when (type) {
                DateRange.DAILY.name -> {
                    "MOST_RATED_POST_LOCAL_DAILY"
                }
                DateRange.WEEKLY.name -> {
                    "MOST_RATED_POST_LOCAL_WEEKLY"
                }
                else -> {
                    "MOST_RATED_POST_LOCAL_MONTHLY"
                }
            }
        } else {
            "MOST_RATED_POST_GLOBAL"
        }
    }

    private fun getMostRatedPostsExpiryKey(
        type: String,
        scope: String
    ): String {
        return if (scope == "LOCAL") {
            when (type) {
                DateRange.DAILY.name -> {
                    "MOST_RATED_POST_LOCAL_EXPIRATION_DAILY"
                }
                DateRange.WEEKLY.name -> {
                    "MOST_RATED_POST_LOCAL_EXPIRATION_WEEKLY"
                }
                else -> {
                    "MOST_RATED_POST_LOCAL_EXPIRATION_MONTHLY"
                }
            }
        } else {
            "MOST_RATED_POST_GLOBAL_EXPIRATION"
        }
    }

    /**
     * Removes the data entry only; the matching expiry key is untouched.
     */
    fun removeMostRatedPosts(filterType: String, scope: String) {
        prefs.edit().remove(
            getMostRatedPostsKey(filterType, scope)).apply()
    }

    /**
     * Written by GoldGiverRankingRepository after a successful network fetch, under the key from
     * getGoldenGiversKey.
     */
    fun saveGoldenGiversRankings(rankings: GoldenGemRankingData, filterType: String, scope: String) {
        val rankingsJson = gson.toJson(rankings)
        prefs.edit().putString(getGoldenGiversKey(filterType, scope), rankingsJson).apply()
    }

    /**
     * GoldGiverRankingRepository reads this both to emit the cached ranking and to take
     * nextUpdateTime for its staleness check, so a null here makes the data count as stale.
     */
    fun getGoldenGiversRankings(filterType: String, scope: String): GoldenGemRankingData? {
        return readGoldenGiversRankings(filterType, scope)
    }

    private fun readGoldenGiversRankings(type: String, scope: String): GoldenGemRankingData? {
        val rankingType: java.lang.reflect.Type =
            object : TypeToken<GoldenGemRankingData>() {}.type
        return try {
            gson.fromJson(prefs.getString(getGoldenGiversKey(type, scope), ""), rankingType)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Stores one visibility object under a fixed key, replacing any earlier one;
     * GoldGiverRankingRepository writes it after a successful visibility fetch.
     */
    fun saveGoldenGiversVisibility(ultraRateVisibility: GoldenGemRankingVisibilityData) {
        val ultraRateVisibilityJson = gson.toJson(ultraRateVisibility)
        prefs.edit().putString(
            "PERSONAL_GOLD_GIVERS_VISIBILITY",
            ultraRateVisibilityJson
        ).apply()
    }

    /**
     * Null when nothing is stored, after clearGoldenGiversVisibility, or on a parse failure; the
     * repository still wraps that null in a success.
     */
    fun getGoldenGiversVisibility(): GoldenGemRankingVisibilityData? {
        val rankingType: java.lang.reflect.Type = object : TypeToken<GoldenGemRankingVisibilityData>() {}.type
        return try {
            gson.fromJson(
                prefs.getString(
                    "PERSONAL_GOLD_GIVERS_VISIBILITY",
                    ""
                ), rankingType
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The repository stores this only when the network nextUpdateTime parses; its freshness check
     * reads the ranking's own nextUpdateTime instead.
     */
    fun saveGoldenGiversExpiry(expiry: Long, filterType: String, scope: String) {
        prefs.edit()
            .putLong(getGoldenGiversExpiryKey(filterType, scope), expiry).apply()
    }

    /**
     * ("MONTHLY", "LOCAL") gives TOP_GOLD_GIVERS_LOCAL_MONTHLY. ("DAILY", "GLOBAL") and ("WEEKLY",
     * "GLOBAL") both give TOP_GOLD_GIVERS_GLOBAL, so in the repository a global fetch for one date
     * range replaces the entry read for every other range.
     */
    private fun getGoldenGiversKey(type: String, scope: String): String {
        return if (scope == "LOCAL") {
            when (type) {
                DateRange.DAILY.name -> {
                    "TOP_GOLD_GIVERS_LOCAL_DAILY"
                }
                DateRange.WEEKLY.name -> {
                    "TOP_GOLD_GIVERS_LOCAL_WEEKLY"
                }
                else -> {
                    "TOP_GOLD_GIVERS_LOCAL_MONTHLY"
                }
            }
        } else {
            "TOP_GOLD_GIVERS_GLOBAL"
        }
    }

    /** Drops the saved visibility, so the next fetch starts from none. */
    fun clearGoldenGiversVisibility() {
        prefs.edit().remove("PERSONAL_GOLD_GIVERS_VISIBILITY").apply()
    }

    /**
     * Drops the three local rankings in a single apply; the global ranking, the expiries and the
     * visibility stay.
     */
    fun clearGoldenGivers() {
        prefs.edit().apply {
            remove("TOP_GOLD_GIVERS_LOCAL_DAILY")
            remove("TOP_GOLD_GIVERS_LOCAL_WEEKLY")
            remove("TOP_GOLD_GIVERS_LOCAL_MONTHLY")
            apply()
        }
    }

    /**
     * Mirrors getGoldenGiversKey, so a ranking and its expiry fall in the same branch.
     */
    private fun getGoldenGiversExpiryKey(type: String, scope: String): String {
        return if (scope == "LOCAL") {
            when (type) {
                DateRange.DAILY.name -> {
                    "TOP_GOLD_GIVERS_LOCAL_EXPIRATION_DAILY"
                }
                DateRange.WEEKLY.name -> {
                    "TOP_GOLD_GIVERS_LOCAL_EXPIRATION_WEEKLY"
                }
                else -> {
                    "TOP_GOLD_GIVERS_LOCAL_EXPIRATION_MONTHLY"
                }
            }
        } else {
            "TOP_GOLD_GIVERS_GLOBAL_EXPIRATION"
        }
    }

    /**
     * The repository calls this just before saving a new ranking under the same key; the expiry
     * entry is not touched.
     */
    fun removeGoldenGivers(filterType: String, scope: String) {
        prefs.edit().remove(getGoldenGiversKey(filterType, scope)).apply()
    }

    /**
     * Golden diggers reuse GoldenGemRankingData and the golden-giver key scheme, only under
     * TOP_GOLD_DIGGERS names.
     */
    fun saveGoldenDiggersRankings(rankings: GoldenGemRankingData, filterType: String, scope: String) {
        val rankingsJson = gson.toJson(rankings)
        prefs.edit().putString(getGoldenDiggersKey(filterType, scope), rankingsJson).apply()
    }

    /**
     * Null when the entry is missing or unreadable.
     */
    fun getGoldenDiggersRankings(filterType: String, scope: String): GoldenGemRankingData? {
        return readGoldenDiggersRankings(filterType, scope)
    }

    private fun readGoldenDiggersRankings(type: String, scope: String): GoldenGemRankingData? {
        val rankingType: Type = object : TypeToken<GoldenGemRankingData>() {}.type
        return try {
            gson.fromJson(prefs.getString(getGoldenDiggersKey(type, scope), ""), rankingType)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Fixed key for the diggers' visibility, separate from the givers' and influencers' entries,
     * so each category's setting is cached on its own.
     */
    fun saveGoldenDiggersVisibility(ultraRateVisibility: GoldenGemRankingVisibilityData) {
        val ultraRateVisibilityJson = gson.toJson(ultraRateVisibility)
        prefs.edit().putString("PERSONAL_GOLD_DIGGERS_VISIBILITY",
            ultraRateVisibilityJson).apply()
    }

    /**
     * Null when nothing is saved or when parsing fails.
     */
    fun getGoldenDiggersVisibility(): GoldenGemRankingVisibilityData? {
        val rankingType: Type =
            object : TypeToken<GoldenGemRankingVisibilityData>() {
            }.type
        return try {
            gson.fromJson(
                prefs.getString("PERSONAL_GOLD_DIGGERS_VISIBILITY", ""),
                rankingType
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Written under getGoldenDiggersExpiryKey, which follows the same LOCAL and period mapping as
     * the data key.
     */
    fun saveGoldenDiggersExpiry(expiry: Long, filterType: String, scope: String) {
        prefs.edit().putLong(getGoldenDiggersExpiryKey(filterType, scope), expiry).apply()
    }

    /**
     * ("WEEKLY", "LOCAL") gives TOP_GOLD_DIGGERS_LOCAL_WEEKLY, and any non-LOCAL scope shares
     * TOP_GOLD_DIGGERS_GLOBAL.
     */
    private fun getGoldenDiggersKey(type: String, scope: String): String {
        return if (scope == "LOCAL") {
            when (type) {
                DateRange.DAILY.name -> {
                    "TOP_GOLD_DIGGERS_LOCAL_DAILY"
                }
                DateRange.WEEKLY.name -> {
                    "TOP_GOLD_DIGGERS_LOCAL_WEEKLY"
                }
                else -> {
                    "TOP_GOLD_DIGGERS_LOCAL_MONTHLY"
                }
            }
        } else {
            "TOP_GOLD_DIGGERS_GLOBAL"
        }
    }

    /** Drops the saved visibility, so the next fetch starts from none. */
    fun clearGoldenDiggersVisibility() {
        prefs.edit().remove("PERSONAL_GOLD_DIGGERS_VISIBILITY").apply()
    }

    /**
     * Removes only the three local entries; the global entry, the expiries and the visibility
     * remain.
     */
    fun clearGoldenDiggers() {
        prefs.edit().apply {
            remove("TOP_GOLD_DIGGERS_LOCAL_DAILY")
            remove("TOP_GOLD_DIGGERS_LOCAL_WEEKLY")
            remove("TOP_GOLD_DIGGERS_LOCAL_MONTHLY")
            apply()
        }
    }

    /**
     * Mirrors getGoldenDiggersKey with EXPIRATION inserted, so the data and expiry keys stay
     * paired.
     */
    private fun getGoldenDiggersExpiryKey(type: String, scope: String): String {
        return if (scope == "LOCAL") {
            when (type) {
                DateRange.DAILY.name -> {
                    "TOP_GOLD_DIGGERS_LOCAL_EXPIRATION_DAILY"
                }
                DateRange.WEEKLY.name -> {
                    "TOP_GOLD_DIGGERS_LOCAL_EXPIRATION_WEEKLY"
                }
                else -> {
                    "TOP_GOLD_DIGGERS_LOCAL_EXPIRATION_MONTHLY"
                }
            }
        } else {
            "TOP_GOLD_DIGGERS_GLOBAL_EXPIRATION"
        }
    }

    /**
     * Removes the data entry only; its expiry remains.
     */
    fun removeGoldenDiggers(filterType: String, scope: String) {
        prefs.edit().remove(getGoldenDiggersKey(filterType, scope)).apply()
    }

    /**
     * Influencers follow the same pattern as givers and diggers with TOP_GOLD_INFLUENCERS keys,
     * and a save replaces the entry stored under that key.
     */
    fun saveGoldenInfluencersRankings(rankings: GoldenGemRankingData, filterType: String, scope: String) {
        val rankingsJson = gson.toJson(rankings)
        prefs.edit().putString(getGoldenInfluencersKey(filterType, scope), rankingsJson).apply()
    }

    /**
     * Null when the entry is missing or cannot be parsed.
     */
    fun getGoldenInfluencersRankings(filterType: String, scope: String): GoldenGemRankingData? {
        return readGoldenInfluencersRankings(filterType, scope)
    }

    private fun readGoldenInfluencersRankings(type: String, scope: String): GoldenGemRankingData? {
        val rankingType: java.lang.reflect.Type =
            object : TypeToken<GoldenGemRankingData>() {}.type
        return try {
            gson.fromJson(prefs.getString(getGoldenInfluencersKey(type, scope), ""), rankingType)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * One fixed key holds the influencers' visibility, independent of scope and filter, so each
     * save replaces the previous value.
     */
    fun saveGoldenInfluencersVisibility(ultraRateVisibility: GoldenGemRankingVisibilityData) {
        val ultraRateVisibilityJson = gson.toJson(ultraRateVisibility)
        prefs.edit().putString(
            "PERSONAL_GOLD_INFLUENCERS_VISIBILITY",
            ultraRateVisibilityJson
        ).apply()
    }

    /**
     * Null when nothing is stored, after clearGoldenInfluencersVisibility, or on a parse failure.
     */
    fun getGoldenInfluencersVisibility(): GoldenGemRankingVisibilityData? {
        val rankingType: java.lang.reflect.Type =
            object : TypeToken<GoldenGemRankingVisibilityData>() {
            }.type
        return try {
            gson.fromJson(
                prefs.getString(
                    "PERSONAL_GOLD_INFLUENCERS_VISIBILITY",
                    ""
                ), rankingType
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Stored next to the ranking under the key chosen by getGoldenInfluencersExpiryKey.
     */
    fun saveGoldenInfluencersExpiry(expiry: Long, filterType: String, scope: String) {
        prefs.edit()
            .putLong(getGoldenInfluencersExpiryKey(filterType, scope), expiry).apply()
    }

    /**
     * ("DAILY", "LOCAL") gives TOP_GOLD_INFLUENCERS_LOCAL_DAILY, an unknown filter under LOCAL
     * falls to MONTHLY, and every other scope gives TOP_GOLD_INFLUENCERS_GLOBAL.
     */
    private fun getGoldenInfluencersKey(type: String, scope: String): String {
        return if (scope == "LOCAL") {
            when (type) {
                DateRange.DAILY.name -> {
                    "TOP_GOLD_INFLUENCERS_LOCAL_DAILY"
                }
                DateRange.WEEKLY.name -> {
                    "TOP_GOLD_INFLUENCERS_LOCAL_WEEKLY"
                }
                else -> {
                    "TOP_GOLD_INFLUENCERS_LOCAL_MONTHLY"
                }
            }
        } else {
            "TOP_GOLD_INFLUENCERS_GLOBAL"
        }
    }

    /** Drops the saved visibility, so the next fetch starts from none. */
    fun clearGoldenInfluencersVisibility() {
        prefs.edit().remove("PERSONAL_GOLD_INFLUENCERS_VISIBILITY").apply()
    }

    /**
     * Clears the local rankings in one edit and leaves the global one, the expiries and the
     * visibility in place.
     */
    fun clearGoldenInfluencers() {
        prefs.edit().apply {
            remove("TOP_GOLD_INFLUENCERS_LOCAL_DAILY")
            remove("TOP_GOLD_INFLUENCERS_LOCAL_WEEKLY")
            remove("TOP_GOLD_INFLUENCERS_LOCAL_MONTHLY")
            apply()
        }
    }

    /**
     * Mirrors getGoldenInfluencersKey, so any new period or scope must be added to both functions.
     */
    private fun getGoldenInfluencersExpiryKey(type: String, scope: String): String {
        return if (scope == "LOCAL") {
            when (type) {
                DateRange.DAILY.name -> {
                    "TOP_GOLD_INFLUENCERS_LOCAL_EXPIRATION_DAILY"
                }
                DateRange.WEEKLY.name -> {
                    "TOP_GOLD_INFLUENCERS_LOCAL_EXPIRATION_WEEKLY"
                }
                else -> {
                    "TOP_GOLD_INFLUENCERS_LOCAL_EXPIRATION_MONTHLY"
                }
            }
        } else {
            "TOP_GOLD_INFLUENCERS_GLOBAL_EXPIRATION"
        }
    }

    /**
     * Removes the data entry for this filter and scope; the stored expiry is kept.
     */
    fun removeGoldenInfluencers(filterType: String, scope: String) {
        prefs.edit().remove(getGoldenInfluencersKey(filterType, scope)).apply()
    }
}
