/*
 * Adds and deletes public phone number labels through a ProfileEditor it creates itself. It
 * exposes progress and one result stream per operation, each as LiveData of UiState. Each call
 * sets progress to true, runs the repository request on the io scheduler and handles the outcome
 * on the main thread. Progress returns to false on both the success and the error path. Each
 * result carries a success flag together with a label or null.
 */
package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.UiState
import com.belsarel.profile.data.model.PublicPhoneNumberLabel
import com.belsarel.profile.data.repository.model.response.toPhoneNumberLabel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class PublicPhoneNumberLabelViewModel : ViewModel() {

    companion object {
        private const val TAG = "PublicPhoneNumberLabelViewModel"
    }

    private val _repository = ProfileEditor()

    private val _progress = MutableLiveData<UiState<Boolean>>()
    val progress: LiveData<UiState<Boolean>> = _progress

    private val _addResult = MutableLiveData<UiState<PublicPhoneNumberLabel>>()
    val addResult: LiveData<UiState<PublicPhoneNumberLabel>> = _addResult

    private val _deleteResult = MutableLiveData<UiState<PublicPhoneNumberLabel>>()
    val deleteResult: LiveData<UiState<PublicPhoneNumberLabel>> = _deleteResult

    /**
     * Success needs a successful response, a body whose status is true and non-null data, which is
     * then mapped with toPhoneNumberLabel. Any other response, like an error, posts UiState(null,
     * false) to addResult.
     */
    fun addContact(label: String) {
        // Uses value rather than postValue, so this must be called on the main thread. Set before
        // subscribing, so observers see loading before any result.
        _progress.value = UiState(true)
        _repository.addContactNumberLabel(label)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    AppLogger.error(TAG, it.message, it)
                    _addResult.value = UiState(null, false)
                    _progress.value = UiState(false)
                },
                onSuccess = { response ->
                    _progress.value = UiState(false)
                    val body = if (response.isSuccessful) response.data else null
                    val data = body?.data
                    if (body?.status == true && data != null) {
                        AppLogger.debug(TAG, "API success")
                        _addResult.value =
                            UiState(data.toPhoneNumberLabel(), true)
                    } else {
                        AppLogger.debug(TAG, "API status failed")
                        _addResult.value = UiState(null, false)
                    }
                }
            )
    }

    /**
     * The response data is not read. A true status posts back the same label that was passed in,
     * and a false or missing status posts UiState(null, false).
     */
    fun deleteContact(label: PublicPhoneNumberLabel) {
        _progress.value = UiState(true)
        _repository.deleteContactNumberLabel(label.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    AppLogger.error(TAG, it.message, it)
                    _deleteResult.value = UiState(null, false)
                    _progress.value = UiState(false)
                },
                onSuccess = { response ->
                    _progress.value = UiState(false)
                    val body = if (response.isSuccessful) response.data else null
                    if (body?.status == true) {
                        AppLogger.debug(TAG, "API success")
                        _deleteResult.value = UiState(label, true)
                    } else {
                        AppLogger.debug(TAG, "API status failed")
                        _deleteResult.value = UiState(null, false)
                    }
                }
            )
    }
}
