/*
 * Handles the final Facebook login response. A true status posts success and passes the returned
 * user to onUserReady; anything else posts a failure with the server message.
 */
package o

import o.ApiResult as ApiResponse
import app.Resource
import com.belsarel.core_lib.repository.network.response.AccountRes

internal class FacebookLoginSuccessCallback(private val receiver: RegistrationViewModel) :
    (ApiResponse<AccountRes>) -> Unit {
    override fun invoke(it: ApiResponse<AccountRes>) {
        // A null body or null status is not equal to true, so it falls to the failure branch.
        if (it.data?.status == true) {
            receiver.loginResult.value = Resource(app.LoginResult.Success(true))
            receiver.onUserReady(it.data?.data)
        } else
            receiver.loginResult.value = Resource(app.LoginResult.Failure(it.data?.message))

        AppLogger.getInstance().logDebug(RegistrationViewModel.TAG, "onSuccess : ${it.data}")
    }
}
