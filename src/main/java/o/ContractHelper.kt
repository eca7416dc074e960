package o

import android.content.Context
import app.SessionRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Checks the account the app holds against the server's: the stored user is replaced by the account
 * the server answers; with showError a failed check is told to the user.
 */
class ContractHelper {

    fun check(context: Context) = validate(context, true)

    fun validate(context: Context, showError: Boolean) {
        SessionRepository.get().load()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                val account = result.data?.data
                if (account != null) {
                    UserStore().saveUser(account)
                } else if (showError) {
                    android.widget.Toast.makeText(context, result.message ?: "", android.widget.Toast.LENGTH_SHORT).show()
                }
            }, { error ->
                AppLogger.e(TAG, "validate: ${error.message}", error)
            })
    }

    companion object {
        private const val TAG = "ContractHelper"
    }
}
