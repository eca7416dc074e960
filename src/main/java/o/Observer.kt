package o

import com.belsarel.commons.repository.network.error.ErrorResponse
import com.belsarel.commons.repository.network.error.toApiErrorResponse

/**
 * Observes a view model's [Resource] as its four parts: the data, whether it succeeded (false when
 * unknown), the message (empty when none) and the failure as the API's error answer.
 */
class Observer<T>(private val onResult: (T?, Boolean, String, ErrorResponse?) -> Unit) : androidx.lifecycle.Observer<Resource<T>> {
    override fun onChanged(resource: Resource<T>?) {
        if (resource == null) return
        onResult(resource.data, resource.status ?: false, resource.message ?: "", resource.error?.toApiErrorResponse())
    }
}
