package o

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.Event
import app.UiState
import com.belsarel.commons.repository.network.error.ApiErrorResponse
import com.belsarel.commons.repository.network.error.ErrorResponse

/** Observes a view model's answer, handing [block] its data, whether it succeeded, its message and, on failure, the error. */
fun <T> LiveData<UiState<T>?>.observeApiResponse(owner: LifecycleOwner, block: (T?, Boolean, String?, ErrorResponse?) -> Unit) {
    observe(owner) { state ->
        if (state == null) return@observe
        val error = state.error?.let { ErrorResponse(error = ApiErrorResponse(state.message ?: it.localizedMessage)) }
        block(state.data, state.success, state.message, error)
    }
}

/** [observeApiResponse], in the form the screens call it: the view model's state first. */
@Suppress("UNCHECKED_CAST")
fun <T> observe(state: LiveData<UiState<T>>, owner: LifecycleOwner, block: (T?, Boolean, String?, ErrorResponse?) -> Unit) =
    (state as LiveData<UiState<T>?>).observeApiResponse(owner, block)

/** [observeApiResponse], in the form the confirmation screens call it. */
fun <T> LiveData<UiState<T>>.observeResource(owner: LifecycleOwner, block: (T?, Boolean, String?, ErrorResponse?) -> Unit) =
    observe(this, owner, block)

/** [observeApiResponse], in the form the phone screens call it. */
fun <T> LiveData<UiState<T>>.observeResult(owner: LifecycleOwner, block: (T?, Boolean, String?, ErrorResponse?) -> Unit) =
    observe(this, owner, block)

/** [observeApiResponse] for a one-time [Event]: its content, whether it succeeded and its message, once. */
@JvmName("observeEventResult")
fun <T> LiveData<Event<T>>.observeResult(owner: LifecycleOwner, block: (T?, Boolean, String?, ErrorResponse?) -> Unit) =
    observe(owner) { event -> if (!event.handled) block(event.getContentIfNotHandled(), event.isSuccess, event.messageIfNotHandled, null) }
