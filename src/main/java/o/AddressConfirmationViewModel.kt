/*
 * Saves a merchant's delivery address, built from an optional custom name plus the stored street
 * text and coordinates, then reloads the profile. The setters fill the state first, and
 * saveAddress reads it. It runs both calls in sequence off the main thread and reports the outcome
 * on the main thread through isLoading, inputChanged and onSaved.
 */
package o

import com.belsarel.profile.data.repository.model.response.ProfileBaseResponse
import com.belsarel.profile.data.repository.model.response.ProfileResponse
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import o.ApiResult as Resource

class AddressConfirmationViewModel : BaseViewModel() {
    private var address: String = ""
    /**
     * Null when never set; it is passed to the repository unchanged, as is longitude.
     */
    private var latitude: Double? = null
    private var longitude: Double? = null

    fun updateAddress(address: String) {
        this.address = address
    }

    fun setLatitude(latitude: Double?) {
        this.latitude = latitude
    }

    fun setLongitude(longitude: Double?) {
        this.longitude = longitude
    }

    fun saveAddress(customName: String) {
        isLoading.value = true
        // A non-empty custom name is prefixed with one space: "Home" and "12 Main St" give "Home
        // 12 Main St", while an empty name yields just the address.
        val deliveryAddress = "${if (customName.isNotEmpty()) "$customName " else ""}$address"
        profileRepository().saveMerchantAddress(deliveryAddress, latitude, longitude)
            // Reload the profile once the address has been saved
            .flatMap {
                // The profile reload runs only after a successful save; a failed save becomes an
                // error, so onError clears isLoading and inputChanged and onSuccess does not run.
                if (it.isSuccess()) profileRepository().fetchProfileForEditing()
                else Single.error<Resource<ProfileBaseResponse<ProfileResponse>>>(
                    IllegalStateException("Address save status failed"))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    isLoading.value = false
                    inputChanged.value = false
                    AppLogger.error(TAG, it.message, it)
                },
                onSuccess = { resp: Resource<ProfileBaseResponse<ProfileResponse>> ->
                    isLoading.value = false
                    if (resp.isSuccess()) {
                        AppLogger.info(TAG, "API success")
                        onSaved()
                    } else {
                        AppLogger.info(TAG, "API status failed")
                        // Here the save succeeded but the reload returned a non-success result, so
                        // onSaved is skipped.
                        inputChanged.value = false
                    }
                })
            .addTo(compositeDisposable)
    }

    /** The merchant had no address before this one. */
    fun isInitialSetup(): Boolean = userInfo.value?.streetAddress.isNullOrEmpty()

    companion object {
        private val TAG = "AddressConfirmationViewModel"
    }
}
