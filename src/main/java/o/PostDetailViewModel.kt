/*
 * Backs a post-detail screen: it loads the post, its reposters, ultra rates and comments, and
 * handles rating, highlighting, editing, commenting and people search. Each request runs on the io
 * scheduler or a new thread, delivers on the main thread, and is tracked in one
 * CompositeDisposable that is cleared when the ViewModel ends. Post-level outcomes share one
 * LiveData as PostUiState variants, while comments, ultra rates and search results each have their
 * own stream. The feed below a post is paged in two phases through shared counters: ultra rates
 * first, then comments once ultra rates run out. refreshAll is the entry point that drives those
 * phases.
 */
package o

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsarel.R
import com.belsarel.core_lib.model.Comment
import com.belsarel.core_lib.model.User
import com.belsarel.core_lib.service.repository.post.PostFeed
import com.belsarel.core_lib.service.repository.post.PostResponseParser
import com.belsarel.lib.base.LykaBaseApplication
import com.belsarel.service.repository.CommentRepository
import com.belsarel.service.repository.PostRepository
import com.belsarel.service.repository.comment.CreateCommentData
import com.belsarel.service.repository.comment.DeleteCommentData
import com.belsarel.service.repository.post.EditPostResponse
import com.belsarel.service.repository.post.PostHighlightsData
import com.belsarel.service.repository.post.RateData
import com.belsarel.ultrarate.model.UltraRate
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap
import common.applySchedulers
import app.SessionManager
import app.UltraRateRepository

class PostDetailViewModel : ViewModel() {

  /**
   * Both repositories are built lazily, on first use, so a screen that never comments never builds
   * the comment repository.
   */
  private val postRepository by lazy { PostRepository.newInstance() }
  private val commentRepository by lazy { CommentRepository.newInstance() }
  /**
   * Holds every subscription started here so that clearRequests and onCleared can cancel in-flight
   * requests together.
   */
  private val disposables = CompositeDisposable()

  private val peopleSearch by lazy { PeopleSearch() }
  private val ultraRateRepository by lazy { UltraRateRepository() }

  /**
   * One stream carries several PostUiState variants: Loaded, Reposters and Rated. Observers must
   * branch on the type they receive.
   */
  private val postDetailState = MutableLiveData<PostUiState>()
  val postDetailLiveData: LiveData<PostUiState> get() = postDetailState

  /**
   * This is the page index for the reposters list. It is moved forward before each request is sent
   * and is not rolled back if the request fails.
   */
  private var repostPage: Int = 1
  private var repostPageSize: Int = 10
  /**
   * Each fetch posts only the page it just received, not a combined list. Appending pages is left
   * to the observer.
   */
  private val commentsLiveData = MutableLiveData<List<Comment>>()

  private val ultraRatesLiveData = MutableLiveData<List<UltraRate>>()

  private val ultraRateResult: MutableLiveData<UiResult<UltraRate>> =
    MutableLiveData<UiResult<UltraRate>>()

  private val ultraRateResultExtra: MutableLiveData<UiResult<UltraRate>> =
    MutableLiveData<UiResult<UltraRate>>()

  private val commentResult: MutableLiveData<UiResult<Comment>> = MutableLiveData<UiResult<Comment>>()
  private val commentCreateResult: MutableLiveData<UiResult<Comment>> = MutableLiveData<UiResult<Comment>>()
  private val userSearchResult: MutableLiveData<List<User>> = MutableLiveData<List<User>>()

  /**
   * This is the next comment page to request. It starts at 1 and is advanced only when a comment
   * fetch succeeds, so a failed page is requested again.
   */
  private var commentPage = 1
  private val commentPageSize = 10

  private var ultraRatePage = 1
  private val ultraRatePageSize = 10
  /**
   * This flag is shared by refreshAll and fetchUltraRates. While it is true the feed pages ultra
   * rates; once it is false, later loads go straight to comments.
   */
  private var hasNextPage = true

  private val ultraRateTotal = MutableLiveData<Int>()

  val comments: LiveData<List<Comment>> get() = commentsLiveData

  val ultraRates: LiveData<List<UltraRate>> get() = ultraRatesLiveData

  val ultraRateResults: LiveData<UiResult<UltraRate>> get() = ultraRateResult

  private val highlightResult = MutableLiveData<UiResult<Long>>()
  private val unhighlightResult: MutableLiveData<UiResult<Long>> = MutableLiveData<UiResult<Long>>()
  val highlightResults: LiveData<UiResult<Long>> get() = highlightResult
  val unhighlightResults: LiveData<UiResult<Long>> get() = unhighlightResult
  val commentResults: LiveData<UiResult<Comment>> get() = commentResult
  val commentCreateResults: LiveData<UiResult<Comment>> get() = commentCreateResult
  val userSearchResults: LiveData<List<User>> get() = userSearchResult

  fun isWalletActivated() = SessionManager().appSession.isWalletActivated()
  /**
   * This takes the hidden flag of the app settings as they come back from Singleton.
   */
  fun isPostHighlighted() = Singleton.getAppSettings().isHidden()

  fun loggedInUserId(): Long = UserSession.userId

  /**
   * The request sends the post id, plus campaignId only when one is given. A failure posts
   * Loaded(false, null). On success the response's post data, or an empty PostFeed when absent, is
   * parsed into the model that is posted.
   */
  fun fetchPostDetail(id: Long, campaignId: String?) {

    // base request parameters, obtained reflectively
    val holder = (ClassResolver.resolve(
      (6359 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar(),
      View.MeasureSpec.getMode(0) + 28,
      16 - TextUtils.indexOf("", '0', 0, 0)
    ) as Class<*>).getField("getActivityToken").get(null)
    val map = (try {
      (ClassResolver.resolve(
        (AndroidCharacter.getMirror('0').code + 6311).toChar(),
        27 - ImageFormat.getBitsPerPixel(0),
        17 - Color.blue(0)
      ) as Class<*>).getMethod("value").invoke(holder)
    } catch (e: Throwable) {
      // Reflective invoke wraps failures in an InvocationTargetException, so rethrowing the cause
      // surfaces the underlying exception, or the throwable itself when there is no cause.
      throw e.cause ?: e
    }) as MutableMap<String, Any>

    map["id"] = id
    if (campaignId != null) map["campaignId"] = campaignId

    postRepository.getPostDetail(map)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeOn(Schedulers.io())
      .subscribeBy(
        onError = {
          postDetailState.value = PostUiState.Loaded(false, null)
          LogCat.d(TAG, "onError $it")
        },
        onSuccess = {
          val model =
            PostResponseParser().parseFeed(it.data?.data ?: PostFeed())
          postDetailState.value = PostUiState.Loaded(it.success, model)
          LogCat.d(TAG, "onSuccess: $model")
        }
      )
      .addTo(disposables)
  }

  /**
   * With cleared true, the list restarts at page 1. Otherwise the next page is requested, for
   * example page 2 after a first call. The cleared flag is passed on in Reposters so the observer
   * knows whether to replace or append.
   */
  fun fetchReposters(id: Long, cleared: Boolean = true) {
    if (cleared)
      repostPage = 1
    else
      repostPage += 1

    // base request parameters, obtained reflectively
    val holder = (ClassResolver.resolve(
      (6359 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar(),
      28 - (ViewConfiguration.getTapTimeout() shr 16),
      ExpandableListView.getPackedPositionGroup(0L) + 17
    ) as Class<*>).getField("getActivityToken").get(null)
    val map = try {
      val elapsedCpuTime = Process.getElapsedCpuTime()
      val scrollFriction = ViewConfiguration.getScrollFriction()
      (ClassResolver.resolve(
        ((if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 6358).toChar(),
        (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 27,
        17 - Drawable.resolveOpacity(0, 0)
      ) as Class<*>).getMethod("value").invoke(holder) as HashMap<String, Any>
    } catch (e: Throwable) {
      // As in fetchPostDetail, the cause of a reflective failure is rethrown in place of its
      // wrapper.
      throw e.cause ?: e
    }
    map["pageIndex"] = repostPage
    map["pageSize"] = repostPageSize
    map["id"] = id

    // A response with success false or without data posts nothing at all. An error posts
    // Reposters(false, false, null). A usable response counts as successful only when its status
    // is also true.
    postRepository.getReposters(map)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeOn(Schedulers.io())
      .subscribeBy(
        onError = {
          LogCat.d(TAG, " getInfoDetail onError $it")
          postDetailState.value = PostUiState.Reposters(false, false, null)
        },
        onSuccess = {

          if (!it.success || it.data == null)
            return@subscribeBy

          val success = it.success && it.data?.status == true
          postDetailState.value = PostUiState.Reposters(success, cleared, it.data)
        }
      )
      .addTo(disposables)
  }

  /**
   * The result goes to the caller's callback and not to LiveData. On error the callback receives
   * false and a response that holds the error's message. On success the flag is taken only from
   * the response's status.
   */
  fun editPost(map: HashMap<String, Any>, callBack: (Boolean, EditPostResponse?) -> Unit) {
    postRepository.editPost(map)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeOn(Schedulers.io())
      .subscribeBy(
        onError = {
          LogCat.d("editPost", "onError $it")
          callBack(false, EditPostResponse(it.localizedMessage))
        },
        onSuccess = {
          val success = it.data?.status == true
          callBack(success, it.data)
          LogCat.d("editPost", "onSuccess:: ${it.data.toString()}")
        }
      ).addTo(disposables)
  }

  /**
   * The request is sent with 0 as its third value and the current device info as its last. The
   * repository returns a stream handled through onNext, so each emitted item posts a separate
   * Rated state.
   */
  fun ratePost(id: Long, rate: Int, gemCount: String?, gemDescription: String?) {
    LogCat.d("ratePost", "on test rate.")
    val rateData = RateData(id, rate, 0, gemCount, gemDescription, DeviceInfo.getDevice())

    postRepository.ratePost(rateData)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeOn(Schedulers.io())
      .subscribeBy(
        onError = {
          LogCat.d(TAG, "onError : $it.")
          postDetailState.value = PostUiState.Rated(false, null)
        },
        onComplete = {
          LogCat.d(TAG, "onComplete :")
        },
        onNext = {
          LogCat.d(TAG, "onSuccess : ${it.data}.")
          postDetailState.value = PostUiState.Rated(it.success, it.data)
        }
      )
      .addTo(disposables)
  }

  fun searchPeople(
    name: String?, offset: Long, lastId: Long, pageSize: Int
  ) {
    // A null name is sent as an empty string. The results are only logged here; nothing is posted
    // to userSearchResult or any other LiveData.
    peopleSearch
      .search(name ?: "", offset.toString(), lastId = lastId.toString(), pageSize = pageSize)
      .applySchedulers()
      .subscribeBy(
        onError = {
          AppLog.e(TAG, "claimRewardFromCampaignPost onError: ${it.localizedMessage}", it)
        },
        onSuccess = {
          AppLog.d(TAG, "claimRewardFromCampaignPost Success: ${it.data}")
        }
      )
  }

  /**
   * The outcome goes to ultraRateResults. On success the returned item is posted with the
   * response's success flag, and both paths carry the same fixed message text.
   */
  fun replyUltraRate(
    ownerId: Long,
    commentId: String,
    entryId: Long,
    comment: String
  ) {
    ultraRateRepository.doReply(ownerId, commentId, entryId, comment)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeOn(Schedulers.io())
      .subscribeBy(
        onError = {
          ultraRateResult.value = UiResult(null, false, "Something went wrong")
          LogCat.d("createComment", "onError: $it")
        },
        onSuccess = {
          LogCat.d("createComment", "onSuccess: ${it.data}")
          val data = it.data?.data
          ultraRateResult.value =
            UiResult(data, it.success, "Something went wrong")
        }
      )
      .addTo(disposables)
  }

  fun editUltraRate(
    ultraRateId: Long,
    commentId: String,
    entryId: Long,
    comment: String
  ) {

    // The edit response carries a list, and only its first element is posted. If that list is
    // empty or missing, the posted data is null.
    ultraRateRepository.edit(ultraRateId, commentId, entryId, comment)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeOn(Schedulers.io())
      .subscribeBy(
        onError = {
          ultraRateResult.value = UiResult(null, false, "Something went wrong")
          LogCat.d("createComment", "onError: $it")
        },
        onSuccess = {
          LogCat.d("createComment", "onSuccess: ${it.data}")
          val data = it.data?.data
          ultraRateResult.value =
            UiResult(data?.firstOrNull(), it.success, "Something went wrong")
        }
      )
      .addTo(disposables)
  }

  /**
   * Profile ultra rates are refreshed only when the given user is the logged-in user. For anyone
   * else the call does nothing.
   */
  fun updateUltraRateIfOwner(userId: Long, postId: Long) {
    if (userId == UserSession.userId)
      ProfileEvents.instance.updateUltraRate(listOf(postId))
  }

  /**
   * The enable flag chooses both the endpoint, highlight or unhighlight, and the LiveData that
   * receives the outcome. Each outcome carries the post id, so observers can match it to a row.
   */
  fun highlightPost(id: Long, enable: Boolean) {
    val request = if (enable)
      postRepository.getPostHighlights(PostHighlightsData(id))
    else
      postRepository.getPostUnhighlights(PostHighlightsData(id))

    request
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeOn(Schedulers.io())
      .subscribeBy(
        onError = {
          val message = LykaBaseApplication.application.resources
            .getString(R.string.error_something_went_wrong)
          if (enable) {
            highlightResult.value = UiResult(id, false, message)
          } else {
            unhighlightResult.value = UiResult(id, false, message)
          }
        },
        onSuccess = {
          val success = it.success && it.data?.status == true
          if (enable)
            highlightResult.value = UiResult(id, success, it.data?.message)
          else
            unhighlightResult.value = UiResult(id, success, it.data?.message)
        }
      )
      .addTo(disposables)
  }

  /**
   * If the app settings are missing, highlights are reported as hidden. A null
   * highlightsVisibility key falls back to the "HIDDEN" key before the setting is looked up.
   */
  fun isHighlightsVisible(): Boolean {
    val settings = Singleton.getAppSettings() ?: return false
    return !settings.getSettings(settings.highlightsVisibility ?: "HIDDEN").isHidden()
  }

  /**
   * Campaigns count as visible only when all three campaign settings are visible. Missing app
   * settings give false.
   */
  fun areCampaignsVisible(): Boolean {
    val setting = Singleton.getAppSettings()
      ?: return false
    return setting.getSettings(setting.campaignsVisibility).isVisible()
            && setting.getSettings(setting.campaignsGoldGiverVisibility).isVisible()
            && setting.getSettings(setting.campaignsCreatePostAdVisibility).isVisible()
  }

  /**
   * CompositeDisposable.clear disposes the current requests but keeps the container usable, so
   * requests started later are still tracked.
   */
  fun clearRequests() {
    disposables.clear()
  }

  public override fun onCleared() {
    super.onCleared()
    clearRequests()
  }

  /**
   * Missing app settings make the buy-gem option hidden. Otherwise it is shown unless its setting
   * says hidden.
   */
  fun isBuyGemVisible(): Boolean {
    val settings = Singleton.getAppSettings() ?: return false
    return !settings.getSettings(settings.buyGemVisibility).isHidden()
  }

  companion object {
    private val TAG: String = PostDetailViewModel::class.java.simpleName
  }

  /**
   * Recent ids are kept as strings in RecentIdStore. Each call builds a new store from the given
   * context.
   */
  fun addRecent(context: Context, id: Long) {
    RecentIdStore(context).add(id.toString())
  }

  /**
   * containsRecent looks in the stored ids, while hasRecent looks in the removed ids, so an id can
   * be present in one and not the other.
   */
  fun containsRecent(context: Context, id: Long): Boolean {
    return RecentIdStore(context).getAll().any { it == id.toString() }
  }

  fun removeRecent(context: Context, id: Long) {
    val recent = RecentIdStore(context)
    recent.remove(id.toString())
  }

  fun hasRecent(context: Context, id: Long): Boolean {
    val recent = RecentIdStore(context)
    return recent.getRemoved().any { it == id.toString() }
  }

  /**
   * A comment without an id is sent with id 0. On error, the shared comment callback gets false
   * and nulls, and commentResult gets a failure. On success the callback runs only when the
   * response succeeded and has data, while commentResult is posted in every case.
   */
  fun deleteComment(comment: Comment) {
    val request = DeleteCommentData()
    request.id = comment.id ?: 0L
    commentRepository.deleteComment(request)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeOn(Schedulers.io())
      .subscribeBy(
        onError = {
          val key = CallbackHolder.commentCallback
          key?.invoke(
            false,
            null,
            null,
          )
          commentResult.value = UiResult(null, false, "Something went wrong")
          LogCat.d("Delete Comment", "onError: $it")
        },
        onSuccess = {

          if (it.success && it.data != null) {
            val key = CallbackHolder.commentCallback
            key?.invoke(
              it.success && it.data?.status == true,
              comment,
              it.data
            )
          }

          val status = it.data?.status == true
          commentResult.value = UiResult(
            data = comment,
            success = status,
            message = it.data?.message ?: "Error"
          )
        }
      )
      .addTo(disposables)
  }

  /**
   * The suggestion search always asks for page 1 with 30 results. It runs on a new thread and not
   * on the io scheduler.
   */
  fun searchPeopleSuggestions(name: String) {
    val elapsedRealtime = SystemClock.elapsedRealtime()
    // base request parameters, obtained reflectively
    val holder = (ClassResolver.resolve(
      ((ViewConfiguration.getLongPressTimeout() shr 16) + 6359).toChar(),
      27 - TextUtils.lastIndexOf("", '0', 0),
      18 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)
    ) as Class<*>).getField("getActivityToken").get(null)
    val map = try {
      val length = PointF.length(0.0f, 0.0f)
      (ClassResolver.resolve(
        (TextUtils.lastIndexOf("", '0') + 6360).toChar(),
        28 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1),
        (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 17
      ) as Class<*>).getMethod("value").invoke(holder) as HashMap<String, Any>
    } catch (e: Throwable) {
      throw e.cause ?: e
    }
    map["searchText"] = name
    map["pageIndex"] = 1
    map["pageSize"] = 30

    commentRepository.getSuggestedPeople(map)
      .subscribeOn(Schedulers.newThread())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(
        onError = {
          userSearchResult.value = emptyList()
        },
        onSuccess = {
          CallbackHolder.searchCallback?.invoke(name, it)
          if (it.status == true)
            userSearchResult.value = it.data?.distinctBy { user -> user.username }
          else
            userSearchResult.value = emptyList()
        }
      )
      .addTo(disposables)
  }

  /**
   * The new comment is sent under the logged-in user's username. The outcome goes to
   * commentCreateResults, using the response's status and message, or "Error" when there is no
   * message.
   */
  fun createComment(id: Long, comment: String) {
    val request = CreateCommentData(id, comment, UserSession.username)

    commentRepository.createComment(request)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeOn(Schedulers.io())
      .subscribeBy(
        onError = {
          commentCreateResult.value = UiResult(null, false, "Something went wrong")
          LogCat.d("createComment", "onError: $it")
        },
        onSuccess = {

          LogCat.d("createComment", "onSuccess: ${it.data}")
          val data = it.data?.data
          val status = it.data?.status == true
          val message = it.data?.message ?: "Error"
          commentCreateResult.value = UiResult(
            data = data,
            success = status,
            message = message
          )
        }
      )
      .addTo(disposables)
  }

  /**
   * This fetches one page of comments for the post and posts it to comments. It is called by
   * refreshAll and by fetchUltraRates once ultra rates are used up.
   */
  private fun fetchComments(id: Long) {

    val c = (6407 - AndroidCharacter.getMirror('0').code).toChar()
    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
    // base request parameters, obtained reflectively
    val holder = (ClassResolver.resolve(
      c,
      (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 29,
      17 - (ViewConfiguration.getEdgeSlop() shr 16)
    ) as Class<*>).getField("getActivityToken").get(null)
    val map = (try {
      val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
      val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
      (ClassResolver.resolve(
        ((if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 6359).toChar(),
        28 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1),
        ExpandableListView.getPackedPositionGroup(0L) + 17
      ) as Class<*>).getMethod("value").invoke(holder)
    } catch (e: Throwable) {
      throw e.cause ?: e
    }) as MutableMap<String, Any>
    // The page index is sent as a string, while the page size is sent as a number.
    map["id"] = id
    map["pageIndex"] = commentPage.toString()
    map["pageSize"] = commentPageSize

    // On error an empty list is posted and commentPage stays the same. On success the page is
    // posted and commentPage moves forward by one.
    commentRepository.getAllComment(map)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeOn(Schedulers.io())
      .subscribeBy(
        onError = {
          LogCat.d("getAllComment", "onError: $it")
          commentsLiveData.value = emptyList()
        },
        onSuccess = {
          val data = it.data?.data ?: ArrayList()
          commentPage += 1

          LogCat.d("getAllComment", "onSuccess: Count -> ${data.size}")
          commentsLiveData.value = data
        }
      )
      .addTo(disposables)
  }

  /**
   * A refresh requests page 1 and sets hasNextPage back to true. Any other call requests the next
   * page, for example page 3 after page 2.
   */
  private fun fetchUltraRates(ownerId: Long, id: Long, isRefreshing: Boolean) {
    ultraRatePage = if (isRefreshing) 1 else ultraRatePage + 1

    if (isRefreshing)
      hasNextPage = true

    ultraRateRepository.doGetUltraRates(
      ownerId,
      id,
      ultraRatePage,
      ultraRatePageSize
    )
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeOn(Schedulers.io())
      .subscribeBy(
        onError = {
          LogCat.d("getAllComment", "onError: $it")
          ultraRatesLiveData.value = emptyList()
        },
        onSuccess = {

          val meta = it.data?.meta
          hasNextPage = meta?.hasNextPage == true

          val data = it.data?.data ?: ArrayList()
          ultraRatesLiveData.value = data

          if (!hasNextPage && data.size < ultraRatePageSize) {
            // ultra rates are exhausted, continue with the comments
            fetchComments(id)
          }

          val currentPage = meta?.currentPage

          if (meta != null && currentPage != null && currentPage == 1)
            ultraRateTotal.value = meta.total ?: 0
        }
      )
      .addTo(disposables)
  }

  var isLoaded = false

  /**
   * The feed is at its start only when neither the comment paging nor the ultra-rate paging has
   * moved past page 1.
   */
  fun isFirstPage() = isFirstCommentPage() && isFirstUltraRatePage()

  private fun isFirstCommentPage() = commentPage == 1

  private fun isFirstUltraRatePage() = ultraRatePage == 1

  /**
   * A refresh resets paging and loads ultra rates from page 1. A load-more continues ultra rates
   * while they have pages, then switches to comments.
   */
  fun refreshAll(profileOwnerId: Long, postId: Long, isRefreshing: Boolean = true) {
    if (isRefreshing)
      hasNextPage = true

    if (hasNextPage) {
      fetchUltraRates(profileOwnerId, postId, isRefreshing)
      // This reset runs on the main thread before the fetch's callback, which is delivered later
      // through observeOn. Any comment fetch that callback starts therefore begins at page 1.
      commentPage = 1
    } else
      fetchComments(postId)
  }

}
