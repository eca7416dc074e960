/*
 * Re-posts shared post data through the remote data source and returns its Resource-wrapped
 * result, with one repository instance shared by callers.
 */
package com.belsarel.service.repository

import com.belsarel.service.repository.post.SharePostData
import com.belsarel.service.repository.post.SharePostRemoteDataSource
import com.belsarel.service.repository.post.SharePostResponse
import io.reactivex.Single
import common.Resource

class SharePostRepository(val remote: SharePostRemoteDataSource) {

    fun rePost(sharePostData: SharePostData): Single<Resource<SharePostResponse>> {
        // Adds no logic, so the Single and any error it emits come from the remote call.
        return remote.rePost(sharePostData)
    }

    companion object {
        @Volatile
        private var instance: SharePostRepository? = null

        // Lazily creates the shared instance using double-checked locking.
        fun newInstance(): SharePostRepository {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = SharePostRepository(SharePostRemoteDataSource())
                    }
                }
            }
            // Not null here because the locked block above assigns it whenever it was absent.
            return instance!!
        }
    }
}
