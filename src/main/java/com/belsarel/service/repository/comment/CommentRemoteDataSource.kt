package com.belsarel.service.repository.comment

import com.belsarel.android.comment.viewmodel.datamodel.CommentResponse
import com.belsarel.core_lib.model.User
import com.belsarel.core_lib.service.repository.general.GeneralResponse
import com.belsarel.service.LykaService
import com.belsarel.service.repository.explore.PeopleSearchResponse
import common.BaseRemoteDataSource
import common.Resource
import io.reactivex.Flowable
import io.reactivex.Single
import o.NetworkConfig

/**
 * Post comments, and the people a comment can mention.
 */
class CommentRemoteDataSource : BaseRemoteDataSource(NetworkConfig.endpoint()) {

    private val restService: LykaService = retrofit.create(LykaService::class.java)

    /** The users the signed-in user follows (empty when the call answers no list). */
    fun getFollowingUser(map: Map<String, Any>): Flowable<List<User>> =
        restService.getFollowingUser(params = map).map { it.data?.data ?: emptyList() }.toFlowable()

    fun createComment(commentData: CreateCommentData): Single<Resource<CreateCommentResponse>> =
        restService.createComment(createCommentData = commentData)

    fun updateComment(map: Map<String, Any>): Single<Resource<CommentResponse>> = restService.updateComment(params = map)

    fun deleteComment(body: DeleteCommentData): Single<Resource<GeneralResponse>> = restService.deleteComment(body = body)

    fun getAllComment(map: Map<String, Any>): Single<Resource<AllCommentResponse>> = restService.getAllComment(params = map)

    fun getSuggestedPeople(map: HashMap<String, Any?>): Single<PeopleSearchResponse> =
        restService.getSuggestedPeople(params = map)
}
