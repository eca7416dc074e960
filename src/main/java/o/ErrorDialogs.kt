/*
 * Shows campaign error and confirmation dialogs. showDialog builds a cancelable AlertDialog and
 * sends every button click to one Int callback. showErrorDialog reads the errorType string of an
 * ErrorResponse. It then either calls a CampaignErrorCallback method directly or shows a dialog
 * through showDialog whose OK button calls onRetry.
 */
package o

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.belsarel.campaigns.R
import com.belsarel.commons.repository.network.error.ErrorType
import com.belsarel.commons.repository.network.error.ErrorResponse

// The callback receives 1 for the positive button and -1 for the negative one.
fun Context.showDialog(theme: Int = R.style.CampaignDialogTheme,
                       title: String,
                       message: String,
                       positiveText: String,
                       negativeText: String? = null,
                       onClickCallback: (Int) -> Unit) {

    // The listeners ignore the dialog and button arguments that Android passes and send fixed
    // codes instead.
    val positiveListener = DialogInterface.OnClickListener { _, _ -> onClickCallback.invoke(1) }
    val negativeListener = DialogInterface.OnClickListener { _, _ -> onClickCallback.invoke(-1) }

    with(AlertDialog.Builder(this, theme)) {
        setTitle(title)
        setMessage(message)
        setPositiveButton(positiveText, positiveListener)
        // With a null negativeText the dialog has only the positive button.
        negativeText?.let {
            setNegativeButton(it, negativeListener)
        }
        // Dismissing by back or outside touch fires neither listener, so onClickCallback is not
        // called.
        setCancelable(true)
        show()
    }
}

fun Context.showErrorDialog(errorResponse: ErrorResponse?, callback: CampaignErrorCallback? = null) {

    Log.i(Log.TAG, "showCampaignErrorDialog", "ErrorResponse == $errorResponse")
    when {
        // The type is matched by comparing enum names as strings. A null errorResponse matches no
        // branch and ends in the generic message.
        errorResponse?.errorType == ErrorType.INSUFFICIENT_GEMS.name -> {
            // When fields is present, no dialog is shown. A null neededAmount is passed as 0.0,
            // and a null callback means nothing happens.
            if (errorResponse?.error?.fields != null) {
                callback?.onInsufficientGems(errorResponse?.error?.fields?.neededAmount ?: 0.0)
            } else {
                val title = getString(R.string.campaign_ad_error_title)
                val message = errorResponse?.errorMessage ?: getString(R.string.campaign_error_generic)
                val positiveText = getString(R.string.campaign_ok)
                val positiveListener: (Int) -> Unit = { callback?.onRetry() }
                showDialog(title = title, message = message, positiveText = positiveText, onClickCallback = positiveListener)
            }
        }
        // This branch shows no dialog, and the message passed on may be null.
        errorResponse?.errorType == CampaignErrorType.EXISTING_FOLLOW_AD.name -> {
            callback?.onExistingFollow(errorResponse?.errorMessage)
        }
        else -> {
            // Network and timeout errors use local strings and ignore the server message.
            val message = when (errorResponse?.errorType) {
                ErrorType.NETWORK_ERROR.name -> getString(R.string.campaign_error_no_internet_connection)
                ErrorType.NETWORK_TIMED_OUT_ERROR.name -> getString(R.string.campaign_error_time_out_connection)
                else -> errorResponse?.errorMessage ?: getString(R.string.campaign_error_generic)
            }
            val title = getString(R.string.campaign_ad_error_title)
            val positiveText = getString(R.string.campaign_ok)
            val positiveListener: (Int) -> Unit = { callback?.onRetry() }

            showDialog(title = title, message = message, positiveText = positiveText, onClickCallback = positiveListener)
        }
    }
}
