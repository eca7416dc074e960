/*
 * Adds two LiveData extensions that observe a Resource through a four-value Observer. observeValue
 * passes on only the data, while observeResult passes data, loaded flag, loading message and
 * error.
 */
package o

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

import com.belsarel.commons.repository.network.error.ErrorResponse

/**
 * The loaded flag, message and error are dropped, so a null here can mean loading, failure or
 * empty data.
 */
inline fun <T> LiveData<Resource<T>>.observeValue(owner: LifecycleOwner, crossinline observer: (T?) -> Unit) {
    observe(owner, Observer { data, isDataLoaded, loadingMsg, dataLoadError ->
        observer(data)
    })
}

inline fun <T> LiveData<Resource<T>>.observeResult(owner: LifecycleOwner, crossinline observer: (T?, Boolean, String, ErrorResponse?) -> Unit) {
    observe(owner, Observer { data, isDataLoaded, loadingMsg, dataLoadError ->
        observer(data, isDataLoaded, loadingMsg, dataLoadError)
    })
}
