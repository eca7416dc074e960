/*
 * Runs as a WorkManager job that decides whether a failed request can be sent again. doWork logs a
 * timestamp and reads the token and status code from a new SessionStore. A non-empty token that
 * TokenValidator accepts leads to TokenRefresher.resend and success. Any status other than 401 or
 * 403 returns retry. 401 or 403 ends in failure.
 */
package com.belsarel.commons.repository.network.worker

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import o.LoggerTags
import o.SessionStore
import o.TokenRefresher
import o.TokenValidator

class RequestFailOverWorker(context: Context, params: WorkerParameters) :
    Worker(context, params) {
    companion object {
        private val TAG = LoggerTags.forClass(RequestFailOverWorker::class.java).tag()
    }

    @Throws(IOException::class)
    override fun doWork(): Result {
        val sdf = SimpleDateFormat("dd/M/yyyy hh:mm:ss")
        val currentDate = sdf.format(Date())
        Log.i(TAG, "Failover: $currentDate")
        val sessionStorage = SessionStore()
        // Mapping null to empty lets isNotEmpty skip validation when no token is stored.
        val accessToken = sessionStorage.accessToken() ?: ""
        val statusCode = sessionStorage.statusCode()

        return when {
            // If the access token is valid then resend the request
            accessToken.isNotEmpty() && TokenValidator(accessToken).isValid() -> {
                TokenRefresher(applicationContext).resend()
                Result.success()
            }
            // If the issue is not about statusCode403 and statusCode401 retry later
            statusCode != 401 && statusCode != 403 -> {
                Log.i(TAG, "Retrying...")
                // WorkManager reschedules the job under the work request's backoff policy, and the
                // session is read again on each run.
                Result.retry()
            }
            else -> {
                Result.failure()
            }
        }
    }
}
