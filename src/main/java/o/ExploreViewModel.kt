package o

import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ExploreState
import com.belsarel.core_lib.service.repository.post.PostFeed
import com.belsarel.core_lib.service.repository.post.PostResponseParser
import com.belsarel.service.repository.ExploreRepository
import com.belsarel.service.repository.PostRepository
import com.belsarel.ultrarate.network.model.PostCountResData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class ExploreViewModel : ViewModel() {
    companion object {
        private val TAG: String = ExploreViewModel::class.java.simpleName
    }

    private val exploreRepository by lazy { ExploreRepository.newInstance() }

    private var postRepository = PostRepository.newInstance()

    private val disposables = CompositeDisposable()

    // Requests in flight
    private val pending = CompositeDisposable()

    // Number of retry attempts for each failing call
    private val retryCount: Long = 2

    // Navigation events
    private val navigationEvent by lazy { NavigationEvent() }

    // Results of category and post requests
    val categories = MutableLiveData<ExploreState>()

    // Post count
    private val postCount = MutableLiveData<PostCountResData>()


    // pagination for category
    private var initialPage = 1

    private var initialPageSize = 10

    private var categoryPage = initialPage

    private var categoryPageSize = initialPageSize

    // pagination for post
    private var postPage = initialPage

    private var postPageSize = initialPageSize


    fun loadCategories(reload: Boolean) {
        // Base request parameters come from a helper class resolved by reflection
        val paramsHolder = (ClassDecoder.decode(
            (Color.green(0) + 6359).toChar(),
            (ViewConfiguration.getScrollBarSize() shr 8) + 28,
            TextUtils.lastIndexOf("", '0') + 18
        ) as Class<*>).getField("getActivityToken").get(null)
        // Any exception thrown inside the reflective call arrives wrapped, so its cause is
        // rethrown to keep the original failure visible to callers.
        val params = try {
            (ClassDecoder.decode(
                (6359 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar(),
                28 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                17 - Color.green(0)
            ) as Class<*>).getMethod("value").invoke(paramsHolder)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }

        // A reload restarts at the first page; any other call advances one page, so two non-reload
        // calls in a row from page 1 request page 3.
        if (reload) {
            this.categoryPage = this.initialPage
        } else {
            this.categoryPage++
        }

        // The reflected value is assumed to be a mutable string-keyed map; paging keys are written
        // into it, overwriting any existing entries with the same names.
        @Suppress("UNCHECKED_CAST")
        val map = params as MutableMap<String, Any>
        map["pageIndex"] = this.categoryPage
        map["pageSize"] = this.categoryPageSize

        // The request is retried up to two more times before the error reaches the observer, so a
        // failing call makes three attempts in all.
        val trendingCategories = this.exploreRepository.getTrendingCategories(map)
            .retry(this.retryCount)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // Results are delivered on the main thread, so setting LiveData values directly is allowed
        // here.
        trendingCategories.subscribeBy(
            onError = {
                AppLogger.error(TAG, "getTrendingCategories onError : $it.", it)
                this.categories.value = ExploreState.Error(
                    SectionType.CATEGORY,
                    reload,
                    it.localizedMessage ?: ""
                )
            },
            onSuccess = {
                this.categories.value =
                    ExploreState.Categories(
                        reload,
                        it.isSuccessful(),
                        it.body()!!.getCategoryDataModel()
                    )

            }
        ).addTo(this.pending)
    }

    fun loadPosts(reload: Boolean, category: String) {
        // Base request parameters come from a helper class resolved by reflection
        val paramsHolder = (ClassDecoder.decode(
            (6359 - View.resolveSizeAndState(0, 0, 0)).toChar(),
            28 - View.resolveSizeAndState(0, 0, 0),
            TextUtils.getTrimmedLength("") + 17
        ) as Class<*>).getField("getActivityToken").get(null)
        // As above, the reflective call's wrapped exception is unwrapped so the real cause
        // propagates.
        val params = try {
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            (ClassDecoder.decode(
                (elapsedRealtimeNanos.compareTo(0L) + 6358).toChar(),
                28 - Color.green(0),
                17 - (KeyEvent.getMaxKeyCode() shr 16)
            ) as Class<*>).getMethod("value").invoke(paramsHolder)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }

        // Post paging is independent of category paging, but follows the same rule: reload resets
        // to the first page, otherwise it advances by one.
        if (reload) {
            this.postPage = this.initialPage
        } else {
            this.postPage++
        }

        @Suppress("UNCHECKED_CAST")
        val map = params as MutableMap<String, Any>
        map["pageIndex"] = this.postPage
        map["pageSize"] = this.postPageSize
        // The category filter is sent with every post request, including reloads.
        map["category"] = category

        val trendingPosts = this.exploreRepository.getTrendingPost(map)
            .retry(this.retryCount)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // Post results and errors share the categories LiveData with category results, tagged with
        // the TRENDING section so observers can tell them apart.
        trendingPosts.subscribeBy(
            onError = {
                AppLogger.error(TAG, "getTrendingPost onError : $it.", it)
                this.categories.value = ExploreState.Error(
                    SectionType.TRENDING,
                    reload,
                    it.localizedMessage ?: ""
                )
            },
            onSuccess = {
                val parser = PostResponseParser()
                val posts: List<PostFeed> = it.body()?.data ?: ArrayList()
                val data = parser.parseData(posts)

                this.categories.value = ExploreState.Posts(
                    SectionType.TRENDING,
                    reload,
                    data
                )
            }
        ).addTo(this.pending)
    }

    /**
     * Clearing disposes current subscriptions but keeps both containers usable, so new requests
     * can still be added afterwards.
     */
    fun clearRequests() {
        this.disposables.clear()
        this.pending.clear()
    }

    override fun onCleared() {
        super.onCleared()

        this.clearRequests()
    }
}
