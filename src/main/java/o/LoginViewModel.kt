/*
 * Runs a login request on the IO scheduler and publishes a yes-or-no outcome as LiveData on the
 * main thread. Each request joins one disposable set, which is cleared automatically when the
 * ViewModel is cleared.
 */
package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.Resource
import com.belsarel.core_lib.repository.network.request.LoginReq
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class LoginViewModel : ViewModel() {

    /**
     * The repository is created on the first login call, not when the ViewModel is constructed.
     */
    private val repository by lazy(LoginRepositoryProvider)
    private val disposables = CompositeDisposable()

    private val _loginResult = MutableLiveData<Resource<Boolean>>()
    val loginResult: LiveData<Resource<Boolean>>
        get() = _loginResult

    fun login(body: LoginReq) {
        disposables.add(
            repository.doLoginAccount(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onSuccess = { res ->
                        _loginResult.value = Resource(
                            res.data?.status == true &&
                                    !res.data?.data?.token?.accessToken.isNullOrEmpty()
                        )
                    },
                    onError = {
                        _loginResult.value = Resource(false)
                    }
                )
        )
    }

    fun clearDisposables() {
        // clear disposes in-flight requests but leaves the set usable, so later login calls still
        // work.
        disposables.clear()
    }

    override fun onCleared() {
        super.onCleared()
        clearDisposables()
    }
}
