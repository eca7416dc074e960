package o

import android.app.AlertDialog
import android.app.Dialog

/**
 * Class that helps cancel dialogs that are currently visible
 */
object DialogUtil {

    private val TAG = DialogUtil::class.java.simpleName
    private val dialogs = ArrayList<AlertDialog>()

    /**
     * Cancels every dialog in the list that is currently visible
     */
    fun cancelAll() {
        if (dialogs == null) return

        for (i in dialogs.indices) {
            if (dialogs[i] != null) {
                cancel(dialogs[i])
            }
        }
    }

    /**
     * Cancels a dialog only if currently visible
     *
     * @param dialog dialog to cancel
     */
    fun cancel(dialog: Dialog?) {
        // Null dialogs and dialogs that are not showing are ignored.
        if (dialog != null && dialog.isShowing) {
            dialog.cancel()
        }
    }
}
