/*
 * Holds the application context and app-wide handlers in a singleton that initialize fills, and
 * declares the callbacks a feed item raises for users, categories, tags, text and posts.
 * PostRatersViewModel loads the raters of a post one page at a time. It builds request parameters
 * from a provider resolved by reflection, adds the post id and paging fields, and calls the
 * account repository. Each page is reported to RatersScreen.onRatersLoaded.
 */
package app

import android.content.Context
import android.graphics.Color
import android.os.SystemClock
import android.view.View
import android.view.ViewConfiguration
import androidx.core.util.Pair
import androidx.lifecycle.ViewModel
import com.belsarel.core_lib.live.LiveHandler
import com.belsarel.core_lib.model.Category
import com.belsarel.core_lib.model.Post
import com.belsarel.core_lib.model.User
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

object CoreLib {
    private lateinit var applicationContext: Context

    fun setApplicationContext(applicationContext: Context) {
        this.applicationContext = applicationContext
    }

    /**
     * Each handler stays null until initialize runs, and the private setters mean only code inside
     * this object can assign it.
     */
    var appSettings: AppSettingsWrapper? = null
        private set
    var chatHandler: ChatHandler? = null
        private set
    var liveHandler: LiveHandler? = null
        private set
    var postHandler: PostHandler? = null
        private set

    /**
     * Must be called before any handler is read; a second call replaces the context and all four
     * handlers.
     */
    fun initialize(
        context: Context,
        appSettings: AppSettingsWrapper,
        chatHandler: ChatHandler,
        liveHandler: LiveHandler,
        postHandler: PostHandler
    ) {
        setApplicationContext(context)
        this.appSettings = appSettings
        this.chatHandler = chatHandler
        this.liveHandler = liveHandler
        this.postHandler = postHandler
    }
}

interface FeedItemListener {
    fun onUserClick(user: User)

    fun onUserClick(user: User, avatarView: View?)

    fun onUserMessage(user: User)

    fun onUserSelected(user: User)

    fun onUserShare(user: User)

    fun onUserFollow(user: User)

    fun onUserBlock(user: User)

    fun onUserReport(user: User)

    fun onUserMore(user: User)

    fun onCategoryClick(category: Category)

    fun onTagClick(tag: String)

    fun onPostClick(post: Post, sharedElements: ArrayList<Pair<View, String>>)

    fun onUserMention(user: User)

    fun onTextFollow(text: String)

    fun onTextReport(text: String)

    fun onUserUnfollow(user: User)
}

class PostRatersViewModel : ViewModel() {

    private val repository by lazy { AccountRepository() }

    private var disposables = CompositeDisposable()
    /**
     * Page counter kept between calls; loadRaters resets it or advances it before building each
     * request.
     */
    private var pageIndex = 1
    private var pageSize = 10
    

    /**
     * With refresh the request asks for page 1; otherwise the counter moves on, for example from 1
     * to 2.
     */
    fun loadRaters(postId: Long, refresh: Boolean = true) {
        if (refresh) {
            pageIndex = 1
        } else {
            pageIndex++
        }

        // The base request parameters come from a provider resolved through the encoded class table
        val provider = (EncodedClasses.resolve(
            (6359 - Color.blue(0)).toChar(),
            Color.green(0) + 28,
            Color.alpha(0) + 17
        ) as Class<*>).getField("getActivityToken").get(null)
        val params = try {
            val classKey = (6359 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toChar()
            val classOffset = 28 - (ViewConfiguration.getWindowTouchSlop() shr 8)
            val nanos = SystemClock.elapsedRealtimeNanos()
            (EncodedClasses.resolve(classKey, classOffset, 18 - nanos.compareTo(0L)) as Class<*>)
                .getMethod("value").invoke(provider) as HashMap<String, String>
        } catch (e: Throwable) {
            // Reflective calls wrap failures, so the underlying cause is rethrown when present and
            // the original throwable otherwise.
            val cause = e.cause
            if (cause != null) {
                throw cause
            }
            throw e
        }
        // These entries overwrite any keys of the same name the provider map already holds.
        params["id"] = postId.toString()
        params["pageIndex"] = pageIndex.toString()
        params["pageSize"] = pageSize.toString()
        
        // The request runs on the IO scheduler, while both callbacks run on the Android main
        // thread.
        val single = repository.postRaters(HashMap<String, Any>(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())

        disposables.add(single.subscribeBy(
            onError = {
                AppLogger.log("getPostRaters", "onError: $it")
                RatersScreen.onRatersLoaded?.invoke(false, refresh, ArrayList())
            },
            onSuccess = { response ->
                val rates: List<User> = response.body()?.data ?: ArrayList()
                RatersScreen.onRatersLoaded?.invoke(true, refresh, rates)
                if (pageIndex == 1 && rates.isNotEmpty()) {
                    // A nonempty first page triggers one follow-up load, which sets the counter to
                    // 2, so that second response does not chain again.
                    loadRaters(postId, false)
                }
            }
        ))
    }

}
