/*
 * Counts down in one-second steps and, on each tick, writes a "Please wait … to request again"
 * message with bold digits into the fragment's timerBTN view. When the countdown ends, control
 * goes back to the fragment through showRequestOtpButton.
 */
package o

import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.TextView
import com.belsarel.R
import java.util.concurrent.TimeUnit

class OtpCountDownTimer(private val totalMs: Long, private val fragment: ResetPassCodeFragment) :
    CountDownTimer(totalMs, 1000) {
    /**
     * The fragment also calls this directly after a successful validation, so the request button
     * comes back either way.
     */
    override fun onFinish() {
        fragment.showRequestOtpButton()
    }

    override fun onTick(l: Long) {
        // The branch is chosen from totalMs, not from the remaining l, so the format stays fixed
        // for the whole countdown. Example in the last branch with l = 3725000: 1 hour, 62 - 60 =
        // 2 minutes and 3725 - 3720 = 5 seconds, giving "1 hrs : 2 mins : 5 secs".
        val time = when {
            totalMs <= TimeUnit.MINUTES.toSeconds(1) ->
                String.format(
                    "%d secs", TimeUnit.MILLISECONDS.toSeconds(l) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(l)
                    )
                )

            totalMs <= TimeUnit.HOURS.toSeconds(1) ->
                String.format(
                    "%d mins : %d secs",
                    TimeUnit.MILLISECONDS.toMinutes(l) - TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(l)
                    ),
                    TimeUnit.MILLISECONDS.toSeconds(l) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(l)
                    )
                )

            else -> String.format(
                "%d hrs : %d mins : %d secs",
                TimeUnit.MILLISECONDS.toHours(l),
                TimeUnit.MILLISECONDS.toMinutes(l) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(l)
                ),
                TimeUnit.MILLISECONDS.toSeconds(l) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(l)
                )
            )
        }

        val spannedText = SpannableString("Please wait $time to request again")
        for (i in spannedText.indices) {
            if (spannedText[i].isDigit()) {
                spannedText.setSpan(StyleSpan(Typeface.BOLD), i, i + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }

        // requireView throws once the fragment's view is gone, which is why the fragment cancels
        // the timer in onDestroyView.
        fragment.requireView().findViewById<TextView>(R.id.timerBTN).text = spannedText
    }
}
