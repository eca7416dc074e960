package o

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.belsarel.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Builds the maintenance notice: it says until when the app is down (the end date is given in the
 * named time zone and shown in the device's) and runs onCheck when the user checks again.
 */
class `AppCompatDelegateImpl$ActionModeCallbackWrapperV9` {

    fun value(endDate: String, timeZone: String, onCheck: () -> Unit): DialogFragment {
        val dialog = MaintenanceDialog()
        dialog.until = localTime(endDate, timeZone)
        dialog.onCheck = onCheck
        return dialog
    }

    private fun localTime(endDate: String, timeZone: String): String {
        val parser = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        parser.timeZone = TimeZone.getTimeZone(timeZone)
        val date: Date = try {
            parser.parse(endDate) ?: return endDate
        } catch (e: ParseException) {
            return endDate
        }
        return SimpleDateFormat("MMM d, yyyy h:mm a", Locale.getDefault()).format(date)
    }

    class MaintenanceDialog : DialogFragment() {
        var until: String = ""
        var onCheck: () -> Unit = {}

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            isCancelable = false
            val message = if (until.isEmpty()) getString(R.string.onboarding_maintenance_message)
            else getString(R.string.onboarding_maintenance_until, until)
            return AlertDialog.Builder(requireContext())
                .setTitle(R.string.onboarding_maintenance_title)
                .setMessage(message)
                .setPositiveButton(R.string.onboarding_retry_action) { _, _ -> onCheck() }
                .create()
        }
    }

    companion object {
        @JvmField
        val ClientTransaction = `AppCompatDelegateImpl$ActionModeCallbackWrapperV9`()
    }
}
