/*
 * Exposes settings operations (listing reported users and posts, reporting and unreporting,
 * logout, changing comment status) by passing each call unchanged to one SettingsRemoteDataSource.
 * A shared instance is built lazily through the companion object. Most calls return an RxJava
 * Single of Resource, so nothing runs until the caller subscribes.
 */
package com.belsarel.service.repository

import com.belsarel.android.settings.repository.req.LogoutRequest
import com.belsarel.android.settings.repository.res.LogoutResponse
import com.belsarel.core_lib.model.BlockedUserListResponse
import com.belsarel.core_lib.model.ReportUserResponse
import com.belsarel.core_lib.repository.blocklist.request.BlockPostResponse
import com.belsarel.core_lib.repository.blocklist.request.ReportPostData
import com.belsarel.core_lib.service.repository.general.GeneralResponse
import com.belsarel.service.repository.postcomment.ChangeCommentStatusData
import com.belsarel.service.repository.settings.ReportUserData
import com.belsarel.service.repository.settings.SettingsRemoteDataSource

import io.reactivex.Single

import java.util.HashMap

import common.Resource

class SettingRepository(private val remote: SettingsRemoteDataSource) {

    companion object {

        val TAG = "SettingRepository"

        /**
         * Volatile makes an instance written inside the lock visible to threads taking the
         * unlocked fast path.
         */
        @Volatile
        private var instance: SettingRepository? = null

        /**
         * Double-checked locking: the second null check inside synchronized stops two racing
         * threads from each building a repository.
         */
        fun newInstance() =
            instance ?: synchronized(this) {
                instance ?: SettingRepository(SettingsRemoteDataSource()).also { instance = it }
            }
    }

    fun getLisReportedUser(map: HashMap<String, Any>): Single<Resource<BlockedUserListResponse>> {
        return remote.getLisReportedUser(map)
    }

    fun reportUser(body: ReportUserData)
            : Single<Resource<GeneralResponse>> {
        return remote.reportUser(body)
    }

    fun getUnReportUser(body: ReportUserData):
            Single<Resource<ReportUserResponse>> {
        return remote.getUnReportUser(body)
    }

    fun getUnReportPost(body: ReportPostData):
            Single<Resource<BlockPostResponse>> {
        return remote.getUnReportPost(body)
    }

    /**
     * The return type is inferred, so changing the remote signature silently changes this one.
     */
    fun getListReportedPost(map: HashMap<String, Any>) =
        remote.getListReportedPost(map)

    fun loggedOutAccount(body: LogoutRequest):
            Single<Resource<LogoutResponse>> = remote.loggedOutAccount(body)

    /**
     * Must be called from a coroutine, unlike the Single-based methods.
     */
    suspend fun changeCommentStatus(data: ChangeCommentStatusData) =
        remote.changeCommentStatus(data)

}
