/*
 * Stores campaign and giving settings for the app in one private SharedPreferences file. Plain
 * values are stored directly. Lists are turned into JSON with the shared Moshi instance and saved
 * as strings, then parsed back when read. Viewed-video and rated-post IDs are kept as string sets.
 * Every write commits synchronously, so a getter called right after a setter sees the new value.
 */
package app

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.squareup.moshi.Types
import com.belsarel.campaigns.datamodel.CampaignPost
import com.belsarel.campaigns.datamodel.User
import com.belsarel.campaigns.networkmodels.targetaudience.TargetAudiences

class CampaignPrefs(context: Context) {

    /**
     * Declared nullable, so each accessor goes through ?. and the Boolean getters pass that
     * nullability on to their callers.
     */
    private var preferences: SharedPreferences? = context.getSharedPreferences("WALLET_PREFS_FILE_KEY", Context.MODE_PRIVATE)

    fun setFirstTimeGiver(state: Boolean) {
        // edit(commit = true) calls commit(), which writes on the calling thread and blocks it
        // until the write completes, rather than queueing the write as apply() would.
        preferences?.edit(commit = true) { putBoolean("CAMPAIGN_IS_FIRST_TIME_GIVER_KEY", state) }
    }

    fun isFirstTimeGiver(): Boolean? {
        // A user with nothing stored counts as a first-time giver, because the default is true.
        return preferences?.getBoolean("CAMPAIGN_IS_FIRST_TIME_GIVER_KEY", true)
    }

    fun setAudienceType(type: String) {
        preferences?.edit(commit = true) { putString("GOLDEN_GEM_AUDIENCE_TYPE_KEY", type) }
    }

    //region followers list
    fun setFollowers(list: List<User>) {
        // An empty list skips the write, so the previously stored list stays and this setter
        // cannot clear it.
        if (list.isNotEmpty()) {
            // The element type has to be built at runtime because List<User>::class cannot carry
            // its type argument.
            val listUsersType = Types.newParameterizedType(List::class.java, User::class.java)
            // If MoshiProvider.moshi is null, the JSON is null, and that null is what gets
            // written.
            val usersListToJson = MoshiProvider.moshi?.adapter<List<User>?>(listUsersType)?.toJson(list)
            preferences?.edit(commit = true) { putString("GOLDEN_GEM_AUDIENCE_FOLLOWERS_KEY", usersListToJson) }
        }
    }
    //endregion

    //region set section tag list
    fun setSectionTags(list: List<String>) {
        if (list.isNotEmpty()) {
            val listTagsType = Types.newParameterizedType(List::class.java, String::class.java)
            val tagsListToJson = MoshiProvider.moshi?.adapter<List<String>?>(listTagsType)?.toJson(list)
            preferences?.edit(commit = true) { putString("GOLDEN_GEM_SECTION_TAGS_KEY", tagsListToJson) }
        }
    }

    fun getSectionTags(): List<String> {
        val sectionTagsJson = preferences?.getString("GOLDEN_GEM_SECTION_TAGS_KEY", "") ?: ""
        // A missing key yields the "" default and returns early, before any parsing.
        if (sectionTagsJson.isEmpty()) return emptyList()

        val listTagsType = Types.newParameterizedType(List::class.java, String::class.java)
        // Malformed JSON is not caught here, so Moshi's exception reaches the caller, while a
        // stored JSON null falls back to an empty list.
        return MoshiProvider.moshi?.adapter<List<String>?>(listTagsType)?.fromJson(sectionTagsJson) ?: emptyList()
    }
    //endregion

    //region set ads tag list
    fun setAdsPostTags(list: List<CampaignPost>) {
        if (list.isNotEmpty()) {
            val listPostType = Types.newParameterizedType(List::class.java, CampaignPost::class.java)
            val adsPostListToJson = MoshiProvider.moshi?.adapter<List<CampaignPost>?>(listPostType)?.toJson(list)
            preferences?.edit(commit = true) { putString("GOLDEN_GEM_ADS_POST_TAGS_KEY", adsPostListToJson) }
        }
    }

    fun getAdsPostTags(): List<CampaignPost> {
        val adsPostJson = preferences?.getString("GOLDEN_GEM_ADS_POST_TAGS_KEY", "") ?: ""
        if (adsPostJson.isEmpty()) return emptyList()

        val listPostType = Types.newParameterizedType(List::class.java, CampaignPost::class.java)
        return MoshiProvider.moshi?.adapter<List<CampaignPost>?>(listPostType)?.fromJson(adsPostJson) ?: emptyList()
    }
    //endregion

    //region set target audiences
    fun setTargetAudiences(targetAudiences: List<TargetAudiences>) {
        // Unlike the other list setters, this one has no empty check, so an empty list is stored
        // as "[]" and reads back as an empty list.
        val listClubsType = Types.newParameterizedType(List::class.java, TargetAudiences::class.java)
        val clubListToJson = MoshiProvider.moshi?.adapter<List<TargetAudiences>?>(listClubsType)?.toJson(targetAudiences)
        preferences?.edit(commit = true) { putString("GOLDEN_GEM_TARGET_AUDIENCES_KEY", clubListToJson) }
    }

    fun getTargetAudiences(): List<TargetAudiences> {
        val audienceListJson = preferences?.getString("GOLDEN_GEM_TARGET_AUDIENCES_KEY", "") ?: ""
        if (audienceListJson.isEmpty()) return emptyList()

        val listClubsType = Types.newParameterizedType(List::class.java, TargetAudiences::class.java)
        return MoshiProvider.moshi?.adapter<List<TargetAudiences>?>(listClubsType)?.fromJson(audienceListJson) ?: emptyList()
    }
    //endregion

    fun setTotalAdCredit(totalGem: String) {
        preferences?.edit(commit = true) { putString("GOLDEN_GEM_TOTAL_AD_CREDIT_KEY", totalGem) }
    }

    fun getTotalAdCredit(): Double {
        // The credit is stored as text. For example, "12.5" gives 12.5, while a missing key or a
        // non-numeric string such as "abc" gives 0.0.
        return (preferences?.getString("GOLDEN_GEM_TOTAL_AD_CREDIT_KEY", "0.0") ?: "0.0").toDoubleOrNull() ?: 0.0
    }

    fun setUpdateAdsList(isUpdate: Boolean) {
        preferences?.edit(commit = true) { putBoolean("GOLDEN_GEM_UPDATE_ADS_LIST_KEY", isUpdate) }
    }

    fun isUpdateAdsList(): Boolean? {
        // When the flag has never been set, the default is false.
        return preferences?.getBoolean("GOLDEN_GEM_UPDATE_ADS_LIST_KEY", false)
    }

    //region videos watched and posts rated on this device
    fun addViewedVideo(postId: String) {
        // Builds a new set from the stored IDs plus postId instead of changing the set that
        // getStringSet returned. An ID that is already present leaves the set as it was.
        preferences?.edit(commit = true) { putStringSet("CAMPAIGN_VIEWED_VIDEOS_KEY", getViewedVideos().toSet() + postId) }
    }

    /**
     * Returns an empty list when the key is absent, and the order of the IDs is whatever order the
     * set iterates in.
     */
    fun getViewedVideos(): List<String> = preferences?.getStringSet("CAMPAIGN_VIEWED_VIDEOS_KEY", null)?.toList() ?: emptyList()

    fun addRatedPost(postId: String) {
        // Works the same way as addViewedVideo, but on its own key.
        preferences?.edit(commit = true) { putStringSet("CAMPAIGN_RATED_POSTS_KEY", getRatedPosts().toSet() + postId) }
    }

    fun getRatedPosts(): List<String> = preferences?.getStringSet("CAMPAIGN_RATED_POSTS_KEY", null)?.toList() ?: emptyList()
    //endregion

    companion object
}
