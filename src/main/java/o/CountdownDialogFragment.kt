package o

import androidx.fragment.app.DialogFragment

/** The dialog o.CountdownTimer counts down on (its timerBTN); when the time is up the timer runs onFinish and dismisses it. */
open class CountdownDialogFragment : DialogFragment() {
    var onFinish: (() -> Unit)? = null

    companion object {
        /** The callback to run when the countdown ends (null: none). */
        fun value(fragment: CountdownDialogFragment): (() -> Unit)? = fragment.onFinish
    }
}
