package com.belsarel.live.di

import com.belsarel.live.repository.LiveFileUploadService
import com.belsarel.live.repository.LiveModerationService
import com.belsarel.live.repository.LivePostService
import com.belsarel.live.repository.ReportLiveService
import com.belsarel.live.repository.ReportUserService
import o.NetworkConfig

/** The live screens' services, on the app's network client. */
class ServiceModule {

    private val retrofit by lazy { NetworkConfig.retrofit(NetworkConfig.endpoint()) }

    fun reportService(): ReportUserService = retrofit.create(ReportUserService::class.java)

    fun reportApi(): ReportLiveService = retrofit.create(ReportLiveService::class.java)

    fun viewerService(): LivePostService = retrofit.create(LivePostService::class.java)

    fun streamerService(): LiveFileUploadService = retrofit.create(LiveFileUploadService::class.java)

    fun streamService(): LiveModerationService = retrofit.create(LiveModerationService::class.java)
}
