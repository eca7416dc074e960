/*
 * Keeps two lists of post ids, rated and campaign-watched, in a private SharedPreferences file,
 * each stored as one JSON array string under its own key. Each save reads the current list,
 * appends the id and writes the whole array back with commit, and each read parses that string
 * again. clear wipes both lists at once.
 */
package o

import app.MoshiProvider
import android.content.Context
import android.content.SharedPreferences
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType

class PostPrefManager(context : Context) {

    companion object{
        private val TAG = PostPrefManager::class.java.simpleName
    }

    /**
     * The property is nullable, so every access is guarded, and a null value makes saves do
     * nothing and reads return empty.
     */
    private var prefs : SharedPreferences? = context.getSharedPreferences(
            "POST_PREFS_FILE_KEY", Context.MODE_PRIVATE)

    fun saveRatedPost(postId :String){
        val postIds = mutableListOf<String>()

        // The stored list is copied first so the new id is appended rather than replacing it: with
        // ["a"] stored, saving "b" stores ["a","b"]. A repeated id is appended again.
        if (getRatedPosts().isNotEmpty()){
            postIds.addAll(getRatedPosts())
        }

        // An empty id writes nothing and logs nothing.
        if (postId.isNotEmpty()){
            postIds.add(postId)

            // The list type is built at runtime because generic arguments are erased, so Moshi
            // could not read them from a class literal.
            val type: ParameterizedType = Types.newParameterizedType(MutableList::class.java, String::class.java)
            val moshi: Moshi? = MoshiProvider.moshi
            val adapter: JsonAdapter<List<String>>? = moshi?.adapter<List<String>>(type)
            val ids = adapter?.toJson(postIds)

            prefs?.apply {
                edit().apply {
                    putString("RATED_POSTS_IDS_KEY",ids)
                    // commit writes synchronously, so the log below reads back the updated list.
                    commit()
                }
            }

            Logger.logD(TAG, "saveRatedPost ID = $postId")
            Logger.logD(TAG, "saveRatedPost IDs = ${getRatedPosts()}")
        }
    }

    fun getRatedPosts() : List<String> {
        // A missing key and an empty stored string both return an empty list before any parsing.
        val ids = prefs?.getString("RATED_POSTS_IDS_KEY", "") ?: ""
        Logger.logD(TAG, "getRatedPosts IDs = $ids")

        if (ids.isEmpty()) {
            return emptyList()
        }

        val type: ParameterizedType = Types.newParameterizedType(MutableList::class.java, String::class.java)
        val moshi: Moshi? = MoshiProvider.moshi
        val adapter: JsonAdapter<List<String>>? = moshi?.adapter<List<String>>(type)
        // A null Moshi instance or a null parse result also yields an empty list.
        return adapter?.fromJson(ids) ?: emptyList()
    }

    /**
     * Same append-and-rewrite scheme as saveRatedPost, under a separate key.
     */
    fun saveCampaignWatchedPost(postId :String){
        val postIds = mutableListOf<String>()

        if (getCampaignWatchedPosts().isNotEmpty()){
            postIds.addAll(getCampaignWatchedPosts())
        }

        if (postId.isNotEmpty()){
            postIds.add(postId)

            val type: ParameterizedType = Types.newParameterizedType(MutableList::class.java, String::class.java)
            val moshi: Moshi? = MoshiProvider.moshi
            val adapter: JsonAdapter<List<String>>? = moshi?.adapter<List<String>>(type)
            val ids = adapter?.toJson(postIds)

            prefs?.apply {
                edit().apply {
                    putString("CAMPAIGN_WATCHED_POSTS_IDS_KEY",ids)
                    commit()
                }
            }

            Logger.logD(TAG, "saveCampaignWatchedPost ID = $postId")
            Logger.logD(TAG, "saveCampaignWatchedPost IDs = ${getCampaignWatchedPosts()}")
        }
    }

    fun getCampaignWatchedPosts() : List<String> {
        val ids = prefs?.getString("CAMPAIGN_WATCHED_POSTS_IDS_KEY", "") ?: ""
        Logger.logD(TAG, "getCampaignWatchedPosts IDs = $ids")

        if (ids.isEmpty()) {
            return emptyList()
        }

        val type: ParameterizedType = Types.newParameterizedType(MutableList::class.java, String::class.java)
        val moshi: Moshi? = MoshiProvider.moshi
        val adapter: JsonAdapter<List<String>>? = moshi?.adapter<List<String>>(type)
        return adapter?.fromJson(ids) ?: emptyList()
    }

    /**
     * Removes every key in this preferences file, so both id lists are emptied together.
     */
    fun clear(){
        prefs?.apply {
            edit().apply {
                clear()
                commit()
            }
        }
    }
}
