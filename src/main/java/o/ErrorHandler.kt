package o

import android.content.Context
import com.belsarel.commons.repository.network.error.ErrorResponse

/** The campaign screens' error dialogs (showErrorDialog) as their callers name them. */
object ErrorHandler {
    fun handle(context: Context, error: ErrorResponse?, callback: ErrorHandlerCallback?) = context.showErrorDialog(error, callback)

    fun show(context: Context, error: ErrorResponse?) = context.showErrorDialog(error)

    /** A failed load the screen reports itself: logged. */
    fun handleError() = AppLogger.log("ErrorHandler", "request failed")
}
