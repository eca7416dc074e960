package o

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsarel.core_lib.service.repository.account.EditMerchantAddressData
import com.belsarel.service.repository.SearchPlaceRepository
import com.belsarel.service.repository.place.PostLocationModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/** The merchant's location steps: the places at the picked point, and saving the merchant's address. */
class LocationViewModel : ViewModel() {

    /** The location steps' answers: the places found ([Result]) or the saved address's outcome ([Success]). */
    abstract class UiState<out T> {
        class Result<T>(val isSuccessful: Boolean, val data: T?) : UiState<T>()

        class Success(private val successful: Boolean, private val message: String?) : UiState<Nothing>() {
            fun isSuccess() = successful

            fun message() = message
        }
    }

    private val disposables = CompositeDisposable()

    val locationState = MutableLiveData<UiState<List<PostLocationModel>?>>()

    val updateMerchantAddressState = MutableLiveData<UiState<Nothing>>()

    /** The nearest places to the point, nearest first (the places service ranks them by distance). */
    fun reverseGeocode(lat: Double, lng: Double) {
        val params = HashMap<String, Any>()
        params["location"] = "$lat,$lng"
        params["rankby"] = "distance"
        SearchPlaceRepository.newInstance().getGooglePlaceNearby(params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { locationState.value = UiState.Result(false, null) },
                onSuccess = { locationState.value = UiState.Result(it.isSuccess, it.data?.data) }
            )
            .addTo(disposables)
    }

    fun updateMerchantAddress(data: EditMerchantAddressData) {
        AccountRepository.getInstance().editMerchantAddress(data)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { updateMerchantAddressState.value = UiState.Success(false, it.localizedMessage) },
                onSuccess = { updateMerchantAddressState.value = UiState.Success(it.data?.status ?: false, it.data?.message) }
            )
            .addTo(disposables)
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
