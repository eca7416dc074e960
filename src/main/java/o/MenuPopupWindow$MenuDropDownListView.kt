package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import app.UiState
import com.belsarel.commons.repository.network.error.ErrorResponse
import com.belsarel.commons.repository.network.error.toApiErrorResponse

/**
 * Observes a view model's UiState for a screen: value hands over every field, SuppressLint only
 * the data.
 */
object `MenuPopupWindow$MenuDropDownListView` {

    fun <T> value(
        state: LiveData<UiState<T>>,
        owner: LifecycleOwner,
        onState: (T?, Boolean, String?, ErrorResponse?) -> Unit
    ) {
        state.observe(owner) {
            val failure = it.error
            onState(it.data, it.success && failure == null, it.message, failure?.toApiErrorResponse())
        }
    }

    fun <T> SuppressLint(state: LiveData<UiState<T>>, owner: LifecycleOwner, onData: (T?) -> Unit) {
        state.observe(owner) { onData(it.data) }
    }
}
