package o

import android.content.Context
import app.AppSettingsCache
import com.belsarel.core_lib.appsettings.model.AppSettingsType
import com.belsarel.core_lib.appsettings.model.AppSettingsV2Data
import com.belsarel.core_lib.model.Comment
import com.belsarel.core_lib.model.Post
import com.belsarel.core_lib.service.repository.general.GeneralResponse
import com.belsarel.service.repository.ExploreRepository
import com.belsarel.service.repository.account.PostRepostersResponse
import com.belsarel.service.repository.explore.PeopleSearchResponse
import com.belsarel.service.repository.post.RateResponse
import io.reactivex.Single

/*
 * What the post screen's view model (o.PostDetailViewModel) names: its screen states, its
 * results, the shared comment and people-search callbacks, its app-settings access, the ids it remembers and its
 * people search.
 */

/** What the post screen's view model tells the screen: the post loaded, a page of reposters, a rating sent. */
sealed class PostUiState {
    class Loaded(val success: Boolean, val post: Post?) : PostUiState()

    class Reposters(val success: Boolean, val cleared: Boolean, val response: PostRepostersResponse?) : PostUiState()

    class Rated(val success: Boolean, val response: RateResponse?) : PostUiState()
}

/** A finished request's data, success and message: the ultra-rate screens' result under the name this view model gives it. */
typealias UiResult<T> = app.ResourceResponse<T>

/**
 * Told when a comment is deleted (success, the comment, the answer) and when people suggestions arrive (the name, the answer).
 * The search callback is SharedCallbacks'; its comment callback can't stand in here (no setter, and the callers pass nulls).
 */
object CallbackHolder {
    var commentCallback: ((Boolean, Comment?, GeneralResponse?) -> Unit)? = null

    var searchCallback: ((String, PeopleSearchResponse) -> Unit)? by SharedCallbacks::searchCallback
}

/** The app settings as last cached (app.AppSettingsCache). */
object Singleton {
    fun getAppSettings(): AppSettingsV2Data? = AppSettingsCache.load()
}

/** Whether highlights are hidden by these settings (no settings: hidden). */
fun AppSettingsV2Data?.isHidden(): Boolean = this == null || getSettings(highlightsVisibility ?: "HIDDEN").isHidden()

fun AppSettingsType?.isVisible(): Boolean = VisibilityRules.isShown(this)

/** Post ids the screen remembers, and those taken off again, kept in the app's preferences. */
class RecentIdStore(context: Context) {
    private val preferences = context.getSharedPreferences("RecentPostIds", Context.MODE_PRIVATE)

    fun add(id: String) = save(KEY_IDS, getAll() + id)

    fun getAll(): Set<String> = preferences.getStringSet(KEY_IDS, null).orEmpty()

    /** Takes [id] off the remembered ids and keeps it among the removed ones. */
    fun remove(id: String) {
        save(KEY_IDS, getAll() - id)
        save(KEY_REMOVED, getRemoved() + id)
    }

    fun getRemoved(): Set<String> = preferences.getStringSet(KEY_REMOVED, null).orEmpty()

    private fun save(key: String, ids: Set<String>) = preferences.edit().putStringSet(key, ids).apply()

    private companion object {
        const val KEY_IDS = "ids"
        const val KEY_REMOVED = "removed"
    }
}

/** People whose name matches, a page at a time after [lastId], from the explore people search. */
class PeopleSearch {
    fun search(name: String, offset: String, lastId: String, pageSize: Int): Single<PeopleSearchResponse> =
        ExploreRepository.newInstance().getSuggestedPeople(
            hashMapOf("searchText" to name, "offset" to offset, "lastId" to lastId, "pageSize" to pageSize)
        )
}

/** The post screen under the name its lambdas give it. */
typealias PostActivity = app.PostDetailActivity

/** Listeners left for the post screen, each told the post's id as the screen closes (none is set: the screen then just closes). */
class PostCallbacks {
    companion object {
        var cancelAll: ((Long) -> Unit)? = null
        var clear: ((Long) -> Unit)? = null
        var requestChannel: ((Long) -> Unit)? = null

        fun cancelAllListener() = cancelAll

        fun clearListener() = clear

        fun requestChannelListener() = requestChannel
    }
}

/** The hashtag normalizer the post screen's links use: the comment rows' (HashtagFormatter). */
typealias TextNormalizer = HashtagFormatter
