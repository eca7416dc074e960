package app

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import o.ReportRepository
import retrofit2.Response

/** The report menu's state: idle until a report is sent, running while it is, then its success or error. */
class ReportViewModel(application: Application, private val repository: ReportRepository) : AndroidViewModel(application) {

    enum class ReportState { IDLE, RUNNING, SUCCESS, ERROR }

    class ReportResult(val state: ReportState)

    val state = MutableLiveData(ReportResult(ReportState.IDLE))

    private val disposables = CompositeDisposable()

    fun reportUser(userId: Long) = send(repository.reportUser(userId))

    fun reportLive(liveId: String, reason: String) = send(repository.reportLive(liveId, reason))

    private fun send(request: Single<out Response<*>>) {
        state.value = ReportResult(ReportState.RUNNING)
        disposables.add(request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ state.value = ReportResult(if (it.isSuccessful) ReportState.SUCCESS else ReportState.ERROR) },
                { state.value = ReportResult(ReportState.ERROR) }))
    }

    override fun onCleared() {
        disposables.clear()
    }
}

class ReportViewModelFactory(private val application: Application, private val repository: ReportRepository) :
    ViewModelProvider.AndroidViewModelFactory(application) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ReportViewModel(application, repository) as T
}
