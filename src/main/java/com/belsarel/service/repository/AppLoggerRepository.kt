/*
 * Sends log payloads through an AppLoggerDataSource and returns its RxJava Single unchanged. The
 * companion hands out one shared instance, while the constructor still accepts any data source.
 */
package com.belsarel.service.repository

import com.belsarel.service.repository.applogger.AppLoggerData
import com.belsarel.service.repository.applogger.AppLoggerDataSource
import io.reactivex.Single
import common.Resource

class AppLoggerRepository(private val remote: AppLoggerDataSource = AppLoggerDataSource()) {

    companion object {
        val TAG = "AppLoggerRepository"

        /**
         * Volatile so a write made inside the lock is visible to threads reading instance outside
         * it.
         */
        @Volatile
        private var instance: AppLoggerRepository? = null

        // Lazily created shared instance, guarded by double-checked locking
        fun newInstance(): AppLoggerRepository {
            return instance ?: synchronized(this) {
                instance ?: AppLoggerRepository(AppLoggerDataSource()).also { instance = it }
            }
        }
    }

    /**
     * The body passes straight through, so the result and any error come from remote.logger.
     */
    fun logger(body: AppLoggerData): Single<Resource<String>> {
        return remote.logger(body)
    }

}
