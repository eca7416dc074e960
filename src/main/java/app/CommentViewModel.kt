/*
 * Loads a two-stage paged feed for one item: ultra-rate entries are fetched page by page, and once
 * they run out the plain comment pages follow, with each page pushed to a LiveData that the UI
 * observes. It also creates, deletes, replies to and edits comments, and searches people by name,
 * each action reporting an ActionResult or list through its own LiveData. Every request subscribes
 * on the Rx io scheduler and delivers on the main thread. Each subscription is kept in one
 * CompositeDisposable that is cleared in onCleared. Callers drive paging through loadUltraRates,
 * and the page counters and hasMorePages flag are state shared by the two loaders.
 */
package app

import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsarel.core_lib.model.Comment
import com.belsarel.core_lib.model.User
import com.belsarel.service.repository.CommentRepository
import com.belsarel.service.repository.comment.CreateCommentData
import com.belsarel.service.repository.comment.DeleteCommentData
import com.belsarel.ultrarate.model.UltraRate
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class CommentViewModel : ViewModel() {
    private val commentRepository by lazy { CommentRepository.newInstance() }
    private val ultraRateRepository by lazy { UltraRateRepository() }
    /**
     * Holds every request's subscription so onCleared can cancel them together.
     */
    private val disposables = CompositeDisposable()

    private val commentsLive = MutableLiveData<List<Comment>>()
    private val ultraRatesLive = MutableLiveData<List<UltraRate>>()
    private val ultraRateEditResult = MutableLiveData<ActionResult<UltraRate>>()
    private val ultraRateDeleteResult = MutableLiveData<ActionResult<UltraRate>>()
    private val commentResult = MutableLiveData<ActionResult<Comment>>()
    private val commentDeleteResult = MutableLiveData<ActionResult<Comment>>()
    private val suggestedPeopleLive = MutableLiveData<List<User>>()
    /**
     * Next comment page to request, 1-based; reset to 1 whenever ultra rates are fetched and
     * advanced only after a comment page loads.
     */
    private var pageIndex = 1
    private val pageSize = 10
    /**
     * Current ultra-rate page, 1-based; fetchUltraRates sets it to 1 on reset or increments it
     * before each further request.
     */
    private var ultraRatePage = 1
    private val ultraRatePageSize = 10
    /**
     * Mirrors hasNextPage from the last ultra-rate response; when false, loadUltraRates switches
     * to loading comments.
     */
    private var hasMorePages = true

    /**
     * Total ultra-rate count, written only from a response whose meta reports page 1; a missing
     * total becomes 0.
     */
    private val totalCount = MutableLiveData<Int>()

    val comments: LiveData<List<Comment>>
        get() = commentsLive

    val ultraRates: LiveData<List<UltraRate>>
        get() = ultraRatesLive

    val ultraRateEditResults: LiveData<ActionResult<UltraRate>>
        get() = ultraRateEditResult

    val ultraRateDeleteResults: LiveData<ActionResult<UltraRate>>
        get() = ultraRateDeleteResult

    val commentResults: LiveData<ActionResult<Comment>>
        get() = commentResult

    val commentDeleteResults: LiveData<ActionResult<Comment>>
        get() = commentDeleteResult

    val suggestedPeople: LiveData<List<User>>
        get() = suggestedPeopleLive


    /**
     * True only when both counters are still at 1, so neither list has moved past its first page.
     */
    fun isFirstPage(): Boolean = isCommentFirstPage() && isUltraRateFirstPage()

    /**
     * Paging entry point; reset=true restarts at ultra-rate page 1. Example: a reset call fetches
     * page 1 and gets 10 entries with hasNextPage false; comments are not chained because the page
     * was full, so the next call with reset=false finds hasMorePages false and loads comment page
     * 1 instead.
     */
    fun loadUltraRates(ultraRateId: Long, commentId: Long, reset: Boolean = true) {
        if (reset) {
            hasMorePages = true
        }

        if (hasMorePages) {
            fetchUltraRates(ultraRateId, commentId, reset)
            // Runs right after the request starts, before its response, so any comments chained
            // from the ultra-rate response begin at page 1.
            pageIndex = 1
        } else {
            loadComments(commentId)
        }
    }

    private fun isCommentFirstPage(): Boolean = pageIndex == 1

    private fun isUltraRateFirstPage(): Boolean = ultraRatePage == 1

    /**
     * Requests the current comment page; on success pageIndex advances so the next call gets the
     * following page, while on failure it stays put and an empty list is posted, so observers see
     * an empty page rather than an error.
     */
    private fun loadComments(id: Long) {
        // The request parameter map is built by a class that is resolved at run time
        val paramsOwner = (ClassTable.lookup(
            (KeyEvent.getDeadChar(0, 0) + 6359).toChar(),
            27 - TextUtils.indexOf("", '0'),
            17 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
        ) as Class<*>).getField("getActivityToken").get(null)
        // The map is obtained by reflectively invoking value on the object read from a static
        // field, then cast to a mutable map so the paging keys can be added.
        val params = (try {
            val maxVolume = AudioTrack.getMaxVolume()
            (ClassTable.lookup(
                (6359 - Color.green(0)).toChar(),
                MotionEvent.axisFromString("") + 29,
                18 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
            ) as Class<*>).getMethod("value").invoke(paramsOwner)
        } catch (e: Throwable) {
            // Reflective invocation wraps exceptions thrown inside the called method; rethrowing
            // the cause surfaces the underlying exception, falling back to the wrapper when it has
            // no cause.
            throw e.cause ?: e
        }) as MutableMap<String, Any>
        params["id"] = id
        // pageIndex goes in as a String while pageSize stays an Int; the map's Any values accept
        // both.
        params["pageIndex"] = pageIndex.toString()
        params["pageSize"] = pageSize

        // Subscribing on io and observing on the main thread lets the callbacks assign
        // LiveData.value, which must be set on the main thread.
        val disposable = commentRepository.getAllComment(params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    AppLogger.log("getAllComment", "onError: $it")
                    commentsLive.value = emptyList()
                },
                onSuccess = {
                    val comments = it.data?.data ?: arrayListOf()
                    pageIndex++
                    AppLogger.log("getAllComment", "onSuccess: Count -> ${comments.size}")
                    commentsLive.value = comments
                }
            )

        disposables.add(disposable)
    }


    private fun fetchUltraRates(ultraRateId: Long, commentId: Long, reset: Boolean) {
        if (reset) {
            ultraRatePage = 1
            hasMorePages = true
        } else {
            ultraRatePage++
        }

        ultraRateRepository.doGetUltraRates(ultraRateId, commentId, ultraRatePage, ultraRatePageSize)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    AppLogger.log("getAllComment", "onError: $it")
                    ultraRatesLive.value = emptyList()
                },
                onSuccess = {
                    hasMorePages = it.data?.meta?.hasNextPage == true
                    val data = it.data?.data ?: arrayListOf()
                    ultraRatesLive.value = data
                    if (!hasMorePages && data.size < ultraRatePageSize) {
                        loadComments(commentId)
                    }
                    it.data?.meta?.let { meta ->
                        if (meta.currentPage == 1) {
                            totalCount.value = meta.total ?: 0
                        }
                    }
                }
            )
            .addTo(disposables)
    }

    fun addComment(
        id: Long,
        comment: String
    ) {
        // The comment source comes from CommentDefaults rather than from the caller.
        val createCommentData = CreateCommentData(id, comment, CommentDefaults.commentSource())

        // Success in the posted result means the server's status was true, and the message falls
        // back to "Error" when the response carries none.
        val disposable = commentRepository.createComment(createCommentData)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    commentResult.value = ActionResult(null, false, "Something went wrong")
                    AppLogger.log("createComment", "onError: $it")
                },
                onSuccess = {
                    AppLogger.log("createComment", "onSuccess: ${it.data}")
                    commentResult.value = ActionResult(
                        it.data?.data,
                        it.data?.status == true,
                        it.data?.message ?: "Error"
                    )
                }
            )

        disposables.add(disposable)
    }

    /**
     * Sends the comment's id, or 0 when it has none; on success the result always carries the
     * original comment, whatever the response body holds.
     */
    fun deleteComment(comment: Comment) {
        val deleteCommentData = DeleteCommentData().apply {
            id = comment.id ?: 0
        }
        val disposable = commentRepository.deleteComment(deleteCommentData)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    CommentCallbacks.onCommentDeleted?.invoke(false, null, null)
                    commentDeleteResult.value = ActionResult(null, false, "Something went wrong")
                    AppLogger.log("Delete Comment", "onError: $it")
                },
                onSuccess = {
                    if (it.isSuccess && it.data != null) {
                        // The global callback fires here only for a successful call with a body,
                        // and on error with false and nulls; a successful response with no body
                        // updates only the LiveData.
                        CommentCallbacks.onCommentDeleted?.invoke(
                            it.isSuccess && it.data?.status == true,
                            comment,
                            it.data
                        )
                    }
                    commentDeleteResult.value = ActionResult(
                        comment,
                        it.data?.status == true,
                        it.data?.message ?: "Error"
                    )
                }
            )

        disposables.add(disposable)
    }

    /**
     * Always asks for the first 10 matches; search keeps no paging state of its own.
     */
    fun searchPeople(name: String) {
        // The request parameter map is built by a class that is resolved at run time
        val uptimeMillis = SystemClock.uptimeMillis()
        // The search map is resolved by the same reflective lookup as in loadComments, but is cast
        // to HashMap here.
        val paramsOwner = (ClassTable.lookup(
            (6359 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar(),
            (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 27,
            Color.rgb(0, 0, 0) + 16777233
        ) as Class<*>).getField("getActivityToken").get(null)
        val map = (try {
            (ClassTable.lookup(
                (6359 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar(),
                ExpandableListView.getPackedPositionChild(0L) + 29,
                17 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
            ) as Class<*>).getMethod("value").invoke(paramsOwner)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }) as HashMap<String, Any?>
        map["searchText"] = name
        map["pageIndex"] = 1
        map["pageSize"] = 10
        val disposable = commentRepository.getSuggestedPeople(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { suggestedPeopleLive.value = emptyList() },
                onSuccess = { peopleSearchResponse ->
                    CommentCallbacks.onPeopleSearched?.invoke(name, peopleSearchResponse)
                    if (peopleSearchResponse.status == true) {
                        // The callback has already received the raw response before this status
                        // check. distinctBy keeps the first user seen for each username; when
                        // status is true but data is null, the LiveData receives null rather than
                        // an empty list.
                        suggestedPeopleLive.value = peopleSearchResponse.data?.distinctBy { it.username }
                    } else suggestedPeopleLive.value = emptyList()
                }
            )
        disposables.add(disposable)
    }

    fun replyToComment(
        ultraRateId: Long,
        commentId: String,
        parentId: Long,
        comment: String,
    ) {
        // Reply results share ultraRateEditResults with editComment, so one observer sees both.
        // The message is the fixed failure text even on success, so observers must rely on the
        // success flag.
        val disposable = ultraRateRepository.doReplyComment(ultraRateId, commentId, parentId, comment)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    ultraRateEditResult.value = ActionResult(null, false, "Something went wrong")
                    AppLogger.log("createComment", "onError: $it")
                },
                onSuccess = {
                    AppLogger.log("createComment", "onSuccess: ${it.data}")
                    ultraRateEditResult.value = ActionResult(
                        it.data?.data,
                        it.isSuccess,
                        "Something went wrong"
                    )
                }
            )

        disposable.addTo(disposables)
    }

    fun editComment(
        ultraRateId: Long,
        commentId: String,
        parentId: Long,
        comment: String,
    ) {
        // The edit response carries a list, and only its first element, or null when the list is
        // empty, is reported.
        val disposable = ultraRateRepository.editComment(ultraRateId, commentId, parentId, comment)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    ultraRateEditResult.value = ActionResult(null, false, "Something went wrong")
                    AppLogger.log("editUltraRateComment", "onError: $it")
                },
                onSuccess = {
                    AppLogger.log("editUltraRateComment", "onSuccess: ${it.data}")
                    ultraRateEditResult.value = ActionResult(
                        it.data?.data?.firstOrNull(),
                        it.isSuccess,
                        "Something went wrong"
                    )
                }
            )

        disposable.addTo(disposables)
    }

    fun deleteUltraRateComment(
        ultraRateId: Long,
        commentId: String
    ) {
        // Reports through ultraRateDeleteResults, separate from the plain comment delete results.
        val disposable = ultraRateRepository.deleteComment(ultraRateId, commentId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    ultraRateDeleteResult.value = ActionResult(null, false, "Something went wrong")
                    AppLogger.log("deleteUltraRateComment", "onError: $it")
                },
                onSuccess = {
                    AppLogger.log("deleteUltraRateComment", "onSuccess: ${it.data}")
                    ultraRateDeleteResult.value = ActionResult(
                        it.data?.data,
                        it.isSuccess,
                        "Something went wrong"
                    )
                }
            )

        disposable.addTo(disposables)
    }


    override fun onCleared() {
        super.onCleared()
        // clear() disposes every pending request so no callback writes to LiveData after the
        // ViewModel ends, while leaving the container usable for new subscriptions.
        disposables.clear()
    }

}
