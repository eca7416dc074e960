/*
 * Passes an email validation response to the caller as a status and a message. A missing status
 * becomes false, and a missing message falls back to the app's generic error string.
 */
package o

import o.ApiResult as ApiResponse
import com.belsarel.R
import com.belsarel.core_lib.service.repository.general.GeneralResponse
import com.belsarel.lib.base.LykaBaseApplication

internal class EmailValidationSuccessCallback(private val callBack: (Boolean, String?) -> Unit) :
    (ApiResponse<GeneralResponse>) -> Unit {
    override fun invoke(it: ApiResponse<GeneralResponse>) {
        callBack(
            it.data?.status ?: false,
            it.data?.message
                ?: LykaBaseApplication.application.resources.getString(R.string.error_something_went_wrong)
        )
        DebugLogger.log("doValidateEmailAddress", "onSuccess : ${it.data}")
    }
}
