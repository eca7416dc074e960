/*
 * Exposes post upload and URL-parsing calls as RxJava Singles of Resource, forwarding each
 * argument unchanged to a single CreatePostUploadRemoteDataSource. Callers get one shared
 * repository from newInstance, which builds it on first use and returns that same object on every
 * later call.
 */
package com.belsarel.service.repository

import com.belsarel.android.social.upload.repository.network.request.AddPostReq
import com.belsarel.service.repository.post.CreatePostUploadRemoteDataSource
import com.belsarel.service.repository.post.PostUrlParserResponse
import com.belsarel.service.repository.post.UploadResponse
import io.reactivex.Single
import okhttp3.MultipartBody
import common.Resource

class CreatePostUploadRepository(val remote: CreatePostUploadRemoteDataSource) {

    fun uploadPost(part: List<MultipartBody.Part>): Single<Resource<UploadResponse>> {
        return remote.uploadPost(part)

    }
    fun uploadPost(body: Map<String, Any>): Single<Resource<UploadResponse>> {
        return remote.uploadPost(body)
    }

    fun uploadPostVideo(addPostReq: AddPostReq): Single<Resource<UploadResponse>> {
        return remote.uploadPostVideo(addPostReq)
    }

    fun uploadPostImage(addPostReq: AddPostReq): Single<Resource<UploadResponse>> {
        return remote.uploadPostImage(addPostReq)

    }

    fun getParseUrl(map: HashMap<String,Any>): Single<Resource<PostUrlParserResponse>> {
        return remote.getParseUrl(map)
    }

    companion object {
        /**
         * Volatile lets a thread reading outside the lock see an instance written by another
         * thread.
         */
        @Volatile
        private var instance: CreatePostUploadRepository? = null

        fun newInstance(): CreatePostUploadRepository {
            // The unlocked check skips locking once set, and the second check inside synchronized
            // stops two racing threads from each building a repository.
            return instance ?: synchronized(this) {
                instance
                    ?: CreatePostUploadRepository(
                        CreatePostUploadRemoteDataSource()
                    ).also { instance = it }
                }
        }
    }

}
