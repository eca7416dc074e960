package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsarel.android.profile.repository.ProfileBannerRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/** The profile banner dialog's view model: the banner image URLs of one feature, the owner's or a visited user's. */
class LiveViewModel : ViewModel() {
    private val repository = ProfileBannerRepository()
    private val disposables = CompositeDisposable()
    private val userList = MutableLiveData<List<String>>()

    fun getUserList(): LiveData<List<String>> = userList

    /** With no feature nothing is asked for; a failed request gives no images. */
    fun load(featureName: FeatureName?, featured: Boolean, username: String) {
        if (featureName == null) return
        disposables.add(
            repository.getBannerImages(featureName.value, featured, username)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { userList.postValue(it.body()?.data.orEmpty()) },
                    { userList.postValue(emptyList()) }
                )
        )
    }

    override fun onCleared() {
        disposables.clear()
    }
}
