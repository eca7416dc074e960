/*
 * Keeps user info in a private MutableLiveData and exposes it read-only as userInfo, alongside a
 * loading flag, a lazily built ProfileEditor and a set of Rx disposables that onCleared clears
 * when the view model is destroyed.
 */
package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.belsarel.commons.model.UserInfo

import io.reactivex.disposables.CompositeDisposable

open class ProfileHeaderViewModel :
    ViewModel() {

    companion object {
        private const val TAG = "ProfileHeaderViewModel"
    }

    private val lazyValue = lazy { ProfileEditor() }
    private val disposables = CompositeDisposable()

    private val isLoading = MutableLiveData<Boolean>()
    private val userInfoData = MutableLiveData<UserInfo>()

    val userInfo: LiveData<UserInfo> get() = userInfoData

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
