package com.belsarel.service.repository.applogger

import com.belsarel.service.LykaService
import common.BaseRemoteDataSource
import common.Resource
import io.reactivex.Single
import o.NetworkConfig

/**
 * Sends app events to the event log.
 */
class AppLoggerDataSource : BaseRemoteDataSource(NetworkConfig.endpoint()) {

    private val restService: LykaService = retrofit.create(LykaService::class.java)

    fun logger(body: AppLoggerData): Single<Resource<String>> = restService.getLoggerData(body = body)
}
