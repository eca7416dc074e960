/*
 * Runs as a WorkManager job that checks the stored session and picks the result of the work.
 * doWork logs a timestamp, reads the access token and last status code from a new SessionStore,
 * and takes the first matching branch. A non-empty token that TokenValidator accepts gives
 * success. Any status other than 401 or 403 starts a TokenRefresher refresh and then fails. A 401
 * or 403 fails without refreshing.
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

class RefreshTokenWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    companion object {
        private val TAG = LoggerTags.forClass(RefreshTokenWorker::class.java).tag()
    }

    @Throws(IOException::class)
    override fun doWork(): Result {
        val sdf = SimpleDateFormat("dd/M/yyyy hh:mm:ss")
        val currentDate = sdf.format(Date())
        Log.i(TAG, "Output: $currentDate")
        val sessionStorage = SessionStore()
        // A null token becomes empty, so the first condition short-circuits and no TokenValidator
        // is built when no token is stored.
        val accessToken = sessionStorage.accessToken() ?: ""
        val statusCode = sessionStorage.statusCode()

        // If the accessToken is valid then return success
        return when {
            accessToken.isNotEmpty() && TokenValidator(accessToken).isValid() -> {
                Result.success()
            }
            // If the issue is not about statusCode403 and statusCode401 start failover request
            statusCode != 401 && statusCode != 403 -> {
                Log.i(TAG, "Start failover request")
                // The refresh starts here, but the job still reports failure, so WorkManager will
                // not run this work again.
                TokenRefresher(applicationContext).refresh()
                Result.failure()
            }
            // On 401 or 403 stop with a failure
            else -> {
                Result.failure()
            }
        }
    }
}
