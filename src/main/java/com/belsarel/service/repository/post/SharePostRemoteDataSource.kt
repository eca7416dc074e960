package com.belsarel.service.repository.post

import com.belsarel.service.LykaService
import common.BaseRemoteDataSource
import common.Resource
import io.reactivex.Single
import o.NetworkConfig

/**
 * Reposts a post.
 */
class SharePostRemoteDataSource : BaseRemoteDataSource(NetworkConfig.endpoint()) {

    private val restService: LykaService = retrofit.create(LykaService::class.java)

    fun rePost(sharePostData: SharePostData): Single<Resource<SharePostResponse>> =
        restService.rePost(sharePostData = sharePostData)
}
