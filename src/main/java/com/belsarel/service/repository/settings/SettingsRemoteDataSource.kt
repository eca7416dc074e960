package com.belsarel.service.repository.settings

import com.belsarel.android.settings.repository.req.LogoutRequest
import com.belsarel.android.settings.repository.res.LogoutResponse
import com.belsarel.core_lib.model.BlockedPostListResponse
import com.belsarel.core_lib.model.BlockedUserListResponse
import com.belsarel.core_lib.model.ReportUserResponse
import com.belsarel.core_lib.repository.blocklist.request.BlockPostResponse
import com.belsarel.core_lib.repository.blocklist.request.ReportPostData
import com.belsarel.core_lib.service.LykaOthersService
import com.belsarel.core_lib.service.repository.general.GeneralResponse
import com.belsarel.service.LykaService
import com.belsarel.service.repository.postcomment.ChangeCommentStatusData
import common.BaseRemoteDataSource
import common.Resource
import io.reactivex.Single
import java.util.HashMap
import o.NetworkConfig

/**
 * The settings pages' calls: reported users and posts (the moderation service), the log-out and
 * the post-comment setting (the main service).
 */
class SettingsRemoteDataSource : BaseRemoteDataSource(NetworkConfig.endpoint()) {

    private val moderation: LykaOthersService = retrofit.create(LykaOthersService::class.java)
    private val restService: LykaService = retrofit.create(LykaService::class.java)

    fun getLisReportedUser(map: HashMap<String, Any>): Single<Resource<BlockedUserListResponse>> =
        moderation.getLisReportedUser(params = map)

    fun reportUser(body: ReportUserData): Single<Resource<GeneralResponse>> = moderation.reportUser(body = body)

    fun getUnReportUser(body: ReportUserData): Single<Resource<ReportUserResponse>> = moderation.getUnReportUser(body = body)

    fun getUnReportPost(body: ReportPostData): Single<Resource<BlockPostResponse>> = moderation.getUnReportPost(body = body)

    fun getListReportedPost(map: HashMap<String, Any>): Single<Resource<BlockedPostListResponse>> =
        moderation.getListReportedPost(params = map)

    fun loggedOutAccount(body: LogoutRequest): Single<Resource<LogoutResponse>> = restService.loggedOutAccount(body = body)

    suspend fun changeCommentStatus(data: ChangeCommentStatusData) = restService.changeCommentStatus(data = data)
}
