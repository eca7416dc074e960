/*
 * Fetches maintenance status for a feature tag and build number from the remote source. It
 * subscribes on an IO thread and hands the result to the caller's callback on the Android main
 * thread. Errors are only logged through AppLogger, so the callback does not run on failure.
 */
package o

import com.belsarel.commons.repository.network.response.MaintenanceResponse

import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class MaintenanceRepository @Inject constructor(
  private val remote: MaintenanceRemote
) {
  val TAG: String = javaClass.simpleName
  /**
   * Callers keep the returned Disposable to cancel a pending delivery.
   */
  fun getMaintenance(
    featureTag: String,
    buildNumber: String,
    callback: (MaintenanceResponse) -> Unit
  ): Disposable = remote.getMaintenance(
          featureTag, buildNumber
  ).observeOn(
          AndroidSchedulers.mainThread()
  ).subscribeOn(
          Schedulers.io()
  ).subscribeBy(
      // An empty body still reaches the callback as a default MaintenanceResponse
      onSuccess = { it?.let { maintenanceResponse -> callback(maintenanceResponse.body() ?: MaintenanceResponse()) } },
      onError = { AppLogger.getInstance().error(TAG, "Error :: ${it.localizedMessage}", it) }
  )
}
