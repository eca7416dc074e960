package o

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

/**
 * The view models' base: one loading flag and one set of Rx subscriptions, disposed when the view
 * model is cleared.
 */
abstract class BaseViewModel : ViewModel() {

    val disposables = CompositeDisposable()

    val compositeDisposable: CompositeDisposable
        get() = disposables

    val isLoading = MutableLiveData<Boolean>()

    fun disposables(): CompositeDisposable = disposables

    fun loading(): MutableLiveData<Boolean> = isLoading

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
