/*
 * Counts down in one-second ticks, writing the remaining time into the timerBTN text of the given
 * dialog fragment's view. When the countdown ends it runs that fragment's optional callback and
 * then dismisses it.
 */
package o

import android.os.CountDownTimer
import android.widget.TextView
import com.belsarel.R
import java.util.concurrent.TimeUnit

class CountdownTimer(millisInFuture: Long, private val wrapper: CountdownDialogFragment) : CountDownTimer(millisInFuture, 1000) {
    /**
     * Example: with 3,725,000 ms left, 62 total minutes minus 60 gives 2, and 3725 seconds minus
     * 3720 gives 5, so the text reads "1 hrs : 2 mins : 5 secs".
     */
    override fun onTick(millisUntilFinished: Long) {
        // Remaining time split into hours, minutes within the hour and seconds within the minute
        val hms = String.format(
            "%d hrs : %d mins : %d secs",
            TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
            (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                    - TimeUnit.HOURS.toMinutes(
                TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
            )),
            (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                    - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
            ))
        )
        // The text update is posted to the UI thread; requireActivity and requireView throw if the
        // fragment is detached or has no view.
        wrapper.requireActivity().runOnUiThread {
            wrapper.requireView().findViewById<TextView>(R.id.timerBTN).text = hms
        }
    }

    override fun onFinish() {
        // The callback looked up for this fragment runs only if it is non-null, and always before
        // the dialog is dismissed.
        CountdownDialogFragment.value(wrapper)?.invoke()
        wrapper.dismiss()
    }
}
