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
import io.reactivex.Observable
import io.reactivex.Single
import common.Resource

/**
 * The post calls of the post screens (rating, details, reposters, edits, highlights, deletion,
 * hashtags), forwarded to the remote source.
 */
class PostRepository(val remote: PostRemoteDataSource) {

    fun ratePost(rateData: RateData): Observable<Resource<RateResponse>> = remote.ratePost(rateData)

    fun getPostDetail(map: Map<String, Any>): Single<Resource<PostDetailResponse>> = remote.getPostDetail(map)

    fun getReposters(map: HashMap<String, Any>): Single<Resource<PostRepostersResponse>> = remote.getReposters(map)

    fun editPost(map: HashMap<String, Any>): Single<Resource<EditPostResponse>> = remote.editPost(map)

    fun getPostHighlights(body: PostHighlightsData): Single<Resource<PostDetailResponse>> = remote.getPostHighlights(body)

    fun getPostUnhighlights(body: PostHighlightsData): Single<Resource<PostDetailResponse>> = remote.getPostUnhighlights(body)

    fun getPostDelete(body: PostDeleteData): Single<Resource<PostDetailResponse>> = remote.getPostDelete(body)

    fun getHashTags(map: Map<String, Any>): Single<Resource<HashTagsResponse>> = remote.getHashTags(map)

    companion object {
        @Volatile
        private var instance: PostRepository? = null

        fun newInstance(): PostRepository =
            instance ?: synchronized(this) {
                instance ?: PostRepository(PostRemoteDataSource()).also { instance = it }
            }
    }
}
