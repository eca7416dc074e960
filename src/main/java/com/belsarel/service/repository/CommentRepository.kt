/*
 * Exposes comment operations (create, update, delete, list), a following-user lookup and a
 * suggested-people search by handing each call straight to a remote data source and returning its
 * RxJava stream unchanged. One shared instance is built lazily through the companion object.
 */
package com.belsarel.service.repository

import com.belsarel.android.comment.viewmodel.datamodel.CommentResponse
import com.belsarel.core_lib.model.User
import com.belsarel.core_lib.service.repository.general.GeneralResponse
import com.belsarel.service.repository.comment.AllCommentResponse
import com.belsarel.service.repository.comment.CommentRemoteDataSource
import com.belsarel.service.repository.comment.CreateCommentData
import com.belsarel.service.repository.comment.CreateCommentResponse
import com.belsarel.service.repository.comment.DeleteCommentData
import com.belsarel.service.repository.explore.PeopleSearchResponse
import io.reactivex.Flowable
import io.reactivex.Single
import common.Resource

class CommentRepository(val remote: CommentRemoteDataSource) {

    fun getFollowingUser(map: Map<String, Any>): Flowable<List<User>> = remote.getFollowingUser(map)

    fun createComment(commentData: CreateCommentData): Single<Resource<CreateCommentResponse>> = remote.createComment(commentData)

    fun updateComment(map: Map<String, Any>): Single<Resource<CommentResponse>> = remote.updateComment(map)

    fun deleteComment(body: DeleteCommentData): Single<Resource<GeneralResponse>> = remote.deleteComment(body)

    fun getAllComment(map: Map<String, Any>): Single<Resource<AllCommentResponse>> = remote.getAllComment(map)

    /**
     * Both overloads erase to the same JVM signature, so the non-null overload carries a separate
     * JVM name and copies its map into this nullable-valued type.
     */
    fun getSuggestedPeople(map: HashMap<String, Any?>): Single<PeopleSearchResponse> = remote.getSuggestedPeople(map)

    /** The same search for a map of non-null values (the post screen's view model builds one). */
    @JvmName("getSuggestedPeopleOf")
    fun getSuggestedPeople(map: HashMap<String, Any>): Single<PeopleSearchResponse> = remote.getSuggestedPeople(HashMap<String, Any?>(map))

    companion object {
        // Volatile makes a write from one thread visible to another thread's first, unlocked read.
        @Volatile
        private var instance: CommentRepository? = null

        // The outer check skips locking once set, and the check inside the lock keeps two threads
        // that both saw null from creating two repositories.
        fun newInstance(): CommentRepository =
            instance ?: synchronized(this) {
                instance ?: CommentRepository(
                    CommentRemoteDataSource()
                ).also { instance = it }
            }
    }
}
