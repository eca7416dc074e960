package com.belsarel.service.repository

import com.belsarel.core_lib.service.repository.post.HashTagsResponse
import com.belsarel.service.repository.account.PostRepostersResponse
import com.belsarel.service.repository.post.EditPostResponse
import com.belsarel.service.repository.post.PostDeleteData
import com.belsarel.service.repository.post.PostDetailResponse
import com.belsarel.service.repository.post.PostHighlightsData
import com.belsarel.service.repository.post.PostRemoteDataSource
import com.belsarel.service.repository.post.RateData
import com.belsarel.service.repository.post.RateResponse
import app.PostActionCallbacks
import com.belsarel.core_lib.model.Category
import com.belsarel.core_lib.model.Post
import com.belsarel.core_lib.service.repository.post.FeedResponse
import com.belsarel.core_lib.service.repository.post.PostResponseParser
import com.belsarel.service.repository.post.PostLocalDataSource
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import common.FeedState
import common.Resource
import common.applySchedulers
import o.AppLogger

/**
 * The post calls of the post screens (rating, details, reposters, edits, highlights, deletion,
 * hashtags), forwarded to the remote source, and the home feed's pages (kept in the database too).
 */
class PostRepository(val remote: PostRemoteDataSource) {

    val local by lazy { PostLocalDataSource() }
    private val postFetchOutcome = PublishSubject.create<List<Post>>()
    private val requests = CompositeDisposable()

    /** Each page of home posts, as fetched or as kept from earlier fetches. */
    fun getPostFetchOutcome(): PublishSubject<List<Post>> = postFetchOutcome

    fun getHomeLocalData() {
        requests.add(local.getPostsFromDB().applySchedulers().subscribe({ postFetchOutcome.onNext(it) }, PostRepositoryLambda2(this)))
    }

    /**
     * One page of the home feed of [type] with the query [map]; the page goes to the fetch outcome and
     * the database, and PostActionCallbacks.onHomePostsFetched hears the result with the page's path.
     */
    fun fetchHomePostData(refresh: Boolean, map: HashMap<String, String>, type: FeedState) {
        val params = HashMap<String, Any>(map)
        val call = when (type) {
            FeedState.RECENT -> remote.getFeedRecentPosts(params)
            FeedState.RANDOM_VERIFIED -> remote.getFeedVerifiedRandomPosts(params)
            FeedState.RANDOM_UNVERIFIED -> remote.getFeedUnVerifiedRandomPosts(params)
        }
        // The compiled lambdas hand the page and the error on to the functions below.
        requests.add(call.applySchedulers().subscribe(PostRepositoryLambda4(this, type), PostRepositoryLambda1(this)))
    }

    fun cancelNetworkCall() = requests.clear()

    fun ratePost(rateData: RateData): Observable<Resource<RateResponse>> = remote.ratePost(rateData)

    fun getPostDetail(map: Map<String, Any>): Single<Resource<PostDetailResponse>> = remote.getPostDetail(map)

    fun getReposters(map: HashMap<String, Any>): Single<Resource<PostRepostersResponse>> = remote.getReposters(map)

    fun editPost(map: HashMap<String, Any>): Single<Resource<EditPostResponse>> = remote.editPost(map)

    fun getPostHighlights(body: PostHighlightsData): Single<Resource<PostDetailResponse>> = remote.getPostHighlights(body)

    fun getPostUnhighlights(body: PostHighlightsData): Single<Resource<PostDetailResponse>> = remote.getPostUnhighlights(body)

    fun getPostDelete(body: PostDeleteData): Single<Resource<PostDetailResponse>> = remote.getPostDelete(body)

    fun getHashTags(map: Map<String, Any>): Single<Resource<HashTagsResponse>> = remote.getHashTags(map)

    /** The hashtags stored as they were fetched. */
    val localHashTags: Single<List<Category>> get() = local.getHashTagsFromDB()

    companion object {
        private const val TAG = "PostRepository"

        /** A home feed page of [type] arrived: a successful one is kept and handed on; onHomePostsFetched hears it with its path. */
        fun processFeedState(repository: PostRepository, type: FeedState, resource: Resource<FeedResponse>) {
            val posts = PostResponseParser().parseData(resource.data?.data.orEmpty(), type)
            if (resource.isSuccessful()) {
                savePosts(repository, posts)
                repository.postFetchOutcome.onNext(posts)
            }
            val path = when (type) {
                FeedState.RECENT -> "posts/getrecentposts"
                FeedState.RANDOM_VERIFIED -> "posts/GetVerifiedRandomPosts"
                FeedState.RANDOM_UNVERIFIED -> "posts/GetUnverifiedRandomPosts"
            }
            PostActionCallbacks.onHomePostsFetched?.invoke(resource.isSuccessful(), posts, path)
        }

        /** A home feed page could not be fetched (its listener reads the path only of a fetched page). */
        fun onError(repository: PostRepository, error: Throwable) {
            AppLogger.error(TAG, "home feed", error)
            PostActionCallbacks.onHomePostsFetched?.invoke(false, emptyList(), "")
        }

        /** The kept home feed could not be read. */
        fun onFailure(repository: PostRepository, error: Throwable) {
            AppLogger.error(TAG, "kept home feed", error)
        }

        fun savePosts(repository: PostRepository, posts: List<Post>) {
            repository.local.savePostInDB(posts)
        }

        @Volatile
        private var instance: PostRepository? = null

        fun newInstance(): PostRepository =
            instance ?: synchronized(this) {
                instance ?: PostRepository(PostRemoteDataSource()).also { instance = it }
            }
    }
}
