/*
 * Schedules token refresh and fail-over work through WorkManager, and either kind runs only while
 * a network connection is available. Both schedule methods enqueue uniquely named work with KEEP,
 * so calling them again while that work is still pending or running leaves the existing request in
 * place and adds no duplicate.
 */
package o

import android.content.Context

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import com.belsarel.commons.repository.network.worker.RefreshTokenWorker
import com.belsarel.commons.repository.network.worker.RequestFailOverWorker

import java.util.concurrent.TimeUnit

class WorkScheduler(
    context: Context
) {
    private val workManager = WorkManager.getInstance(context)
    private val constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    fun schedulePeriodicRefresh() {
        val request = PeriodicWorkRequest.Builder(RefreshTokenWorker::class.java, 15, TimeUnit.MINUTES)
            .addTag("periodicWorkerTag")
            .setConstraints(constraints)
            .build()
        workManager.enqueueUniquePeriodicWork(
            "periodicWorkerName",
            ExistingPeriodicWorkPolicy.KEEP,
            request
        )
    }

    /**
     * Cancels every work request in the app's WorkManager, not only the two scheduled here.
     */
    fun cancelAll(): Operation = workManager.cancelAllWork()

    fun scheduleFailOver() {
        // When the worker asks to retry, the delay starts at 2 minutes and grows exponentially.
        val request = OneTimeWorkRequest.Builder(RequestFailOverWorker::class.java)
            .addTag("failOverWorkerTag")
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 2, TimeUnit.MINUTES)
            .build()
        workManager.enqueueUniqueWork(
            "failOverWorkerName",
            ExistingWorkPolicy.KEEP,
            request
        )
    }

    companion object {

    }
}
